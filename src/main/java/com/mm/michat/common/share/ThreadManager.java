package com.mm.michat.common.share;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small shared pool for short background jobs (payments, shares).
 */
public class ThreadManager {
    private static ExecutorService shortPool;

    public static synchronized ExecutorService getShortPool() {
        if (shortPool == null || shortPool.isShutdown()) {
            shortPool = Executors.newFixedThreadPool(3);
        }
        return shortPool;
    }
}
