// Stand-in for the Appodeal SDK's tracker executor: runs tracker requests in the background.
package com.appodeal.ads.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrackerExecutor implements Executor {
    public static final TrackerExecutor DEFAULT = new TrackerExecutor();

    private final ExecutorService threads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "tracker");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable runnable) {
        threads.execute(runnable);
    }
}
