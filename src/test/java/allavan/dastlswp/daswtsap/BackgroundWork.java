package allavan.dastlswp.daswtsap;

import android.os.AsyncTask;

import org.junit.After;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Base of the tests that open the app's screens and services. The app's background work runs as
 * AsyncTasks, one after another on AsyncTask's serial executor; each test waits for that work, and
 * for what it hands to the main thread, to finish before it ends, so none runs into the next test.
 */
public abstract class BackgroundWork {

    @After
    public void finishBackgroundWork() throws InterruptedException {
        finish();
    }

    /** Lets the screen settle: a few short pauses for image loads, then the background work finishes. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        finish();
    }

    /** Waits until the queued AsyncTasks have run and the main looper has run their results. */
    static void finish() throws InterruptedException {
        while (true) {
            CountDownLatch reached = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(reached::countDown);
            if (!reached.await(60, TimeUnit.SECONDS)) {
                throw new AssertionError("background work still running after 60 s");
            }
            if (shadowMainLooper().isIdle()) {
                return;
            }
            shadowMainLooper().idle();
        }
    }
}
