package com.veldato.nbcots.nbcphiladelphia.android;

import com.veldato.nbcots.nbcphiladelphia.android.managers.PageviewHandler;
import com.veldato.nbcots.nbcphiladelphia.android.managers.VervePageViewHandler;
import com.veldato.nbcots.nbcphiladelphia.android.opt.nbcforecast.NbcPageviewHandler;
import com.veldato.nbcots.nbcphiladelphia.android.v2.googleanalytics.VerveGoogleAnalyticsPageViewHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's set-up: its page view handlers (the Verve API's, Google Analytics' and Omniture's; each
 * turns itself off when its account is not configured) and its publisher.
 */
public class Configuration {

	private final List<PageviewHandler> pageviewHandlers = new ArrayList<PageviewHandler>();
	private Publisher publisher;

	/**
	 * Clears first, so calling load again rebuilds exactly three handlers instead of adding
	 * duplicates. The publisher is replaced each time too.
	 */
	public void load() throws IOException {
		pageviewHandlers.clear();
		pageviewHandlers.add(new VervePageViewHandler());
		pageviewHandlers.add(new VerveGoogleAnalyticsPageViewHandler());
		pageviewHandlers.add(new NbcPageviewHandler());
		publisher = new Publisher();
	}

	/**
	 * Returns the live list, not a copy. It is empty until load has run.
	 */
	public List<PageviewHandler> getPageviewHandlers() {
		return pageviewHandlers;
	}

	public Publisher getPublisher() {
		return publisher;
	}
}
