package com.adobe.marketing.mobile;

/**
 * Listens for media reset request events and hands them to the parent extension on its executor
 */
class MediaListenerRequestReset extends ModuleEventListener<MediaExtension> {
    /**
     * Constructor.
     *
     * @param extension the parent extension
     */
    public MediaListenerRequestReset(final MediaExtension extension, EventType eventType, EventSource eventSource) {
        super(extension, eventType, eventSource);
    }

    @Override
    public void c(final Event event) {
        // The event is not handled on the listener's thread: it is queued on the executor from
        // a.d() and handled there by a.y.
        this.a.d().execute(new Runnable() {
            @Override
            public void run() {
                MediaListenerRequestReset.this.a.y(event);
            }
        });
    }
}
