package com.veldato.nbcots.nbcphiladelphia.android.data;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A gate for worker threads. While it is suspended, callers of await block until resume.
 */
public class ThreadLatch {
	private AtomicBoolean light = new AtomicBoolean(true);

	public ThreadLatch() {
	}

	public void await() throws InterruptedException {
		// The light is read under the lock that resume takes, so no resume falls between this
		// check and wait.
		synchronized (this) {
			while (!light.get()) {
				Logger.logDebug("ThreadLatch - Waiting for the light");
				wait();
			}
		}
	}

	public boolean isSuspended() {
		return !light.get();
	}

	public void suspend() {
		light.set(false);
	}

	public synchronized void resume() {
		// Only the transition from suspended to running wakes the waiters.
		if (light.compareAndSet(false, true)) {
			notifyAll();
		}
	}
}
