/*
 * Sends Google Analytics hits for page views, shares, static links and ad requests to every
 * tracker built from the comma-separated "ga_id" user preference. init stores the application and
 * API. Setup is lazy: each report method first calls ensureConfiguration, which fills mGaTrackers
 * on its first success. Page and share paths are built by walking parent ids through the
 * displayBlocks map, so ancestor names appear only for blocks registered through setHierarchy.
 * Each hit carries the screen orientation as custom dimension 1 and is followed by an immediate
 * dispatch.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.googleanalytics;

import android.app.Application;
import android.content.res.Configuration;
import android.net.Uri;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.PageviewHandler;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.MediaItem;
import com.vervewireless.capi.PartnerModules;
import com.vervewireless.capi.Verve;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleAnalyticsPageViewHandler implements PageviewHandler {

/**
 * Maps each block id to its block for the whole tree last passed to setHierarchy.
 */
private Map<Integer, DisplayBlock> displayBlocks = new HashMap<Integer, DisplayBlock>();
protected GoogleAnalytics mGaInstance;
protected List<Tracker> mGaTrackers = new ArrayList<Tracker>();
protected String trackingIds;
protected Application app;
protected Verve api;

@Override
public void init(Application app, Verve api) {
    this.app = app;
    this.api = api;
}

/**
 * Returns false while user preferences are unavailable. Once trackingIds holds a non-empty value
 * it returns true without calling configure again, so trackers are added at most once per
 * instance.
 */
protected boolean ensureConfiguration() {
    if (api.getUserPreferences() == null)
        return false;
    if (!isValid(trackingIds))
        return configure();
    return true;
}

protected boolean configure() {
    // The fetched value is kept even if setup fails below, so a missing preference is read again
    // on each report until it appears.
    trackingIds = api.getUserPreferences().getValue("ga_id", null);
    if (!isValid(trackingIds))
        return false;

    String[] ids = trackingIds.split(",");
    // Java drops trailing empty strings, so a value made only of commas, such as ",", splits to
    // zero ids; trackingIds then stays non-empty, and later reports find no trackers.
    if (ids.length == 0)
        return false;

    mGaInstance = GoogleAnalytics.getInstance(app.getApplicationContext());
    mGaInstance.setDebug(Logger.isDebugEnabled());
    for (String id : ids) {
        // Empty entries between commas are skipped, so "UA-1,,UA-2" yields two trackers; entries
        // are not trimmed.
        if (!isValid(id))
            continue;

        Tracker tracker  = mGaInstance.getTracker(id);
        mGaTrackers.add(tracker);
    }

    // Queued hits go out every 30 seconds, and each report method also calls dispatch after its
    // hits.
    GAServiceManager.getInstance().setDispatchPeriod(30);
    return true;
}

@Override
public void reportVideo(DisplayBlock displayBlock, ContentItem contentItem, int action) {

}

@Override
public void reportPhoto(DisplayBlock displayBlock, ContentItem contentItem, MediaItem mediaItem, boolean onSwipe) {

}

@Override
public void reportShare(DisplayBlock block, ContentItem contentItem, String shareType) {
    if (!ensureConfiguration()) {
        Logger.logWarning("GoogleAnalytics not configured, page reporting disabled");
        return;
    }

    // Example: root id 1 (parent 0), News id 2 under it, Local id 3 under News; sharing item
    // "Fire" from Local gives parent path "/News" and pageUrl "/News/Local/Fire".
    String parentBlockName = getParentBlockName(block.getParentId());
    String blockName = block.getName();
    String contentTitle = "";
    if (contentItem != null && contentItem.getTitle() != null)
        contentTitle = contentItem.getTitle();

    // A null item or title leaves the last segment empty, as in "/News/Local/".
    String pageUrl = String.format("%s/%s/%s", parentBlockName, blockName, contentTitle);
    for (Tracker tracker : mGaTrackers) {
        // The dimension is set on the tracker before the hit so that it is sent with it.
        tracker.setCustomDimension(1, getOrientation());
        tracker.sendSocial(shareType, "share", pageUrl);
        Logger.logDebug("Reported GoogleAnalytics [" + tracker.getTrackingId() + "] share:" + shareType + " for "
                + pageUrl);
    }
    // Sends queued hits now instead of waiting for the 30-second period.
    GAServiceManager.getInstance().dispatch();
}

@Override
public void reportStaticLink(DisplayBlock block, ContentItem contentItem, String staticLinkUrl,
                             DisplayBlock visibleBrakingBlock) {
    if (!ensureConfiguration()) {
        Logger.logWarning("GoogleAnalytics not configured, page reporting disabled");
        return;
    }

    // The link URL itself is sent as the page path, with no block names added.
    for (Tracker tracker : mGaTrackers) {
        tracker.setCustomDimension(1, getOrientation());
        tracker.sendView(staticLinkUrl);
        Logger.logDebug("Reported GoogleAnalytics [" + tracker.getTrackingId() + "] static link for "+ staticLinkUrl);
    }
    GAServiceManager.getInstance().dispatch();
}

@Override
public void reportTappingBreakingNewsBar(DisplayBlock displayBlock, ContentItem contentItem) {

}

@Override
public void reportTappingPushNotification() {

}

@Override
public void reportSplashAdRequest() {
    if (!ensureConfiguration()) {
        Logger.logWarning("GoogleAnalytics not configured, splash ad request reporting disabled");
        return;
    }

    for (Tracker tracker : mGaTrackers) {
        tracker.setCustomDimension(1, getOrientation());
        // Sent with an empty label and a null value, once per configured tracker.
        tracker.sendEvent("Ads", "Splash Ad Request", "", null);
        Logger.logDebug("Reported GoogleAnalytics [" + tracker.getTrackingId() + "] splash ad request");
    }
    GAServiceManager.getInstance().dispatch();
}

@Override
public void reportInterstitialAdRequest() {
    if (!ensureConfiguration()) {
        Logger.logWarning("GoogleAnalytics not configured, interstitial ad request reporting disabled");
        return;
    }

    for (Tracker tracker : mGaTrackers) {
        tracker.setCustomDimension(1, getOrientation());
        tracker.sendEvent("Ads", "Interstitial Ad Request", "", null);
        Logger.logDebug("Reported GoogleAnalytics [" + tracker.getTrackingId() + "] interstitial ad request");
    }
    GAServiceManager.getInstance().dispatch();
}

@Override
public void setHierarchy(DisplayBlock hierarchy) {
    // Clearing first keeps ids missing from the new tree from resolving to old blocks.
    displayBlocks.clear();
    fill(hierarchy);
}

@Override
public void reportPageview(DisplayBlock block, ContentItem contentItem, boolean onSwipe,
                           DisplayBlock visibleBrakingBlock) {
    if (!ensureConfiguration()) {
        Logger.logWarning("GoogleAnalytics not configured, page reporting disabled");
        return;
    }

    String parentBlockName = getParentBlockName(block.getParentId());
    String blockName = block.getName();
    String contentTitle = "";

    if (contentItem != null && contentItem.getTitle() != null)
        contentTitle = contentItem.getTitle();

    // Uses the same path scheme as reportShare, but sends a page view instead of a social action.
    String pageUrl = String.format("%s/%s/%s", parentBlockName, blockName, contentTitle);
    for (Tracker tracker : mGaTrackers) {
        tracker.setCustomDimension(1, getOrientation());
        tracker.sendView(pageUrl);
        Logger.logDebug("Reported GoogleAnalytics [" + tracker.getTrackingId() + "] page view for "+ pageUrl);
    }
    GAServiceManager.getInstance().dispatch();
}

@Override
public void reportCustomPageview(String guid, Integer displayBlockId, Integer partnerModuleId) {
    if (!ensureConfiguration()) {
        Logger.logWarning("GoogleAnalytics not configured, page reporting disabled");
        return;
    }

    String pageUrl = null;
    // Only the search, settings and about modules are mapped; any other module id leaves pageUrl
    // null, and nothing is sent.
    if (partnerModuleId == PartnerModules.SEARCH) {
        String searchQuery = "";
        if(((VerveApplication) app).getSearchBlock()!=null) {
            // The query comes from the q parameter of the search block's XML URL; with no search
            // block the path is "/Search/".
            Uri uri = Uri.parse(((VerveApplication) app).getSearchBlock().getXmlUrl());
            searchQuery = uri.getQueryParameter("q");
        }
        pageUrl = "/Search/" + searchQuery;
    } else if (partnerModuleId == PartnerModules.SETTINGS)
        pageUrl = "/Settings/";
    else if (partnerModuleId == PartnerModules.ABOUT)
        pageUrl = "/Settings/About/";

    if (pageUrl != null) {
        for (Tracker tracker : mGaTrackers) {
            tracker.setCustomDimension(1, getOrientation());
            tracker.sendView(pageUrl);
            Logger.logDebug("Reported GoogleAnalytics [" + tracker.getTrackingId() + "] page view for "+ pageUrl);
        }
        GAServiceManager.getInstance().dispatch();
    }
}

/**
 * Registers every block in the subtree in pre-order; if an id repeats, the block visited last is
 * kept.
 */
private void fill(DisplayBlock block) {
    displayBlocks.put(block.getId(), block);
    for (DisplayBlock child : block.getDisplayBlocks()) {
        fill(child);
    }
}

/**
 * Builds "/A/B" from the outermost non-root ancestor down to the given parent. A block with parent
 * id 0 is the root and adds no segment, and an id missing from the map ends the walk with "".
 */
private String getParentBlockName(int parentBlockId) {
    DisplayBlock blockParent = displayBlocks.get(parentBlockId);
    if (blockParent == null || blockParent.getParentId() == 0) {
        return "";
    } else {
        return getParentBlockName(blockParent.getParentId()) + "/" + blockParent.getName();
    }
}

/**
 * Fails on null or zero length; text made only of whitespace counts as valid.
 */
protected static boolean isValid(String value) {
    return (value != null && value.length() > 0);
}

/**
 * Any orientation other than landscape, including undefined or square, is reported as "Portrait".
 */
protected String getOrientation() {
    boolean isLandscape = (app.getApplicationContext().getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE);
    return isLandscape?"Landscape":"Portrait";
}
}
