/*
 * When run, registers the observer's listener with the observer's config fetch handler, reading
 * both fields from the observer at that moment.
 */
package com.cylara.news.news;

public final class ProcessObserverRunnable implements Runnable {
    public final ProcessLifeCycleObserver observer;

    public ProcessObserverRunnable(ProcessLifeCycleObserver observer) {
        this.observer = observer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProcessLifeCycleObserver processLifeCycleObserver = this.observer;
        processLifeCycleObserver.configFetchHandler.addListener(processLifeCycleObserver.listener);
    }
}
