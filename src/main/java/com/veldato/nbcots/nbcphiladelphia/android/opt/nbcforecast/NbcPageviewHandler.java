/*
 * Builds and sends analytics reports for page views, static links, photos, videos, shares, and
 * taps on the breaking news bar or a push notification. Each report fills fields of the inherited
 * omniture object and then calls track or trackLink. Page, static-link, photo and share reports
 * share prepareReport, which derives channel and section names through getCommonReportValues by
 * walking a block's parent chain. Each of those callers then adjusts a few fields before sending.
 * Every report that gets sent first clears the single shared omniture object, so one report must
 * be sent before the next begins.
 */
package com.veldato.nbcots.nbcphiladelphia.android.opt.nbcforecast;

import android.os.Build;

import com.veldato.nbcots.nbcphiladelphia.android.common.AdUtil;
import com.veldato.nbcots.nbcphiladelphia.android.common.BreakingNewsBarView;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.PageviewHandler;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.opt.AbstractOmniturePageViewHandler;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.MediaItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NbcPageviewHandler extends AbstractOmniturePageViewHandler implements PageviewHandler {

	/**
	 * Both are read from user preferences in configure. pubunit goes out as eVar10 in page, bar
	 * and video reports, and pubserver becomes the tracker's server.
	 */
	protected String pubunit, pubserver;
	/**
	 * Holds the launch counter seen at the last prepareReport call. Because it starts at 0, the
	 * first prepared report after each change of SettingsManager's counter gets event42.
	 */
	private long startCounter = 0;
	
	/**
	 * These formats are created in configure, so they stay null until it succeeds. The date form
	 * is used only for eVar14 in video reports.
	 */
	private SimpleDateFormat reportDateFormat; // e.g. M/d/yyyy
	private SimpleDateFormat reportDayFormat; // e.g. EEEE (Tuesday)
	private SimpleDateFormat reportHourFormat; // e.g. h:mma
	
	
	@Override
	protected boolean configure() {
		// Returns early if the inherited setup fails, which leaves the fields below unset.
		if (!super.configure()) return false;
		
		// Required fields
		this.pubunit = api.getUserPreferences().getValue("omniture_pubunit", "");
		this.pubserver = api.getUserPreferences().getValue("omniture_pubserver", "");
		
		// Locale.ENGLISH keeps day names and AM/PM markers in English whatever the device locale,
		// so the report values match across devices.
		this.reportHourFormat = new SimpleDateFormat("h:mma", Locale.ENGLISH);
		this.reportDayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
		this.reportDateFormat = new SimpleDateFormat("M/d/yyyy", Locale.ENGLISH);

		
		// Other fields
		this.omniture.dc = "122";
		// This depends on pubserver having been read above.
		this.omniture.server = this.pubserver;
		
		return true;
	}
	
	/**
	 * Common code for page view stuff.
	 */
	private boolean prepareReport(DisplayBlock blk, ContentItem ci) {

		// Clearing comes before the configuration check, so a disabled report leaves no values
		// from the previous report in the shared fields.
		omniture.clearVars();
        if (!ensureConfiguration()) {
    		Logger.logDebug("NBC Omniture not configured, reporting disabled");
    		return false;
        }

        // For an article under a search or content-lookup block, the block is replaced by the one
        // matching the item's partner module id. The later type checks then see the replacement
        // block's type. If no block matches, nothing is reported.
        if (ci != null && (blk.getType().equals("search") || blk.getType().equals("contentlookup"))) {
        	blk = getDisplayBlockByPartnerModuleId(ci.getPartnerModuleId());
        	if (blk == null) {
        		return false; // check to make sure a block exists
        	}
        }
        
    	CommonReportValues crv = getCommonReportValues(blk);
		String channel = crv.channel;
		String section = crv.section; 
		String subsection = crv.subsection; 
		String sectionOrSubSection = crv.sectionOrSubSection;
		
		
	    // Page name (e.g. tablet:weather:detail content page)
		// event1 - landing, event2 - specific article
		String pageName = channel +
						  (ci == null && !section.equals("weather") ? (":" + sectionOrSubSection + " landing page") : ":detail content page");
		// Landing pages get only event1, while articles and the weather section get event1 and
		// event2. Trace for the chain Local under News with no item: channel is "news:local" and
		// sectionOrSubSection is "subsection", so pageName is "news:local:subsection landing page"
		// and events is "event1". With an item, pageName is "news:local:detail content page" and
		// events is "event1, event2".
		String events = "event1" +
						(ci == null && !section.equals("weather") ? "" : ", event2"); 
		
		// event42 - first report since the app launch counter changed
		long cur = SettingsManager.getInstance().getAppLaunchCounter();
		// Only the first prepared report after a counter change carries event42. Later reports in
		// the same launch see equal values and skip it.
		if (startCounter != cur) {
			startCounter = cur;
			events += ", event42";
		}
		
		// search-specific stuff
		if (blk.getType().equals("search")) {
			// The search values replace everything derived from the block hierarchy, including
			// events. A search page therefore sends "event1, event48" even when event42 was
			// appended above.
			channel = "results:results landing";
			section = "results";
			subsection = channel;
			pageName = channel + ":searchpage landing page";
			events = "event1, event48";
		}
		
		
		this.omniture.pageName = pageName;
		this.omniture.channel = channel;
		this.omniture.events = events;
		// Section and subsection each fill both the prop and the eVar of the same number.
		this.omniture.prop1 = this.omniture.eVar1 = section;
		this.omniture.prop3 = this.omniture.eVar3 = subsection;
		this.omniture.eVar8 = "nbc";
		this.omniture.eVar9 = pubname;
		this.omniture.eVar10 = pubunit;

		// Article reports describe the content item, while landing reports fall back to the block
		// itself.
		if (ci != null) {
    		this.omniture.eVar6 = ci.getLink();
    		this.omniture.prop21 = this.omniture.eVar21 = ci.getExternalId();
    		this.omniture.prop22 = this.omniture.eVar22 = ci.getTitle();
    		this.omniture.prop23 = this.omniture.eVar23 = "article";

    		this.omniture.prop25 = 
    		this.omniture.eVar25 = ci.getCreator(); 
    		
    		this.omniture.eVar49 = ci.getTitle(); // Article name
    		
    		// A sponsored item uses the value extracted from its ad annotation, with the generic
    		// label when nothing is extracted.
    		if (ci.isSponsored()) {
    			String sponsor = AdUtil.extractOmniValue(ci.getAdCelAnnotateObject());
    			this.omniture.eVar74 = this.omniture.prop74 = (sponsor == null ? "page sponsored" : sponsor);
    		} else {
    			this.omniture.eVar74 = this.omniture.prop74 = "page not sponsored";
    		}
		

		} else {
			
			// Weather is checked first, so a weather section is labelled by its block name
			// whatever the block type is.
			if (section.equals("weather")) {
	    		this.omniture.prop22 = this.omniture.eVar22 = blk.getName(); // Block detail page path
	    		this.omniture.prop23 = this.omniture.eVar23 = "weather";
	    		
			} else if (blk.getType().contains("staticLink")) {
				this.omniture.prop23 = this.omniture.eVar23 = section;
				
			} else if (blk.getType().contains("saved")) {
				this.omniture.prop23 = this.omniture.eVar23 = section;
				
			} else if (blk.getType().contains("video")) {
				this.omniture.prop23 = this.omniture.eVar23 = "video";
				
			} else if (blk.getType().equals("search")) {
				this.omniture.prop23 = this.omniture.eVar23 = "searchPage";
					
			} else {
				this.omniture.prop23 = this.omniture.eVar23 = sectionOrSubSection; 
				
			}
			this.omniture.eVar49 = blk.getName();
			this.omniture.eVar74 = this.omniture.prop74 = (blk.isSponsored() ? "page sponsored" : "page not sponsored");
		}

		
		// This runs after the branches above, so these three sections replace whatever content
		// type was chosen there, for articles as well.
		if (section.equals("contact us") || section.equals("community") || section.equals("about us")) {
			this.omniture.prop23 = this.omniture.eVar23 = section;
		}
		
		// For UGC content
		if (blk.getType().contains("staticLink")) {
			if (blk.getXmlUrl().contains("wlappurl") && blk.getXmlUrl().contains("usernews")) {
				this.omniture.pageName = channel + ":ugc content page";
				this.omniture.prop23 = this.omniture.eVar23 = "ugc";
			}
		}
		
		
		// Additional values
		
		// The report requires time in 30-minute intervals, i.e. 11:34am becomes 11:30am
		Date today = new Date();
		// Minutes 0–29 become :00 and minutes 30–59 become :30. For example, 11:05am gives
		// "11:00am" and 11:59pm gives "11:30pm". Seconds are kept, but the h:mma format hides
		// them.
		if (today.getMinutes() < 30) today.setMinutes(0); 
		else today.setMinutes(30);
		
		this.omniture.prop12 = reportHourFormat.format(today).toLowerCase(); // AM/PM in lowercase
		this.omniture.prop13 = reportDayFormat.format(today).toLowerCase();
		this.omniture.eVar5 = "D=pageName"; 
		this.omniture.prop6 = "D=v6";
		this.omniture.prop8 = "D=v8";
		this.omniture.prop9 = "D=v9";
		this.omniture.prop10 = "D=v10";
		this.omniture.eVar12 = "D=c12";
		this.omniture.eVar13 = "D=c13";
		this.omniture.prop49 = "D=v49";
		this.omniture.eVar55 = "D=ch";
		this.omniture.prop64 = Build.MODEL;
		this.omniture.prop65 = "Android";
		this.omniture.prop66 = api.getApiInfo().getApplicationVersion();
		this.omniture.prop67 = String.valueOf(SettingsManager.getInstance().getAppLaunchCounter());
		
		return true;
	}
	
	/**
	 * Logging "breaking news bar visible" event to Omniture
	 */
	private void reportVisibleBreakingNewsBar(DisplayBlock breakingNewsBarBlk) {
		omniture.clearVars();
        if (!ensureConfiguration()) {
    		Logger.logDebug("NBC Omniture not configured, reporting disabled");
    		return;
        }

        // The lowercased block name is used twice. For example, a block named "Breaking" gives
        // channel, subsection and pageName "breaking:breaking bar", and section "breaking".
        String channel = String.format("%s:%s bar", breakingNewsBarBlk.getName().toLowerCase(),breakingNewsBarBlk.getName().toLowerCase());
		String section = breakingNewsBarBlk.getName().toLowerCase();
		String subsection = channel;
		String pageName = channel;
		
		
		this.omniture.pageName = pageName;
		this.omniture.channel = channel;
		this.omniture.events = null; // No events for the visible breaking news bar
		this.omniture.prop1 = this.omniture.eVar1 = section;
		this.omniture.prop3 = this.omniture.eVar3 = subsection;
		this.omniture.eVar8 = "nbc";
		this.omniture.eVar9 = pubname;
		this.omniture.eVar10 = pubunit;

			this.omniture.prop23 = this.omniture.eVar23 = section;
			this.omniture.eVar49 = breakingNewsBarBlk.getName();
			// The bar is always reported as not sponsored, whatever the block's own flag says.
			this.omniture.eVar74 = this.omniture.prop74 = "page not sponsored";
		
		// Additional values
		
		// The report requires time in 30-minute intervals, i.e. 11:34am becomes 11:30am
		Date today = new Date();
		if (today.getMinutes() < 30) today.setMinutes(0); 
		else today.setMinutes(30);
		
		this.omniture.prop12 = reportHourFormat.format(today).toLowerCase(); // AM/PM in lowercase
		this.omniture.prop13 = reportDayFormat.format(today).toLowerCase();
		this.omniture.eVar5 = "D=pageName"; // Using Omniture to auto-generate this on their server 
		this.omniture.prop6 = "D=v6";
		this.omniture.prop8 = "D=v8";
		this.omniture.prop9 = "D=v9";
		this.omniture.prop10 = "D=v10";
		this.omniture.eVar12 = "D=c12";
		this.omniture.eVar13 = "D=c13";
		this.omniture.prop49 = "D=v49";
		this.omniture.eVar55 = "D=ch";
		this.omniture.prop64 = Build.MODEL;
		this.omniture.prop65 = "Android";
		this.omniture.prop66 = api.getApiInfo().getApplicationVersion();
		this.omniture.prop67 = String.valueOf(SettingsManager.getInstance().getAppLaunchCounter());
		
		String ret = omniture.track();
		
		Logger.logDebug("Reported Omniture visible breaking news bar, return:" + ret);
		
	}
	
	/**
	 * Common code for page view reporting - both article and landing page.
	 * 
	 * @param blk
	 * @param ci - null if landing page view report, otherwise article view report
	 * @param isSwipe - whether the article was reached by swiping
	 * @param visibleBrakingBlk - null if no breaking news bar is visible, otherwise the breaking news block
	 */
	@Override
	public void reportPageview(DisplayBlock blk, ContentItem ci, boolean isSwipe, DisplayBlock visibleBrakingBlk) {

		// The swipe event is added only when the fields were prepared and an article is shown. For
		// example, a swiped-to article sends "event1, event2, event52", with event42 inserted
		// before event52 on the first report after a launch.
		if (prepareReport(blk, ci)) {
			if (ci != null) {
				this.omniture.events += (isSwipe ? ", event52" : ""); // Report swipes
			}

			String ret = omniture.track();
			
			Logger.logDebug("Reported Omniture pageview, return:" + ret);
		}
		
		// This runs even when prepareReport declined the page report. It must come after the page
		// track call, because the bar report clears the shared fields.
		if (visibleBrakingBlk != null) {
			// Report breaking news bar as well, with some specific additional stuff.
			reportVisibleBreakingNewsBar(visibleBrakingBlk);
		}
	}
	
	/**
	 * Same as reportPageview, but only fires when ci is null.
	 * 
	 * @param blk
	 * @param ci - usually null, non-null for UGC
	 * @param staticLink
	 * @param visibleBrakingBlk - null if no breaking news bar is visible, otherwise the breaking news block
	 */
	@Override
	public void reportStaticLink(DisplayBlock blk , ContentItem ci, String staticLink, DisplayBlock visibleBrakingBlk) {
		
		if (ci != null) return; // Don't fire for non-null ci
		
    	if (prepareReport(blk, ci)) {
        	String islink = blk.getXmlUrl();
    		// Since ci is null here, prepareReport left eVar6 unset. Only an XML URL without
    		// "wlappurl" fills it.
    		if (islink != null && !islink.contains("wlappurl")) this.omniture.eVar6 = islink;  

    		String ret = omniture.track();
    		
    		Logger.logDebug("Reported Omniture pageview, return:" + ret);
    	}
    	
		if (visibleBrakingBlk != null) {
			// Report breaking news bar as well, with some specific additional stuff.
			reportVisibleBreakingNewsBar(visibleBrakingBlk);
		}
		
	}

	@Override
	public void reportPhoto(DisplayBlock blk, ContentItem ci, MediaItem mi, boolean isSwipe) {
		if (prepareReport(blk, ci)) {
	    	
	    	// The slideshow fields need both the item and the media item. Otherwise this sends the
	    	// plain page report that prepareReport built.
	    	if (ci != null && mi != null) {
		    	this.omniture.events += (isSwipe ? ", event44" : "");
		    	
		    	// Block types containing "photo" are reported as a standalone slideshow, and all
		    	// others as photos inside an article.
		    	this.omniture.prop23 = this.omniture.eVar23 = blk.getType().contains("photo") ? "slideshow" : "article slideshow";
	    	}

    		String ret = omniture.track();
    		
    		Logger.logDebug("Reported Omniture photo view, return:" + ret);
    	}
	}

	@Override
	public void reportVideo(DisplayBlock blk, ContentItem ci, int op) {

		// op = 0: ad start
		// op = 1: video start
		// op = 2: video end
		omniture.clearVars();
        if (!ensureConfiguration()) {
    		Logger.logDebug("NBC Omniture not configured, reporting disabled");
    		return;
        }
        
        // The fields are already cleared at this point, so an op outside 0–2 or a missing item
        // sends nothing.
        if ((op < 0 || op > 2) || ci == null) return;
        
    	CommonReportValues crv = getCommonReportValues(blk);
		String channel = crv.channel;

		String pageName = channel + ":detail content page";
		String events = null;
		String link = null;

    	switch(op) {
	    	case 0:
	    		events = "event70";
	    		link = "adStart_shortform";
	    		break;
	    	case 1:
	    		events = "event74";
	    		link = "videoStart_shortform";
	    		break;
	    	case 2:
	    		events = "event78";
	    		link = "videoEnd_shortform";
	    		break;
    	}
    	
    	
		this.omniture.pageName = pageName;
		this.omniture.channel = channel;
		this.omniture.events = events;
		this.omniture.eVar8 = "nbc";
		this.omniture.eVar9 = pubname;
		this.omniture.eVar10 = pubunit;
		
		// eVar11 gets the exact time, eVar12 the time in 30-minute intervals, i.e. 11:34am becomes 11:30am
		Date today = new Date();
		
		// The exact time must be formatted before setMinutes changes today. For example, 11:34am
		// gives eVar11 "11:34am" and eVar12 "11:30am".
		this.omniture.eVar11 = reportHourFormat.format(today).toLowerCase(); // AM/PM in lowercase
		if (today.getMinutes() < 30) today.setMinutes(0); 
		else today.setMinutes(30);
		this.omniture.eVar12 = reportHourFormat.format(today).toLowerCase(); // AM/PM in lowercase
		this.omniture.eVar13 = reportDayFormat.format(today).toLowerCase();
		// Rounding changes only the minutes, so the day and date match the exact time.
		this.omniture.eVar14 = reportDateFormat.format(today).toLowerCase();
		this.omniture.prop20 = this.omniture.account;
		this.omniture.eVar36 = "Video";
		this.omniture.eVar37 = ci.getTitle();

		this.omniture.prop42 = ci.getGuid();
		this.omniture.prop46 = link;
		this.omniture.eVar48 = "Android Native";
		this.omniture.prop8 = "D=v8";
		this.omniture.prop9 = "D=v9";
		this.omniture.prop10 = "D=v10";
		this.omniture.prop64 = Build.MODEL;
		this.omniture.prop65 = "Android";
		this.omniture.prop66 = api.getApiInfo().getApplicationVersion();
		this.omniture.prop67 = String.valueOf(SettingsManager.getInstance().getAppLaunchCounter());
		
		String ret = omniture.trackLink(null, "o", link);
		
		Logger.logDebug("Reported Omniture video view, return:" + ret);
	}
	
	@Override
	public void reportShare(DisplayBlock block, ContentItem ci, String shareType) {
		
    	// This reuses the page fields built for the item or block, then clears the events so the
    	// page events chosen in prepareReport go out with no share.
    	if (prepareReport(block, ci)) {
    		// For example, shareType "Email" gives "email share". The same string is also the link
    		// name passed to trackLink.
    		String eVar2 = shareType.toLowerCase() + " share";
    		this.omniture.events = null; // No events for a share
    		this.omniture.eVar2 = eVar2;
    		String ret = omniture.trackLink(null, "o", eVar2);
    		
    		Logger.logDebug("Reported Omniture share, return:" + ret);
    	}
	}
	
	@Override
	public void reportTappingBreakingNewsBar(DisplayBlock blk, ContentItem ci) {
		omniture.clearVars();
        if (!ensureConfiguration()) {
    		Logger.logDebug("NBC Omniture not configured, reporting disabled");
    		return;
        }
        
        if (ci == null) return; // don't report tapping breaking news without an article
        
    	CommonReportValues crv = getCommonReportValues(blk);
		String channel = crv.channel;

		String pageName = channel + ":detail content page";
		String linkName = "alerts tap"; 
	    String articleType;
	    boolean isExtArticle;
	    // A body takes precedence over a link, so an item with both is reported as an in-app
	    // article without prop24. An item with neither sends nothing, though the fields are
	    // already cleared.
	    if (BreakingNewsBarView.hasContentItemBody(ci)) {
	    	articleType = "article";
	    	isExtArticle = false;
	    } else if (BreakingNewsBarView.hasContentItemLink(ci)) {
	    	articleType = "ext article";
	    	isExtArticle = true;
	    } else {
	    	return;
	    }

    	// For example, an item with a body and the title "Storm warning" gives "alerts
    	// tap|article|Storm warning".
    	String eVar2 = linkName + String.format("|%s|%s", articleType, ci.getTitle());
    	
    	
		this.omniture.pageName = pageName;
		this.omniture.channel = channel;
		this.omniture.events = null;
		this.omniture.eVar2 = eVar2;
		// Only external articles send their link, in the form "alert|" followed by the link.
		this.omniture.prop24 = (isExtArticle ? String.format("alert|%s", ci.getLink()) : null);
		
		
		String ret = omniture.trackLink(null, "o", linkName);
		
		Logger.logDebug("Reported Omniture tapping breaking news bar, return:" + ret);
		
	}
	
	@Override
	public void reportTappingPushNotification() {
		omniture.clearVars();
        if (!ensureConfiguration()) {
    		Logger.logDebug("NBC Omniture not configured, reporting disabled");
    		return;
        }

		// A push tap has no block, so pageName and channel go out null, and only event18 and eVar2
		// describe the tap.
		String pageName = null;
		String channel = null;
		String events = "event18"; 
		String eVar2 = "push notify tap";
		
		this.omniture.pageName = pageName;
		this.omniture.channel = channel;
		this.omniture.events = events;
		this.omniture.eVar2 = eVar2; 
		
		
		String ret = omniture.trackLink(null, "o", eVar2);
		
		Logger.logDebug("Reported Omniture tapping push notification, return:" + ret);
	
	}
	

	/**
	 * Holds the results of getCommonReportValues. sectionOrSubSection is the literal word
	 * "section" or "subsection", not a block name, and prepareReport puts it into landing page
	 * names.
	 */
	private class CommonReportValues {
		public String channel, section, subsection, sectionOrSubSection;
	}

    /**
     * Builds channel and section values from the block's parent hierarchy.
     * @param blk
     * @return null if blk is null
     */
    private CommonReportValues getCommonReportValues(DisplayBlock blk) {
    	if (blk == null) return null;
    	
    	CommonReportValues crTemp = new CommonReportValues();
		
        List<DisplayBlock> blocktemp = new ArrayList<DisplayBlock>();
    	
        DisplayBlock curBlk = blk;
    	// Walks up from blk, collecting it and its ancestors, but stops before any ancestor whose
    	// own parent id is 0. The top-level block is therefore left out unless it is blk itself.
    	// For example, Local (parent News), News (parent Home) and Home (parent id 0) collect
    	// [Local, News].
    	while (curBlk != null) {
    		blocktemp.add(curBlk);
            curBlk = getDisplayBlock(curBlk.getParentId());
            if (curBlk != null && curBlk.getParentId() == 0) curBlk = null;
    	} 
    	
        String channel = "";
        
        // A lone block gives the "x:x landing" form, built from the block's string value rather
        // than its name. Longer chains join names from the top collected ancestor down, so [Local,
        // News] gives "news:local".
        if (blocktemp.size() == 1) {
            channel += String.valueOf(blocktemp.get(0)) + ":" + String.valueOf(blocktemp.get(0)) + " landing";
            crTemp.sectionOrSubSection = "section";
        } else {
        	for (int i = blocktemp.size() - 1; i >= 0; i--)  {
        		channel += blocktemp.get(i).getName() + (i > 0 ? ":" : "");
        	}
    		crTemp.sectionOrSubSection = "subsection";
        }
        
        crTemp.channel = channel.toLowerCase();
        
        // section: prop1/eVar1
        crTemp.section = blocktemp.get(blocktemp.size() - 1).getName().toLowerCase(); // Root menu over current menu
        
        // subsection: prop3/eVar3
        crTemp.subsection = crTemp.channel;
        
        
        blocktemp.clear();

    	return crTemp;
    }



	
}
