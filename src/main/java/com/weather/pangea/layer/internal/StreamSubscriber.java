package com.weather.pangea.layer.internal;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * An {@link ObservableOnSubscribe} that uses the internal {@link MapTouchResultEventStream#attachPrimaryEmitter}
 * and {@link MapTouchResultEventStream#attachSecondaryEmitter} methods to hand the given {@link ObservableEmitter}
 * to this stream.
 */
public final class StreamSubscriber implements ObservableOnSubscribe {

    public final MapTouchResultEventStream stream;

    /** 0 selects the primary emitter method, any other value the secondary one. */
    public final int kind;

    public StreamSubscriber(MapTouchResultEventStream stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        if (kind == 0) {
            MapTouchResultEventStream.attachPrimaryEmitter(stream, emitter);
        } else {
            MapTouchResultEventStream.attachSecondaryEmitter(stream, emitter);
        }
    }
}
