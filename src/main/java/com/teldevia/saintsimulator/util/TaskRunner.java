/*
 * Runs background work on one shared pool sized at twice the processor count, created when the
 * class loads.
 */
package com.teldevia.saintsimulator.util;

import com.teldevia.saintsimulator.util.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {

    private final static List<BackgroundExecutor.Task> tasks = new ArrayList<BackgroundExecutor.Task>();
    public static Executor executor;
    /**
     * The chained assignment makes the public executor point at the same pool; reassigning
     * executor later does not change the pool that execute uses.
     */
    private static Executor threadPool = executor = Executors
            .newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);

    public static void execute(Runnable runnable) {
        if (threadPool instanceof ExecutorService) {
            ((ExecutorService) threadPool).submit(runnable);
        } else {
            threadPool.execute(runnable);
        }
    }
}
