/*
 * Process-wide singleton, created lazily with double-checked locking on the volatile instance
 * field. It answers whether the caller runs on the main thread and posts work to that thread
 * through the delegate's main handler. The static I/O executor hands each command to the
 * delegate's diskIo executor of the current singleton.
 */
package task;

import android.os.Looper;

import com.google.android.gms.internal.ads.ln;

import java.util.concurrent.Executor;

public final class TaskExecutor extends ln {
    public final DefaultTaskRunner delegate = new DefaultTaskRunner();

    public static TaskExecutor getInstance() {
        // Once the instance exists, this volatile read lets callers skip locking.
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(Runnable runnable) {
        DefaultTaskRunner runner = delegate;
        // The main-thread handler is created lazily, once.
        if (runner.mainHandler == null) {
            // Checking again under runner.lock stops two threads from each creating a handler.
            synchronized (runner.lock) {
                if (runner.mainHandler == null) {
                    runner.mainHandler = DefaultTaskRunner.createAsyncHandler(Looper.getMainLooper());
                }
            }
        }
        runner.mainHandler.post(runnable);
    }

    public static volatile TaskExecutor instance = null;

    public static final IoThreadExecutor ioThreadExecutor = new IoThreadExecutor();

    static final class IoThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            // getInstance runs on every execute, so the singleton is created on first use if it
            // does not exist yet.
            TaskExecutor.getInstance().delegate.diskIo.execute(command);
        }
    }
}
