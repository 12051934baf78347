/*
 * A Cancellable that, when cancel runs, detaches the stored observer from the stream under the
 * stored key through MapTouchResultEventStream.removeObserver; all three values are fixed at
 * construction.
 */
package com.weather.pangea.layer.internal;

import io.reactivex.functions.Cancellable;
import io.reactivex.internal.observers.CallbackCompletableObserver;

public final class ObserverRemovalCanceller implements Cancellable {

    public final MapTouchResultEventStream stream;
    public final Object key;
    public final CallbackCompletableObserver observer;

    public ObserverRemovalCanceller(MapTouchResultEventStream stream, Object key,
                                    CallbackCompletableObserver observer) {
        this.stream = stream;
        this.key = key;
        this.observer = observer;
    }

    @Override
    public void cancel() {
        MapTouchResultEventStream.removeObserver(stream, key, observer);
    }
}
