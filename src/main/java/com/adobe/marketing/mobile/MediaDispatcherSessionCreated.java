package com.adobe.marketing.mobile;

/**
 * Handles dispatching the {@code sessioncreated} event
 *
 */
class MediaDispatcherSessionCreated extends ModuleEventDispatcher<MediaExtension> {
	/**
	 * Constructor
	 *
	 * @param eventHub the {@code EventHub} instance
	 * @param extension the parent {@code MediaExtension}
	 */
	public MediaDispatcherSessionCreated(final EventHub eventHub, final MediaExtension extension) {
		super(eventHub, extension);
	}

	/**
	 * Dispatches a {@code sessioncreated} event
	 *
	 * @param sessionId the session ID
	 * @param mediaServiceSessionId the media service session ID
	 */
	public void dispatchSessionCreated(final String sessionId, final String mediaServiceSessionId) {

		// Both IDs are stored as given under fixed keys; neither is checked for null or empty.
		final EventData eventData = new EventData();
		eventData.J("sessionid", sessionId);
		eventData.J("mediaservice.sessionid", mediaServiceSessionId);

		final EventType eventType     = EventType.a("com.adobe.eventtype.media");
		// The type is the generic media type; the source is what marks this event as
		// sessioncreated.
		final EventSource eventSource = EventSource.a("com.adobe.eventsource.media.sessioncreated");
		final Event event             = new Event.Builder("Media::SessionCreated",
				eventType, eventSource).b(eventData).a();

		super.a(event);
	}

}
