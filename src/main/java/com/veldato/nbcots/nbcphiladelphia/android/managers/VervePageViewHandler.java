/*
 * Forwards page-view events to the Verve content API: init stores the API, setHierarchy stores the
 * root block, and reportPageview and reportCustomPageview call the API's reporting methods, while
 * the other events are accepted and ignored. setHierarchy must run before a custom page view with
 * a null dbId, because that case reads the root block's id.
 */
package com.veldato.nbcots.nbcphiladelphia.android.managers;

import android.app.Application;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.MediaItem;
import com.vervewireless.capi.Verve;

public class VervePageViewHandler implements PageviewHandler {

	private Verve api;
	private DisplayBlock root;

	@Override
	public void init(Application app, Verve api) {
		this.api = api;

	}

	@Override
	public void reportCustomPageview(String guid, Integer dbId, Integer partnerId) {
		Logger.logDebug("Reporting page view, guid:"+guid+", dbId:"+dbId+", partner:"+partnerId);
		// With no display block id given, the view is attributed to the root block, so a null dbId
		// with a root id of 7 reports 7.
		api.reportCustomView(guid, (dbId == null) ? root.getId() : dbId, partnerId);
	}

	@Override
	public void reportVideo(DisplayBlock newBlock, ContentItem item, int position) {
	}

	@Override
	public void reportPageview(DisplayBlock newBlock, ContentItem item, boolean fromPush, DisplayBlock undockBlock) {
		// A null item means a listing of the block was shown; otherwise a single content item
		// within that block was viewed.
		if (item == null) {
			Logger.logDebug("Reporting "+newBlock.getName()+" page view");
			api.reportContentListing(newBlock);
		} else {
			Logger.logDebug("Reporting "+newBlock.getName()+" - "+item.getTitle()+" page view");
			api.reportContentView(newBlock, item);
		}
	}

	@Override
	public void reportShare(DisplayBlock newBlock, ContentItem item, String action) {
	}

	@Override
	public void reportTappingBreakingNewsBar(DisplayBlock newBlock, ContentItem item) {
	}
	
	@Override
	public void reportTappingPushNotification() {
	}
	
	@Override
	public void reportStaticLink(DisplayBlock newBlock, ContentItem item, String url, DisplayBlock undockBlock) {
	}
	
	@Override
	public void reportSplashAdRequest() {
	}

	@Override
	public void reportInterstitialAdRequest() {
	}

	@Override
	public void reportPhoto(DisplayBlock newBlock, ContentItem item, MediaItem media, boolean fromBraking) {
	}

	@Override
	public void setHierarchy(DisplayBlock root) {
		this.root = root;
	}

}
