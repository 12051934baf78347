/*
 * Base for Omniture AppMeasurement handlers. init creates the tracker, and setHierarchy flattens
 * the display-block tree into an id map for lookups. Subclasses call ensureConfiguration before
 * tracking, so the tracker is set up from user preferences for the current locale and
 * registration. Every report method is empty here, and subclasses override the events they track.
 */
package com.veldato.nbcots.nbcphiladelphia.android.opt;

import android.app.Application;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.PageviewHandler;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.omniture.AppMeasurement;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.MediaItem;
import com.vervewireless.capi.UserPreferences;
import com.vervewireless.capi.Verve;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractOmniturePageViewHandler implements PageviewHandler {

	protected String pubname;
	protected String localeName;
	protected String apiId;
	protected Verve api;
	protected AppMeasurement omniture;
	protected Application app;
	/**
	 * Flat index of every block in the last hierarchy, keyed by block id and rebuilt on each
	 * setHierarchy.
	 */
	private Map<Integer, DisplayBlock> displayBlocks = new HashMap<Integer, DisplayBlock>();
	
	@Override
	public void init(Application app, Verve api) {
		this.app = app;
		this.api = api;
		this.omniture = new AppMeasurement(app);
		omniture.debugTracking = Logger.isDebugEnabled();
	}

	@Override
	public void reportCustomPageview(String guid, Integer dbId, Integer partnerId) {
	}
	
	@Override
	public void reportVideo(DisplayBlock newBlock, ContentItem item, int position) {
	}
	
	@Override
	public void reportPhoto(DisplayBlock newBlock, ContentItem item, MediaItem media, boolean fromBraking) {
	}
	
	@Override
	public void reportShare(DisplayBlock newBlock, ContentItem item, String action) {
	}

	@Override
	public void reportStaticLink(DisplayBlock newBlock, ContentItem item, String url, DisplayBlock undockBlock) {
	}
	@Override
	public void reportTappingBreakingNewsBar(DisplayBlock newBlock, ContentItem item) {
	}
	
	@Override
	public void reportTappingPushNotification() {
	}
	
	@Override
	public void reportSplashAdRequest() {
	}
	
	@Override
	public void reportInterstitialAdRequest() {
	}
	
	@Override
	public void setHierarchy(DisplayBlock root) {
		// Clearing first drops blocks from an earlier hierarchy, so lookups see only the current
		// tree.
		this.displayBlocks.clear();
		fill(root);
	}
	/**
	 * Depth-first walk that adds each block and all its descendants; a duplicate id keeps the
	 * block visited last.
	 */
	private void fill(DisplayBlock t) { 
		displayBlocks.put(t.getId(), t);
		for (DisplayBlock child : t.getDisplayBlocks()) {
			fill(child);
		}
	}
	
	/**
	 * Reads tracking settings from user preferences and records the locale name and registration
	 * id, which ensureConfiguration later compares to detect a change. It returns false without
	 * touching the tracker when the suite or server is missing.
	 */
	protected boolean configure() {
		boolean result;
		UserPreferences prefs = api.getUserPreferences();
		String sPhone = prefs.getValue("omniture_suite", null);
		// The tablet suite falls back to the phone suite when it is not set.
		String sTablet = prefs.getValue("omniture_suite_tablet", sPhone);
		String suite = (VerveApplication.getInstance().isTablet()) ? sTablet : sPhone;
		String server = prefs.getValue("omniture_server", null);
		pubname = prefs.getValue("omniture_pubname", null);
		
		localeName = api.getLocale().getName();
		apiId = api.getApiInfo().getRegistrationId();
		
		if (!isValid(pubname)) {
			pubname = api.getLocale().getName();
		}
		
		if (isValid(suite) && isValid(server)) {
			Logger.logDebug("Omniture session for suite:"+suite+", server:"+server+", pubname:"+pubname);
			omniture.account = suite;
			omniture.trackingServer = server;
			omniture.trackingServerSecure = server;
			omniture.visitorID = apiId;
			omniture.ssl = true;
			omniture.trackOffline = false;
			omniture.offlineThrottleDelay = 1000;
			result = true;
		} else {
			Logger.logWarning("No suite or server available; disabling App Measurement");
			result = false;
		}
		
		return result;
	}

	protected boolean ensureConfiguration() {
		boolean result;
		// Without a locale or preferences, configure cannot run, so tracking is reported as
		// unavailable.
		if ((api.getLocale() == null) || (api.getUserPreferences() == null)) {
			result = false;
		} else if (!isValid(localeName) || !(isValid(apiId))) {
			// not configured yet
			result = configure();
		} else if (!localeName.equals(api.getLocale().getName()) || !(apiId.equals(api.getApiInfo().getRegistrationId()))) {
			// configured for another locale or registration
			Logger.logDebug("Reconfiguring Omniture");
			result = configure();
		} else {
			// Already configured for the current locale and registration, so nothing needs
			// redoing.
			result = true;
		}
		return result;
	}
	
	protected DisplayBlock getDisplayBlock(int id) {
		return displayBlocks.get(id);
	}

	/**
	 * Linear scan that returns the first match in map iteration order, or null when no block has
	 * that partner module id.
	 */
	protected DisplayBlock getDisplayBlockByPartnerModuleId(int id) {
		for (DisplayBlock d : displayBlocks.values()) {
			if (d.getPartnerModuleId() == id) {
				return d;
			}
		}
		return null;
	}
	
	/**
	 * Null and empty strings both count as missing.
	 */
	protected static boolean isValid(String str) {
		return ((str != null) && (str.length() > 0));
	}
	
}
