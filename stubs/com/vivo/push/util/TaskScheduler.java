// Stand-in for the vivo push SDK (no registry serves it here): runs a task after a delay on the main looper.
package com.vivo.push.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final AtomicInteger lastId = new AtomicInteger();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /** Returns the task's id. */
    public int schedule(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
        return lastId.incrementAndGet();
    }
}
