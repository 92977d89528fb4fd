package com.talnotor.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.talnotor.service.ChopstickService;
import com.talnotor.way.di.AppComponent;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stub.backend.StubServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started once on a free local port
 * before the first application is created (lazily, so after this class has set the URLs).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class WayTestBase {
    protected static final StubServer server = StubServer.start(0);

    static {
        System.setProperty("way.api.url", server.url());
        System.setProperty("way.common.url", server.commonUrl());
    }

    /**
     * RxBus, Glide and ButterKnife's click debounce are one object per JVM: each test starts with a
     * new bus, so no earlier test's screens hear its events, a Glide of its own application, and with
     * clicks enabled, though an earlier test ended before the task that enables them again ran.
     */
    protected WayTestBase() {
        Glide.tearDown();
        try {
            Field bus = RxBus.class.getDeclaredField("sBus");
            bus.setAccessible(true);
            bus.set(null, null);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; the app's network calls run on real threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's graph, once the app's own start work (its token from the backend) is done. */
    protected static AppComponent component() {
        AppComponent component = (AppComponent) ((WayApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        waitUntil(() -> !ChopstickService.DEFAULT_TOKEN_ID.equals(component.getChopstickService().getToken()));
        return component;
    }

    /** Starts the activity that the app asked for last, as the system would. */
    protected static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
