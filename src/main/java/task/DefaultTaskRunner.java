package task;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs disk I/O work on a small thread pool and main-thread work through a Handler that
 * TaskExecutor creates on first use.
 */
public final class DefaultTaskRunner {
    /**
     * Guards the first creation of mainHandler.
     */
    public final Object lock = new Object();

    /**
     * Four threads at most; further disk tasks wait in the pool's queue.
     */
    public final ExecutorService diskIo = Executors.newFixedThreadPool(4);

    /**
     * Volatile so a handler created under the lock is seen by threads that read it without the
     * lock.
     */
    public volatile Handler mainHandler;

    /** A Handler whose messages are not held back by sync barriers, where the platform has it. */
    public static Handler createAsyncHandler(Looper looper) {
        // Handler.createAsync exists from API 28; before that a plain Handler, whose messages sync
        // barriers can hold back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(looper);
        }
        return new Handler(looper);
    }
}
