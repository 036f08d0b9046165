package com.mm.michat;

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
}
