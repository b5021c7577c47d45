/*
 * Drives the SDK the way a game would, all in one method. Listeners are set first, because the
 * channel reads them only when a result comes back. Then init loads the channel, and login is
 * called through getUser.
 */
package com.lordario.sdk.example;

import android.app.Activity;
import android.os.Looper;

import com.lordario.sdk.framework.SdkManager;
import com.lordario.sdk.framework.listener.IAuthLoginListener;
import com.lordario.sdk.framework.listener.ISdkInitializeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Plays the game's part (in the shipped product a Unity game) under Robolectric: it registers
 * listeners that print what they receive, starts the SDK and logs in anonymously. Run it with the
 * README's start command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager manager = SdkManager.getInstance();
        manager.setSdkInitializeListener(new ISdkInitializeListener() {
            @Override
            public void onSuccess(int initializeCount) {
                System.out.println("game: sdk initialized, count " + initializeCount);
            }

            @Override
            public void onFailed(String msg) {
                System.out.println("game: sdk init failed: " + msg);
            }
        });
        manager.setLoginListener(new IAuthLoginListener() {
            @Override
            public void onSuccess(String userId, long curTime) {
                System.out.println("game: logged in as " + userId + " at " + curTime);
            }

            @Override
            public void onFailed(String msg) {
                System.out.println("game: login failed: " + msg);
            }
        });

        manager.init(activity, true);
        // getUser stays null until init has created the channel factory, so this call must come
        // after init.
        manager.getUser().login(1);
        // Runs the tasks queued on the main looper, so results posted to the UI thread reach the
        // listeners before the method returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
