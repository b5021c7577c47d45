package com.lordario.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lordario.sdk.framework.SdkManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the SDK as a game does, on a new activity, and records what reaches the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected final List<String> events = new ArrayList<>();
    protected Activity activity;

    @Before
    public void initSdk() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().init(activity, true);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the posted work and returns what reached the listeners since the last call. */
    protected List<String> received() {
        idle();
        List<String> got = new ArrayList<>(events);
        events.clear();
        return got;
    }
}
