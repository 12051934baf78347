/*
 * Serves as an RxJava Action whose only effect is to signal completion to the emitter given at
 * construction, ending that emitter's stream.
 */
package com.weather.pangea.layer.internal;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Action;

/**
 * An {@link io.reactivex.functions.Action} that completes the contained {@link ObservableEmitter}.
 */
public final class CompleteEmitterAction implements Action {
    public final ObservableEmitter emitter;

    public CompleteEmitterAction(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void run() {
        emitter.onComplete();
    }
}
