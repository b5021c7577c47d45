/*
 * Before each test, builds a resumed activity, starts the SDK manager on it and drains the main
 * looper so that start-up work posted there has run. record turns any listener interface into a
 * proxy that appends each call to events as one line of text. received drains the looper again,
 * then hands those lines back and clears them, so each call sees only what arrived since the last.
 */
package com.lordario.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lordario.sdk.framework.SdkManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the SDK as a game does, on a new activity, and records what reaches the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected final SdkManager manager = SdkManager.getInstance();
    protected final List<String> events = new ArrayList<>();
    protected Activity activity;

    @Before
    public void initSdk() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.init(activity, true);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A listener that records each call as its method name and arguments, joined by spaces. */
    protected <T> T record(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            // The proxy gets null args for a method with no parameters, so such a call is recorded
            // as just its name.
            for (Object arg : args == null ? new Object[0] : args) {
                call.append(' ').append(arg);
            }
            events.add(call.toString());
            return null;
        }));
    }

    /** Runs the posted work and returns what reached the listeners since the last call. */
    protected List<String> received() {
        idle();
        List<String> got = new ArrayList<>(events);
        events.clear();
        return got;
    }
}
