package com.mm.michat;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: the backend stand-in runs, and the app points at it, before the first Application
 * of the test JVM starts (MiChatApplication reads the setting once, when its class loads).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void backend() {
        AppRun.server();
    }

    @Before
    public void installed() {
        AppRun.installed();
    }

    /** Screens left over from this test stay registered on the bus; the next test gets a bus of its own. */
    @After
    public void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
