/*
 * Thread helpers: a shared cached pool, and a way to run code on the Android main thread and block
 * until it finishes.
 */
package support;

import android.os.Handler;
import android.os.Looper;

import com.velveria.carista.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {

	/**
	 * Idle threads are reused and new ones are created on demand with no upper limit, all named
	 * ThreadUtils.
	 */
	public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> new Thread(runnable, "ThreadUtils"));

	public static final boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	public static final void runOnUiThreadSync(Runnable runnable) {
		// The task must run inline on the main thread, because posting it and then waiting there
		// would block the looper that has to run it, a deadlock.
		if (isMainThread()) {
			runnable.run();
			return;
		}
		final CountDownLatch countDownLatch = new CountDownLatch(1);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public final void run() {
				try {
					runnable.run();
				} finally {
					// Counting down in finally wakes the caller even if the task throws; that
					// exception surfaces on the main thread, not to the caller.
					countDownLatch.countDown();
				}
			}
		});
		try {
			countDownLatch.await();
		} catch (InterruptedException e) {
			Log.f("runOnUiThreadSync has been interrupted", e);
			// An interrupted wait becomes an unchecked failure, while the posted task may still
			// run later.
			throw new RuntimeException(e);
		}
	}
}
