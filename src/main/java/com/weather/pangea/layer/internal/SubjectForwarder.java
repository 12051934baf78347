package com.weather.pangea.layer.internal;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;

/**
 * A {@link Consumer} that forwards events to the contained subject.
 */
public final class SubjectForwarder<T> implements Consumer<T> {
    /**
     * Selects the forwarding role: 0 for {@link Throwable} events, any other value for all other events.
     * Both roles pass the event on unchanged.
     */
    public final int kind;
    public final Subject<T> subject;

    public SubjectForwarder(Subject<T> subject, int kind) {
        this.kind = kind;
        this.subject = subject;
    }

    /**
     * Both branches call onNext, so a Throwable is emitted as an item and does not terminate the
     * subject.
     */
    @Override
    public void accept(T event) {
        if (kind == 0) {
            subject.onNext(event);
        } else {
            subject.onNext(event);
        }
    }
}
