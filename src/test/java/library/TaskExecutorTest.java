/*
 * Checks TaskExecutor: the test runs on the main thread, and a task on ioThreadExecutor runs on
 * another thread. From there, postToMainThread queues work that runs on the main looper's thread
 * only when that looper is idled.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import task.TaskExecutor;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskExecutorTest {

    @Test
    public void postsToMainThreadAndRunsIoOffIt() throws Exception {
        TaskExecutor executor = TaskExecutor.getInstance();
        // Under Robolectric the test body runs on the main looper's thread.
        assertTrue(executor.isMainThread());
        // Slot 0 gets the thread that runs the posted task, slot 1 the IO task's thread.
        Thread[] ran = new Thread[2];
        // Starts true so the assertion below fails if the IO task never records its check.
        boolean[] ioOnMain = {true};
        CountDownLatch done = new CountDownLatch(1);
        Executor io = TaskExecutor.ioThreadExecutor;
        io.execute(() -> {
            ran[1] = Thread.currentThread();
            ioOnMain[0] = executor.isMainThread();
            executor.postToMainThread(() -> ran[0] = Thread.currentThread());
            done.countDown();
        });
        // Waits up to 5 s for the IO task; the posted main-thread task is only queued by then.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertFalse(ioOnMain[0]);
        // The main looper has not run yet, so the posted task is still waiting.
        assertNull(ran[0]);
        // Idling the main looper runs the queued task on its thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ran[0]);
    }
}
