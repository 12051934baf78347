/*
 * Holds app-wide state and passes the screens' calls on to the content api. onCreate stores the
 * single instance, builds the api client and loads the Configuration, stopping start-up with
 * IllegalStateException if that fails. It then sets up the pageview handlers from that
 * configuration, restores the saved location and starts push setup. Most api_ calls first register
 * the client if it is not registered, then retry the request from the registration callback. When
 * the content hierarchy arrives, setHierarchy adds saved-item blocks, builds a trimmed menu tree,
 * finds the weather and breaking blocks and reads ad settings; the menu, breaking content, weather
 * refresh and interstitial ads all depend on ensureVerveContetHierarchy having finished.
 * setAppState turns location listening on when the app enters the foreground and off when it
 * leaves.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.comscore.analytics.comScore;
import com.veldato.nbcots.nbcphiladelphia.android.Configuration;
import com.veldato.nbcots.nbcphiladelphia.android.IntentReceiver;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.AdUtil;
import com.veldato.nbcots.nbcphiladelphia.android.common.BreakingContentListener;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.common.YuMeAdUtil;
import com.veldato.nbcots.nbcphiladelphia.android.managers.PageviewHandler;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherCity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherData;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherDataListener;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherLoader;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.VerveFragment;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.CoreReceiver;
import com.urbanairship.UAirship;
import com.urbanairship.UrbanAirshipProvider;
import com.urbanairship.analytics.EventService;
import com.urbanairship.push.GCMPushReceiver;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushService;
import com.vervewireless.advert.FullscreenAdSize;
import com.vervewireless.advert.InterstitialAd;
import com.vervewireless.advert.InterstitialAdListener;
import com.vervewireless.advert.VerveAdApi;
import com.vervewireless.capi.ApiInfo;
import com.vervewireless.capi.CapiStatusListener;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.ContentListener;
import com.vervewireless.capi.ContentLookupListener;
import com.vervewireless.capi.ContentLookupRequest;
import com.vervewireless.capi.ContentRequest;
import com.vervewireless.capi.ContentResponse;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.HierarchyListener;
import com.vervewireless.capi.IsMediaSavedListener;
import com.vervewireless.capi.Locale;
import com.vervewireless.capi.LocaleListener;
import com.vervewireless.capi.MediaItem;
import com.vervewireless.capi.MediaListener;
import com.vervewireless.capi.PartnerModules;
import com.vervewireless.capi.RegistrationListener;
import com.vervewireless.capi.SearchListener;
import com.vervewireless.capi.SearchRequest;
import com.vervewireless.capi.UserPreferences;
import com.vervewireless.capi.Verve;
import com.vervewireless.capi.VerveError;
import com.vervewireless.capi.VerveImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Stack;

/**
 * Single holder of app-wide caches and services. onCreate sets the static instance, so other code
 * reaches this object through getInstance().
 */
public class VerveApplication extends Application {
	
	// configuration
	private Configuration configuration;
	//
	private Verve api;
	/**
	 * Locale kept for a later re-registration; this class only stores and returns it.
	 */
	private Locale reregisterLocale;
	/**
	 * Best location accepted so far by setCurrentLocation. It is null until the first non-null
	 * fix, and each change is copied to SettingsManager and to the api.
	 */
	private Location currentLocation;
	/**
	 * Filled once by initPageviewHandlers from the configuration. Every report method passes its
	 * call to each handler, in list order.
	 */
	private List<PageviewHandler> pageviewHandlers = new ArrayList<PageviewHandler>(1); 
	/**
	 * One listener instance is reused for all providers, so the single removeUpdates call in
	 * unregisterForLocationUpdates detaches it everywhere.
	 */
	private LocationUpdateHandler locationUpdateHandler = new LocationUpdateHandler(); 
	/**
	 * Copy of hierarchy with the blocks the menu cannot show taken out. It is null until
	 * setHierarchy runs, and getMenuHierarchy throws while it is null.
	 */
	private DisplayBlock menuHierarchy;
	/**
	 * Full hierarchy from the api plus the added saved-item blocks; null means it must still be
	 * fetched.
	 */
	private DisplayBlock hierarchy;
	// breaking content
	private List<DisplayBlock> breakingDisplayBlocks;
	/**
	 * Last loaded breaking content, one entry per breaking block, in the order the responses
	 * arrived rather than the order of the blocks.
	 */
	private List<BreakingContent> breakingContent;
	/**
	 * Time in ms of the last finished breaking load; clearVerveContetHierarchy resets it to 0
	 * along with breakingContent.
	 */
	private long breakingContentLastUpdate = 0;
	/**
	 * True while a breaking load is running, so a second call gets the old list instead of
	 * starting requests in parallel.
	 */
	private boolean breakingContentLoading = false;
	private static final long REFRESH_BREAKING_NEWS_PERIOD = 60000; // 60s
	// accu weather
	private List<AccuWeatherCity> cachedListCities;
	/**
	 * First block found by findAccuWeatherBlock whose XmlUrl contains both "wlappurl" and
	 * "accuweather". refreshWeatherData fails while it is null.
	 */
	private DisplayBlock accuWeatherBlock;
	/**
	 * Ancestors of accuWeatherBlock, from the menu root down to its parent, built by
	 * findAccuWeatherBlock; the getter creates it on first use.
	 */
	private Stack<DisplayBlock> accuWeatherParentBlockStack;
	/**
	 * Cached weather, reused by refreshWeatherData until REFRESH_WEATHER_DATA_PERIOD has passed
	 * since its getLastUpdate().
	 */
	private AccuWeatherData accuWeatherData = null;
	private static long REFRESH_WEATHER_DATA_PERIOD = 1800000; // 30 mins
	//
	private ContentResponse cachedListContentOnOrientation;
	/**
	 * These fields are only stored and returned here. clearCachedDataAndBlocks resets the list and
	 * response fields but leaves the share item and share block as they are.
	 */
	private List<Locale> cachedListLocalesOnOrientation;
	private ContentItem cachedShareContentItemOnOrientation;
	private DisplayBlock cachedShareDisplayBlockOnOrientation;
	//
	private DisplayBlock searchDisplayBlock;
	/**
	 * The search and details selections and the media list are only stored here, and
	 * clearCachedDataAndBlocks clears all five.
	 */
	private List<ContentItem> searchContentItems;
	private DisplayBlock detailsDisplayBlock;
	private List<ContentItem> detailsContentItems;
	private List<MediaItem> mixedMediaItems; 
	//
	private boolean isTablet = false;
	//
	private boolean needToCallUAirshipTakeOff = true;
	// application state
	public enum AppState {
		/**
		 * START is only the starting value; if setAppState is asked to move to START, it records
		 * the state and touches no location handling.
		 */
		START, // applicaton started
		IN_FOREGROUND, 
		IN_BACKGROUND, 
		/**
		 * Every state other than IN_FOREGROUND, this one and STOP included, turns location updates
		 * off in setAppState.
		 */
		IN_BACKGROUND_FOR_EXTERNAL_ACTIVITY,
		STOP // application destroying
	}
	private AppState appState = AppState.START;
	/**
	 * The interstitial listener sets the interstitial flag just before display and nothing in this
	 * class clears it; the splash flag is set only by callers.
	 */
	private boolean isPausedForSplashAd = false;
	private boolean isPausedForInterstitialAd = false;
	
	// interstitial ad variables
	private int count_content_changed = 0;
	/**
	 * Time the current interstitial request started; onAdReady compares against it to drop ads
	 * that loaded later than interstitial_timeout.
	 */
	private long interstitial_request_time = 0;
	/**
	 * Blocks a second interstitial request while one is pending; onAdFailed and onAdReady both
	 * clear it.
	 */
	private boolean interstitial_request_in_progress = false;
	/**
	 * Defaults used until initInterstitialAd reads user preferences. frequency is the count of
	 * content changes that must be exceeded, and interval is the least gap in ms since the last ad
	 * shown.
	 */
	private boolean interstitial_active = true;
	private int interstitial_timeout = 3000; // ms
	private int interstitial_frequency = 5; // times
	private int interstitial_interval = 60000; // ms
	//
	private boolean splashad_active = true;
	/**
	 * Defaults used until initSplashAd reads user preferences; interval is the least time in the
	 * background before a splash ad is shown again.
	 */
	private int splashad_timeout = 3000; // ms
	private int splashad_duration = 4000; // ms
	private int splashad_interval = 900000; // 15 mins
	
	/**
	 * Passed to requestLocationUpdates as the minimum time and distance, and reused by
	 * setCurrentLocation as thresholds for taking a new fix.
	 */
	private static final long LOCATION_MIN_TIME = 900000; // 15 minutes
	private static final long LOCATION_MIN_DISTANCE = 500; // 500 m
	
	/**
	 * Set at the very start of onCreate and null before it, so getInstance cannot be used earlier
	 * in process start-up.
	 */
	private static VerveApplication instance;
	public static VerveApplication getInstance() {
		return instance;
	}
	
	/**
	 * Order matters here. The instance is set first so code called from here can use getInstance,
	 * and the configuration is loaded before initPageviewHandlers reads handlers from it.
	 */
	@Override
	public void onCreate() {
		VerveApplication.instance = this;
		super.onCreate();

		Logger.logDebug("VerveApplication - onCreate");
		
		this.isTablet = VerveUtils.detectTablet();
		Logger.logDebug(this.isTablet ? "device is TABLET" : "device is PHONE");
		
		// configuration 
		this.api =  new VerveImpl(getApplicationContext(), VerveAppConfig.getAppRegKey(), VerveAppConfig.getAppRegVersion());
		this.configuration = new Configuration();
		try {
			this.configuration.load();
		} catch (IOException e) {
			// A configuration that cannot be loaded stops start-up; the IOException is not
			// attached as the cause.
			throw new IllegalStateException("Invalid configuration");
		}

		// configure page view handlers (after load configuration)
		this.initPageviewHandlers();
		
		// init current location from settings
		Location location = SettingsManager.getInstance().getLastLocation();
		// The saved location sets the api's location before any new fix. currentLocation stays
		// null, so the first fix from a provider is always taken.
		if (location != null) {
			this.api.setLocation(location);
		}
		
		// init comscoring
		comScore.setAppContext(this.getApplicationContext());
		
		// Urban Airship take-off
		this.takeOffUAirship();

	}
		
	public boolean isTablet() {
		return this.isTablet;
	}
	
	// application state
	public boolean isInForeground() {
		// True only for IN_FOREGROUND; IN_BACKGROUND_FOR_EXTERNAL_ACTIVITY counts as not in the
		// foreground.
		return this.appState == AppState.IN_FOREGROUND;
	}
	
	public boolean isPausedForSplashAd() {
		return this.isPausedForSplashAd;
	}
	
	public void setPausedForSplashAd(boolean value) {
		this.isPausedForSplashAd = value;
	}
	
	public boolean isPausedForInterstitialAd() {
		return this.isPausedForInterstitialAd;
	}
	
	public void setPausedForInterstitialAd(boolean value) {
		this.isPausedForInterstitialAd = value;
	}
	
	/**
	 * Acts only on a real change. Entering IN_FOREGROUND starts location listening both here and
	 * in the ad api, and any other state except START stops both. A splash ad starts only on
	 * return from plain IN_BACKGROUND and only when more than splashad_interval ms have passed
	 * since SettingsManager's last splash time. With the default 900000, a return after 10 minutes
	 * shows nothing and one after 20 minutes starts SplashAdActivity.
	 */
	public void setAppState(AppState appState, Activity activity) {
		if (this.appState != appState) {
			AppState prev_state = this.appState;
			this.appState = appState;
			Logger.logDebug("App is changing state: " + prev_state.toString() + " -> " + appState.toString());
			if (this.appState != AppState.START) { 
				if (this.appState == AppState.IN_FOREGROUND) {
					this.registerForLocationUpdates(activity);
					this.api.getAdApi().registerForLocationUpdates(this.getApplicationContext());
					//
					if (prev_state == AppState.IN_BACKGROUND) {
						long interval = (new Date()).getTime() - SettingsManager.getInstance().getSplashAdLast();
						if (this.isSplashAdActive() && interval > this.splashad_interval) {
							Intent i = new Intent(activity, SplashAdActivity.class);
							activity.startActivity(i);
						}
					}
				}
				else {
					this.unregisterForLocationUpdates();
					this.api.getAdApi().unregisterForLocationUpdates(this.getApplicationContext());
				}
			}
		}
	}

	/**
	 * Moves to STOP, which stops location updates, then shuts down the SDK behind YuMeAdUtil if it
	 * was set up. Exceptions during that shutdown are ignored.
	 */
	public void onFinishing() {
		// de-init api
		Logger.logDebug("Root activity is finishing!");
		this.setAppState(AppState.STOP, null);
		// de-init you me sdk
		if (YuMeAdUtil.isYuMeInitialized()) {
			try {
				YuMeAdUtil.getYuMeAdUtil().deInitYuMeSDK();
				YuMeAdUtil.getYuMeAdUtil().cleanUp();
			}
			catch (Exception e) {}
		}
	}
	
	/**
	 * Android calls onTerminate only in emulated processes, not on production devices. Any
	 * exception from UAirship.land() is ignored.
	 */
	public void onTerminate() {
		super.onTerminate();
		// urban airship land
		try {
			UAirship.land();
		}
		catch (Exception e) {}
	}
	
	// Configuration
	
	public Configuration getConfiguration() {
		return this.configuration; 
	}
	
	// VERVE API
	
	public Locale getReRegisterLocale() {
		return this.reregisterLocale;
	}
	
	public void setReRegisterLocale(Locale locale) {
		this.reregisterLocale = locale;
	}
	
	public boolean isVerveApiRegistered() {
		return this.api.isRegistered();
	}
	
	/**
	 * With a null locale the api runs its own registration flow; otherwise it registers with the
	 * given locale.
	 */
	public void registerVerveApi(Locale selectedLocale, RegistrationListener listener) {
		if (selectedLocale != null) this.api.registerWithVerve(selectedLocale, listener);
		else this.api.registerWithVerve(listener);
	}
	
	public ApiInfo api_getApiInfo() {
		return this.api.getApiInfo();
	}
	
	public VerveAdApi api_getVerveAdApi() {
		return this.api.getAdApi();
	}
	
	/**
	 * The unregistered path returns a new empty UserPreferences object instead of asking the api.
	 */
	public UserPreferences api_getUserPreferences() {
		// empty preferences while the api is not registered
		if (!this.isVerveApiRegistered()) {
			return new UserPreferences();
		}
		return this.api.getUserPreferences();
	}
	
	public Locale api_getLocale() {
		return this.api.getLocale();
	}
	
	public void api_getLocales(LocaleListener listener) {
		this.api.getLocales(listener);
	}
	
	/**
	 * Registers first when needed, using the api's current locale, then retries from
	 * onRegistrationFinished. A failed registration is reported through onContentFailed with
	 * RegistrationError. A request to choose a locale is reported the same way with
	 * OopsSomethingWentWrong.
	 */
	public void api_getContent(final ContentRequest request, final ContentListener listener) {
		
		// check registered 
		if (!this.isVerveApiRegistered()) {
			this.registerVerveApi(this.api.getLocale(), new RegistrationListener() {
				public void onRegistrationFinished() {
					// The retry calls api.getContent directly, not this method, so it never starts
					// another registration.
					VerveApplication.this.api.getContent(request, listener);
				}
				public void onRegistrationFailed(VerveError e) {
					listener.onContentFailed(new VerveError(VerveError.Cause.RegistrationError));	
				}
				@Override
				public void onRegistrationLocaleNeeded(List<Locale> locales) {
					listener.onContentFailed(new VerveError(VerveError.Cause.OopsSomethingWentWrong));		
				}
			});
		}
		else {
			this.api.getContent(request, listener);
		}
	}
	
	/**
	 * The last-change time in SettingsManager records when the saved stories or videos changed.
	 * For stories, the cached breaking item with the same guid is also marked, so the breaking
	 * content shows the new saved flag.
	 */
	public void api_saveContent(ContentItem ci, boolean video){
		this.api.save(ci, video);
		// breaking content saved important to refresh saved stories
		if (video) {
			SettingsManager.getInstance().setSavedVideosLastChange((new Date()).getTime());
		}
		else {
			SettingsManager.getInstance().setSavedNewsLastChange((new Date()).getTime());
			this.setBreakingContentSaved(ci, true);
		}
	}
	
	/**
	 * Mirror of api_saveContent: the change time is updated and, for stories, the matching
	 * breaking item is unmarked.
	 */
	public void api_unsaveContent(ContentItem ci, boolean video){
		this.api.unsave(ci, video);
		// breaking content saved important to refresh saved stories
		if (video) {
			SettingsManager.getInstance().setSavedVideosLastChange((new Date()).getTime());
		}
		else {
			SettingsManager.getInstance().setSavedNewsLastChange((new Date()).getTime());
			this.setBreakingContentSaved(ci, false);
		}
	}
	
	public void api_getMedia(MediaListener mediaListener, boolean imgs){
		this.api.getMedia(mediaListener, imgs);
	}
	
	/**
	 * Saving or unsaving any media item updates the saved-photos change time.
	 */
	public void api_saveMedia(MediaItem item, int imgDisplayWidth, int imgDisplayHeight, int imgFullWidth, int imgFullHeight){
		this.api.saveMedia(item, imgDisplayWidth, imgDisplayHeight, imgFullWidth, imgFullHeight);
		SettingsManager.getInstance().setSavedPhotosLastChange((new Date()).getTime());
	}
	
	public void api_unsaveMedia(MediaItem item){
		this.api.unsaveMedia(item);
		SettingsManager.getInstance().setSavedPhotosLastChange((new Date()).getTime());
	}
	
	public void api_isMediaSaved(IsMediaSavedListener isMediaSavedListener, String url){
		this.api.isMediaSaved(isMediaSavedListener, url);
	}
	
	public void api_getFullImagePath(MediaListener mediaListener, String url, int fullImageWidth, int fullImageHeight){
		this.api.getFullImagePath(mediaListener, url, fullImageWidth, fullImageHeight);
	}
	
	/**
	 * Same register-then-retry pattern as api_getContent, with failures reported through
	 * onSearchFailed.
	 */
	public void api_search(final SearchRequest request, final SearchListener listener) {
		if (!this.isVerveApiRegistered()) {
			this.registerVerveApi(this.api.getLocale(), new RegistrationListener() {
				public void onRegistrationFinished() {
					VerveApplication.this.api.search(request, listener);
				}
				public void onRegistrationFailed(VerveError e) {
					listener.onSearchFailed(new VerveError(VerveError.Cause.RegistrationError));	
				}
				@Override
				public void onRegistrationLocaleNeeded(List<Locale> locales) {
					listener.onSearchFailed(new VerveError(VerveError.Cause.OopsSomethingWentWrong));		
				}
			});
		}
		else {
			this.api.search(request, listener);
		}
	}

	/**
	 * Same register-then-retry pattern, with failures reported through onContentLookupFailed.
	 */
	public void api_contentLookup(final ContentLookupRequest request, final ContentLookupListener listener) {
		if (!this.isVerveApiRegistered()) {
			this.registerVerveApi(this.api.getLocale(), new RegistrationListener() {
				public void onRegistrationFinished() {
					VerveApplication.this.api.contentLookup(request, listener);
				}
				public void onRegistrationFailed(VerveError e) {
					listener.onContentLookupFailed(new VerveError(VerveError.Cause.RegistrationError));	
				}
				@Override
				public void onRegistrationLocaleNeeded(List<Locale> locales) {
					listener.onContentLookupFailed(new VerveError(VerveError.Cause.OopsSomethingWentWrong));		
				}
			});
		}
		else {
			this.api.contentLookup(request, listener);
		}
	}

	
	public void api_setCapiStatusListener(CapiStatusListener capiStatusListener){
		this.api.setCapiStatusListener(capiStatusListener);
	}
		
	public void api_reset() {
		this.api.reset();
	}
	
	public void api_flushPageviews() {
		Logger.logDebug("Flushing page reports");
		this.api.flushPageviews();
	}
	
	public String api_getDeviceId() {
		return this.api.getDeviceId();
	}
	
	// other

	public boolean isVerveContetHierarchyRequired() {
		// True until a hierarchy is set, and true again after clearVerveContetHierarchy.
		return this.hierarchy == null;
	}
	
	/**
	 * Returns the cached hierarchy at once when present. Otherwise it wraps the listener so the
	 * result goes through setHierarchy before the caller sees it, registering the api first if
	 * needed.
	 */
	public void ensureVerveContetHierarchy(final HierarchyListener listener) {
		if (this.hierarchy != null) {
			listener.onHierarchyRecieved(this.hierarchy);
		}
		else {
			final HierarchyListener l = new HierarchyListener() {
				public void onHierarchyRecieved(DisplayBlock result) {
					VerveApplication.this.setHierarchy(result);
					// Passes the stored field, which is the same object as result, now with the
					// saved-item blocks added.
					listener.onHierarchyRecieved(VerveApplication.this.hierarchy);
				}
				public void onHierarchyFailed(VerveError e) {
					listener.onHierarchyFailed(e);
				}
			};
			if (!this.isVerveApiRegistered()) {
				this.registerVerveApi(this.api.getLocale(), new RegistrationListener() {
					public void onRegistrationFinished() {
						VerveApplication.this.api.getContetHierarchy(l);
					}
					public void onRegistrationFailed(VerveError e) {
						listener.onHierarchyFailed(new VerveError(VerveError.Cause.RegistrationError));	
					}
					@Override
					public void onRegistrationLocaleNeeded(List<Locale> locales) {
						listener.onHierarchyFailed(new VerveError(VerveError.Cause.OopsSomethingWentWrong));		
					}
				});
			}
			else {
				this.api.getContetHierarchy(l);
			}
		}
	}
	
	/**
	 * Order matters. Saved blocks are added to the full tree before the menu copy is made, so they
	 * appear in the menu too. The weather search runs on the menu copy, and the breaking search
	 * runs on the full tree because cleanUpBlocks drops breaking blocks. Handlers get the full
	 * tree, and ad settings are then read again.
	 */
	private void setHierarchy(DisplayBlock hierarchy) {
		this.addAdditionalBlocks(hierarchy);
		this.hierarchy = hierarchy;
		this.menuHierarchy = this.cleanUpBlocks(hierarchy);
		// accuweather
		this.findAccuWeatherBlock(this.menuHierarchy);
		this.setBreakingDisplayBlocks(hierarchy.getDisplayBlocks());
		// page view handlers
		for (PageviewHandler listener : this.pageviewHandlers) {
			listener.setHierarchy(hierarchy);
		}
		// splashad
		this.initSplashAd();
		// interstitial ad
		this.initInterstitialAd();
	}
	
	/**
	 * Throws rather than returning null, so a caller that skipped ensureVerveContetHierarchy fails
	 * at once.
	 */
	public DisplayBlock getMenuHierarchy(){
		if (this.menuHierarchy == null) {
			throw new IllegalStateException("Ensure Verve Contet Hierarchy");
		}
		return this.menuHierarchy;
	}
	
	/**
	 * Resets everything derived from the hierarchy, the breaking cache time included, so the next
	 * ensure call fetches and rebuilds all of it.
	 */
	public void clearVerveContetHierarchy() {
		this.hierarchy = null;
		this.menuHierarchy = null;
		this.breakingDisplayBlocks = null;
		this.breakingContent = null;
		this.breakingContentLastUpdate = 0;
		this.accuWeatherParentBlockStack = null;
		this.accuWeatherBlock = null;
		this.clearCachedDataAndBlocks();
	}

	/**
	 * Also resets the content-change counter, so interstitial counting starts over.
	 */
	public void clearCachedDataAndBlocks() {
		this.cachedListCities = null;
		this.cachedListLocalesOnOrientation = null;
		this.cachedListContentOnOrientation = null;
		this.searchDisplayBlock = null;
		this.searchContentItems = null;
		this.detailsDisplayBlock = null;
		this.detailsContentItems = null;
		this.mixedMediaItems = null;
		this.accuWeatherData = null;
		//
		this.count_content_changed = 0;
	}
	
	// "Saved Stories", "Saved Photos", "Saved Videos"
	private void addAdditionalBlocks(final DisplayBlock root) {
				
		// "Saved Stories"
		int order = -1;
		// Appends up to three blocks to the root's direct children, ordered after the largest
		// existing display order. If the children have orders 0, 3 and 7, saved stories gets 8,
		// saved photos 9 and saved videos 10, or 9 when there is no photo block. With no children,
		// order starts at -1 and becomes 0.
		for (DisplayBlock db : root.getDisplayBlocks()) {
			order = Math.max(db.getDisplayOrder(),order);
		}
		order++; // after last block
		
		DisplayBlock sb1 = new DisplayBlock();
		// Fixed ids give the synthetic block the same id each time the hierarchy is rebuilt.
		sb1.setId(8951);
		sb1.setAdCategoryId(999);
		sb1.setName(VerveApplication.getInstance().getString(R.string.saved_stories));
		sb1.setPartnerModuleId(PartnerModules.SAVED_STORIES);
		sb1.setParentId(root.getId());
		sb1.setType("savedNews");
		sb1.setContentType("");
		sb1.setIconStyle("EditorialSaved.png");
		sb1.setDisplayOrder(order);
		root.addDisplayBlock(sb1);
		
		// "Saved Photos" if a photo block is in the hierarchy
		if (findPhotoGalleryBlock(root)) {
			// Orders stay consecutive, so saved videos directly follows saved stories when there
			// is no photo block.
			order++;	

			DisplayBlock sb2 = new DisplayBlock();
			sb2.setId(8952);
			sb2.setAdCategoryId(999);
			sb2.setName(VerveApplication.getInstance().getString(R.string.saved_photos));
			sb2.setPartnerModuleId(PartnerModules.SAVED_PHOTOS);
			sb2.setParentId(root.getId());
			sb2.setType("savedPhotos");
			sb2.setContentType("");
			sb2.setIconStyle("PhotosSaved.png");
			sb2.setDisplayOrder(order);
			root.addDisplayBlock(sb2);
		}
		
		// "Saved Videos" if a video block is in the hierarchy
		if (findVideoGalleryBlock(root)) {
			order++;
			
			DisplayBlock sb3 = new DisplayBlock();
			sb3.setId(8953);
			sb3.setAdCategoryId(999);
			sb3.setName(VerveApplication.getInstance().getString(R.string.saved_videos));
			sb3.setPartnerModuleId(PartnerModules.SAVED_VIDEOS);
			sb3.setParentId(root.getId());
			sb3.setType("savedVideos");
			sb3.setContentType("");
			sb3.setIconStyle("VideoSaved.png");
			sb3.setDisplayOrder(order);
			root.addDisplayBlock(sb3);
		}		
	}
	
	/**
	 * Depth-first search, root included, for any block whose type contains "photo"
	 * (case-sensitive); it stops at the first match. It runs after saved stories is added, and
	 * that block's type "savedNews" does not match.
	 */
	private boolean findPhotoGalleryBlock(DisplayBlock b) {
		if (b.getType().contains("photo")) return true;
		for(DisplayBlock child : b.getDisplayBlocks()) {
			if (findPhotoGalleryBlock(child)) return true; 
		}
		return false;
	}
	
	/**
	 * Same search as findPhotoGalleryBlock, but for "video" in the type.
	 */
	private boolean findVideoGalleryBlock(DisplayBlock b) {
		if (b.getType().contains("video")) return true;
		for(DisplayBlock child : b.getDisplayBlocks()) {
			if (findVideoGalleryBlock(child)) return true; 
		}
		return false;
	}
	
	/**
	 * Builds a new tree from b.duplicate() plus cleaned copies of the children it keeps, so the
	 * full hierarchy is left as it is. Removing a block also removes its whole subtree from the
	 * menu.
	 */
	private DisplayBlock cleanUpBlocks(final DisplayBlock b) {
		DisplayBlock ret = b.duplicate();
		for(DisplayBlock block : b.getDisplayBlocks()){
			// remove blocks the menu can't show
			boolean remove = false;
			String reason = "";
			// Breaking blocks never enter the menu; findBreakingDisplayBlocks finds them
			// separately in the full tree.
			if (block.isBreaking()) {
				remove = true;
				reason = "breaking block";
			}
			else if (block.getType().contains("Grouping") && block.getDisplayBlocks().isEmpty()) {
				remove = true;
				reason = "empty grouping block";
			}
			else if (block.getType().contains("staticLink")) {
				String url = block.getXmlUrl();
				if (url.contains("wlappurl")) {
					if (!url.contains("accuweather") && !url.contains("usernews")) {
						// check if we have view for this type of url
						Uri uri = Uri.parse(url);
						Configuration configration = VerveApplication.getInstance().getConfiguration();
						VerveFragment customFragment = configration.getPublisher().getFragmentFor(uri);
						if (customFragment == null) {
							remove  = true;
							reason = "we don't know how to handle: " + url;
						}
					}
				}
			}
			if (remove) {
				Logger.logDebug("removed \"" + block.getName() + "\" from menu hierarchy - " + reason);
			}
			else {
				// The recursion cleans every kept level, so removals apply at any depth.
				ret.addDisplayBlock(cleanUpBlocks(block));
			}
		}
		return ret;
	}
	
	private void setBreakingDisplayBlocks(List<DisplayBlock> displayBlocks) {
		this.breakingDisplayBlocks = findBreakingDisplayBlocks(displayBlocks);		
	}
	
	/**
	 * Collects blocks that are both breaking and of type "contentModule", in tree order. A match
	 * is not searched further; any other block, breaking or not, is searched below. Example: a
	 * grouping with children A (breaking contentModule) and B (contentModule, not breaking) gives
	 * [A].
	 */
	private List<DisplayBlock> findBreakingDisplayBlocks(List<DisplayBlock> displayBlocks) {
		if (displayBlocks.isEmpty()) {
			// Empty input returns the shared immutable empty list, so callers must not add to the
			// result.
			return Collections.<DisplayBlock> emptyList();
		}
		else {
			List<DisplayBlock> ret = new ArrayList<DisplayBlock>();
			for (DisplayBlock displayBlock : displayBlocks) {
				if (displayBlock.isBreaking() && "contentModule".equals(displayBlock.getType())) {
					ret.add(displayBlock);
				} 
				else {
					List<DisplayBlock> found = findBreakingDisplayBlocks(displayBlock.getDisplayBlocks());
					if (!found.isEmpty()) {
						ret.addAll(found);
					}
				}
			}
			return ret; 
		}
	}
	
	/**
	 * Marks only the first item with a matching guid, then leaves both loops through the label.
	 * The same story in a second breaking block keeps its old flag.
	 */
	private void setBreakingContentSaved(ContentItem item, boolean saved) {
		if (this.breakingContent != null) {
			breaking: for (BreakingContent bc : this.breakingContent) {
				for (ContentItem ci : bc.getContentItems()) {
					if (ci.getGuid().equals(item.getGuid())) {
						ci.setSaved(saved);
						break breaking;
					}
				}
			}
		}
	}
	
	/**
	 * Returns the cached content while it is fresh. Otherwise it sends one request per breaking
	 * block and answers once every request has answered. A failed block still adds an entry with
	 * an empty item list, so the count reaches the total. Example: with three blocks where one
	 * fails, the listener gets three entries, one of them empty.
	 */
	public void getBreakingContent(final BreakingContentListener listener) {
		
		// if loading already notify listener
		if (this.breakingContentLoading) {
			// A call during loading gets the previous list or an empty one, not the pending
			// result.
			listener.onContentRecieved(this.breakingContent != null ? this.breakingContent : new ArrayList<BreakingContent>());
			return;
		}
		
		// if is updated depending on settings - return immediately 
		if (this.breakingContent != null && (new Date()).getTime() - this.breakingContentLastUpdate < REFRESH_BREAKING_NEWS_PERIOD) {
			Logger.logDebug("content for breaking news bar is up-to-date");
			listener.onContentRecieved(this.breakingContent);
		}
		else {
			// if no breaking display blocks available - return error
			if (this.breakingDisplayBlocks == null || this.breakingDisplayBlocks.size() == 0) {
				Logger.logDebug("loading content for breaking news bar failed - no breaking DisplayBlock");
				listener.onContentFailed(new IllegalStateException("no breaking DisplayBlock"));
			}
			else {		
				Logger.logDebug("loading content for breaking news bar - breaking DisplayBlocks:" + this.breakingDisplayBlocks.size());
				// prepare
				this.breakingContentLoading = true;
				// Shared by every request's listener. Its size counts the answers, so completion
				// does not depend on which block answers last.
				final List<BreakingContent> bc = new ArrayList<BreakingContent>();
				final int breakingCount = this.breakingDisplayBlocks.size();
				ContentListener l;
				// do requests				
				for (int i = 0; i < this.breakingDisplayBlocks.size(); i++) {
					final DisplayBlock b = this.breakingDisplayBlocks.get(i);
					l = new ContentListener() {
						public void onContentRecieved(ContentResponse contentResponse) {
							// Entries are added in the order answers arrive, which may differ from
							// the order of breakingDisplayBlocks.
							bc.add(new BreakingContent(contentResponse.getDisplayBlock(), contentResponse.getItems()));
							// finish
							if (bc.size() == breakingCount) {
								Logger.logDebug("loading content for breaking news bar finished");
								VerveApplication.this.breakingContent = bc;
								VerveApplication.this.breakingContentLastUpdate = (new Date()).getTime();
								VerveApplication.this.breakingContentLoading = false;
								listener.onContentRecieved(VerveApplication.this.breakingContent);
							}
						}
						public void onContentFailed(VerveError error) {
							bc.add(new BreakingContent(b, new ArrayList<ContentItem>()));
							// finish
							if (bc.size() == breakingCount) {
								Logger.logDebug("loading content for breaking news bar finished - 1 or more failed!!!");
								VerveApplication.this.breakingContent = bc;
								VerveApplication.this.breakingContentLastUpdate = (new Date()).getTime();
								VerveApplication.this.breakingContentLoading = false;
								listener.onContentRecieved(VerveApplication.this.breakingContent);
							}
						}
					};
					// Requests go straight to the api without the register-first wrapper, since
					// breaking blocks exist only after the hierarchy was fetched.
					this.api.getContent(new ContentRequest(b), l);
				}
			}
		}
	}
	
	/**
	 * Pairs a breaking block with its items; setBreakingContentSaved updates the saved flag on
	 * these ContentItem objects.
	 */
	public static class BreakingContent {
		private DisplayBlock displayBlock;
		private List<ContentItem> contentItems;
		public BreakingContent(DisplayBlock displayBlock, List<ContentItem> contentItems) {
			this.displayBlock = displayBlock;
			this.contentItems = contentItems;
		}
		public DisplayBlock getDisplayBlock() {
			return this.displayBlock;
		}
		public List<ContentItem> getContentItems() {
			return this.contentItems;
		}
	}
	
	// cached data on orientation
		
	public List<AccuWeatherCity> getCachedListCities() {
		return cachedListCities;
	}

	public void setCachedListCities(List<AccuWeatherCity> cachedListCities) {
		this.cachedListCities = cachedListCities;
	}

	public ContentResponse getCachedListContentOnOrientation() {
		return cachedListContentOnOrientation;
	}

	public void setCachedListContentOnOrientation(
			ContentResponse cachedListContentOnOrientation) {
		this.cachedListContentOnOrientation = cachedListContentOnOrientation;
	}

	public List<Locale> getCachedListLocalesOnOrientation() {
		return cachedListLocalesOnOrientation;
	}

	public void setCachedListLocalesOnOrientation(
			List<Locale> cachedListLocalesOnOrientation) {
		this.cachedListLocalesOnOrientation = cachedListLocalesOnOrientation;
	}

	public void setCachedShareContentItem(ContentItem cachedShareContentItemOnOrientation) {
		this.cachedShareContentItemOnOrientation = cachedShareContentItemOnOrientation;	
	}
	
	public void setCachedShareDisplayBlock(DisplayBlock cachedShareDisplayBlockOnOrientation) {
		this.cachedShareDisplayBlockOnOrientation = cachedShareDisplayBlockOnOrientation;
	}
	
	public ContentItem getCachedShareContentItem() {
		return this.cachedShareContentItemOnOrientation;
	}
	
	public DisplayBlock getCachedShareDisplayBlock() {
		return this.cachedShareDisplayBlockOnOrientation;
	}
		
	// search
	
	public DisplayBlock getSearchBlock() {
		return this.searchDisplayBlock;
	}
	
	public void setSearchBlock(DisplayBlock searchBlock) {
		this.searchDisplayBlock = searchBlock;
	}
	
	public List<ContentItem> getSearchContentItems() {
		return searchContentItems;
	}

	public void setSearchContentItems(List<ContentItem> searchContentItems) {
		this.searchContentItems = searchContentItems;
	}
	
	public DisplayBlock getDetailsDisplayBlock() {
		return detailsDisplayBlock;
	}

	public void setDetailsDisplayBlock(DisplayBlock detailsDisplayBlock) {
		this.detailsDisplayBlock = detailsDisplayBlock;
	}

	public List<ContentItem> getDetailsContentItems() {
		return detailsContentItems;
	}

	public void setDetailsContentItems(List<ContentItem> detailsContentItems) {
		this.detailsContentItems = detailsContentItems;
	}
	
	public List<MediaItem>  getMixedMediaItems() {
		return mixedMediaItems;
	}
	
	public void setMixedMediaItems(List<MediaItem> mixedMediaItems) {
		this.mixedMediaItems = mixedMediaItems;
	}
	
	// accuweather
	
	public Stack<DisplayBlock> getAccuWeatherParentBlockStack() {
		// Created on first use, so findAccuWeatherBlock can add to it after setting it to null.
		if (this.accuWeatherParentBlockStack == null) {
			this.accuWeatherParentBlockStack = new Stack<DisplayBlock>();
		}
		return this.accuWeatherParentBlockStack;
	}
	
	public void setAccuWeatherParentBlockStack(Stack<DisplayBlock> parentBlockStack) {
		this.accuWeatherParentBlockStack = parentBlockStack;
	}
	
	/**
	 * Returns whether b or any block below it is the weather block; the first match in depth-first
	 * order wins. On a match the stack is reset, then each ancestor inserts itself at index 0 as
	 * the recursion unwinds, so the stack ends root first. For root > Weather > Forecast, it
	 * becomes [root, Weather].
	 */
	private boolean findAccuWeatherBlock(DisplayBlock b){
		String s = b.getXmlUrl();
		if (s != null && s.contains("wlappurl") && s.contains("accuweather")) {
			this.accuWeatherParentBlockStack = null;
			this.accuWeatherBlock = b;
			return true;
		}
		else {
			for(DisplayBlock child : b.getDisplayBlocks()) {
				if (findAccuWeatherBlock(child)) {
					this.getAccuWeatherParentBlockStack().add(0, b);
					return true;
				}
			}
			return false;
		}
	}	
	
	public DisplayBlock getAccuWeatherBlock() {
		return this.accuWeatherBlock;
	}
	
	public AccuWeatherData getWeatherData() {
		return this.accuWeatherData;
	}
	
	public void setWeatherData(AccuWeatherData data) {
		this.accuWeatherData = data;
	}
	
	/**
	 * Returns cached data when not forced and less than 30 minutes old. Otherwise it loads with
	 * the first location source available: the chosen weather location id; then the last device
	 * location when location mode is 0; then the saved postal code when mode is 1 and the code is
	 * non-empty and not "0"; else the "loc" parameter of the weather block's url. Loaded data is
	 * not stored by this method.
	 */
	public void refreshWeatherData(boolean force, Context context, final AccuWeatherDataListener listener) {
		// For data updated 20 minutes ago, a call that is not forced returns it at once; at 31
		// minutes it reloads.
		if (!force && accuWeatherData != null && (new Date()).getTime() - accuWeatherData.getLastUpdate().getTime() < REFRESH_WEATHER_DATA_PERIOD) {
			listener.onWeatherDataRecieved(accuWeatherData);
		}
		else {
			if (accuWeatherBlock != null) {

				AccuWeatherLoader weatherLoader = new AccuWeatherLoader(context);
				if (SettingsManager.getInstance().getWeatherLocation() != null) {
					weatherLoader.loadWeatherData(SettingsManager.getInstance().getWeatherLocation().getLocationId(), listener);
				}
				else if (SettingsManager.getInstance().getLocationMode() == 0 && SettingsManager.getInstance().getLastLocation() != null) {
					weatherLoader.loadWeatherData(SettingsManager.getInstance().getLastLocation(), listener);
				}
				else if (SettingsManager.getInstance().getLocationMode() == 1 && SettingsManager.getInstance().getLastPostal().length() > 0 && !SettingsManager.getInstance().getLastPostal().equals("0") ) {
					weatherLoader.loadWeatherData(SettingsManager.getInstance().getLastPostal(),listener);
				}
				else {
					// fall back to the "loc" query parameter of the AccuWeather block's XmlUrl
					Uri accuWeatherUrl = Uri.parse(this.accuWeatherBlock.getXmlUrl());
					// Null when the url has no "loc" parameter; that null is passed on to the
					// loader as it is.
					String zip = accuWeatherUrl.getQueryParameter("loc");
					weatherLoader.loadWeatherData(zip,listener);
				}
			}
			else {
				listener.onWeatherDataFailed(new IllegalStateException("AccuWeatherBlock is null"));
			}
		}
	}
	
	// splashad
	
	public void initSplashAd() {
		// Reads splash settings from user preferences with lower bounds. A timeout below 3000 ms
		// is raised to 3000, so a stored 1000 becomes 3000 and 5000 stays. Duration and interval
		// fall back to 4000 and 900000 ms when they are zero or negative.
		UserPreferences prefs_user = this.api.getUserPreferences();
		if (prefs_user != null) {
			this.splashad_active = prefs_user.getBoolean("splashad_active", true);
			// timeout in ms
			this.splashad_timeout = prefs_user.getInt("splashad_timeout", 3000);
			if (this.splashad_timeout < 3000)
				this.splashad_timeout = 3000;
			// duration in ms
			this.splashad_duration = prefs_user.getInt("splashad_duration", 4000);
			if (this.splashad_duration <= 0)
				this.splashad_duration = 4000;
			// interval in ms
			this.splashad_interval = prefs_user.getInt("splashad_interval", 900000);
			if (this.splashad_interval <= 0)
				this.splashad_interval = 900000;
		}
	}
	
	public boolean isSplashAdActive() {
		return this.splashad_active;
	}
	
	public int getSplashAdTimeout() {
		return this.splashad_timeout;
	}
	
	public int getSplashAdDuration() {
		return this.splashad_duration;
	}
	
	public int getSplashAdInterval() {
		return this.splashad_interval;
	}
	
	// interstitial ad
	
	public void initInterstitialAd() {
		// Resets the pending-request state so a new hierarchy does not start with a request stuck
		// as pending; the content-change counter is left unchanged.
		this.interstitial_request_time = 0;
		this.interstitial_request_in_progress = false;
		UserPreferences prefs_user = this.api.getUserPreferences();
		if (prefs_user != null) {
			this.interstitial_active = prefs_user.getBoolean("interstitial_active", true);
			// timeout in ms
			this.interstitial_timeout = prefs_user.getInt("interstitial_timeout", 3000);
			if (this.interstitial_timeout < 3000)
				this.interstitial_timeout = 3000;
			// frequency
			this.interstitial_frequency = prefs_user.getInt("interstitial_frequency", 5);
			// Only negative values fall back to 5. A frequency of 0 is kept, and then every
			// content change passes the count check.
			if (this.interstitial_frequency < 0)
				this.interstitial_frequency = 5;
			// interval in ms
			this.interstitial_interval = prefs_user.getInt("interstitial_interval", 60000);
			if (this.interstitial_interval <= 0)
				this.interstitial_interval = 60000;
		}
	}
	
	/**
	 * Each content change is counted toward the interstitial threshold before the show check runs.
	 */
	public void reportContentChanged(DisplayBlock parentDisplayBlock, Activity activity) {
		this.count_content_changed++;
		this.showInterstitialAd(parentDisplayBlock, activity);
	}
	
	/**
	 * Requests an ad only when every check passes: ads are active, more than
	 * interstitial_frequency changes have happened, a menu tree exists, more than
	 * interstitial_interval ms have passed since the last ad shown, and no request is pending.
	 * With the defaults, the sixth change at least a minute after the last ad starts a request.
	 * The counter resets when a request starts, so a failed or late ad needs six more changes.
	 */
	private void showInterstitialAd(DisplayBlock parentDisplayBlock, final Activity activity) {
		if (this.interstitial_active) {
			if (this.count_content_changed > this.interstitial_frequency) {
				if (menuHierarchy != null) {
					long interval = (new Date()).getTime() - SettingsManager.getInstance().getInterstitialAdLast();
					if (interval > this.interstitial_interval) {
						if (!this.interstitial_request_in_progress) {
							final InterstitialAd interstitialAd = new InterstitialAd(activity, this.api.getAdApi());  
							// ad size
							interstitialAd.setInterstitialAdSize(this.isTablet() ? FullscreenAdSize.TABLET : FullscreenAdSize.PHONE);
							interstitialAd.setInterstitialAdListener(new InterstitialAdListener() {
								public void onAdFailed() {
									Logger.logWarning("Loading interstitial ad failed.");
									// clean up
									interstitialAd.cleanUp();
									VerveApplication.this.interstitial_request_in_progress = false;
								}
								public void onAdReady() {
									// The ad is dropped if it arrives interstitial_timeout ms or
									// more after the request, or the activity is gone or
									// finishing, or the app is not in the foreground. With the
									// 3000 ms default, an ad ready after 2500 ms is shown and one
									// ready after 3200 ms is discarded.
									long wait = (new Date()).getTime() - VerveApplication.this.interstitial_request_time;
									boolean condition_outdated = wait >= VerveApplication.this.interstitial_timeout;
									boolean condition_activity = activity == null || activity.isFinishing();
									boolean condition_app_in_foreground = !VerveApplication.this.isInForeground();
									if (condition_outdated || condition_activity || condition_app_in_foreground) {
										Logger.logDebug("Interstitial ad loaded and ready for display - too late!");
										// clean up
										interstitialAd.cleanUp();
									}
									else {
										Logger.logDebug("Interstitial ad loaded and ready for display.");
										try {
											VerveApplication.this.setPausedForInterstitialAd(true);
											interstitialAd.display();
											// The last-shown time is written only after display()
											// returns, so a display that throws does not start the
											// interval.
											SettingsManager.getInstance().setInterstitialAdLast((new Date()).getTime());
										} catch (Exception e) {
											Logger.logWarning("Displaying interstitial ad failed.", e);
											// clean up on failure
											interstitialAd.cleanUp();
										}
									}
									// Cleared on every path through onAdReady so the next change
									// can request again.
									VerveApplication.this.interstitial_request_in_progress = false;
								}
							});
							// State is set before the request is sent, so a callback that arrives
							// at once already sees the request as pending and its start time set.
							this.count_content_changed = 0;
							this.interstitial_request_in_progress = true;
							this.interstitial_request_time = (new Date()).getTime();
							// With no parent block, the menu root is passed instead.
							AdUtil.requestInterstitialAd(interstitialAd, parentDisplayBlock == null ? menuHierarchy : parentDisplayBlock);
							Logger.logDebug("Request for new interstitial ad.");
						}
						else {
							Logger.logDebug("Request for new interstitial ad canceled. Request already in progress.");
						}
					}
					else {
						Logger.logDebug("Request for new interstitial ad canceled. It was shown " + interval + "ms ago.");
					}
				}
			}
		}
	}
	
	// Urban Airship
	
	private void setUAComponentsEnabled(boolean value) {
		// COMPONENT_ENABLED_STATE_DEFAULT restores the manifest's own setting instead of forcing
		// the component on. DONT_KILL_APP keeps the running process alive while the change is
		// applied.
		int flag = value ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		Logger.logDebug("Urban Airship components enabled: "+value);
		PackageManager mng = this.getPackageManager();
		mng.setComponentEnabledSetting(new ComponentName(this.getApplicationContext(), CoreReceiver.class), flag, PackageManager.DONT_KILL_APP);
		mng.setComponentEnabledSetting(new ComponentName(this.getApplicationContext(), GCMPushReceiver.class), flag, PackageManager.DONT_KILL_APP);
		mng.setComponentEnabledSetting(new ComponentName(this.getApplicationContext(), PushService.class), flag, PackageManager.DONT_KILL_APP);
		mng.setComponentEnabledSetting(new ComponentName(this.getApplicationContext(), EventService.class), flag, PackageManager.DONT_KILL_APP);
		mng.setComponentEnabledSetting(new ComponentName(this.getApplicationContext(), IntentReceiver.class), flag, PackageManager.DONT_KILL_APP);
		mng.setComponentEnabledSetting(new ComponentName(this.getApplicationContext(), UrbanAirshipProvider.class), flag, PackageManager.DONT_KILL_APP);
	}
	
	/**
	 * Runs setup at most once per process: after a successful take-off the flag stays false and
	 * later calls just return true. When both key pairs are set, the production keys are used; the
	 * development pair is used only if the production key or secret is missing. Without a full key
	 * pair or a GCM sender id, the push components are disabled and false is returned, and a later
	 * call tries again.
	 */
	public boolean takeOffUAirship() {
		if (this.needToCallUAirshipTakeOff) {
			SharedPreferences settings = SettingsManager.getInstance().getUAirshipSettings();
			// check configuration
			String ua_key = settings.getString("ua-key", null);
			String ua_secret = settings.getString("ua-secret", null);
			String ua_key_dev = settings.getString("ua-key-dev", null);
			String ua_secret_dev = settings.getString("ua-secret-dev", null);
			String ua_gcm_id = settings.getString("ua-gcm-id", null);
			// do take off
			if ((ua_key != null && ua_secret != null || ua_key_dev != null && ua_secret_dev != null) && ua_gcm_id != null) {
				// enable
				this.setUAComponentsEnabled(true);
				// init
		        AirshipConfigOptions ua_opt = new AirshipConfigOptions();
		        // gcm
		        ua_opt.transport = "gcm";
		        ua_opt.gcmSender = ua_gcm_id;
		        // take off production or development
	        	if (ua_key != null && ua_secret != null) {
	        		ua_opt.inProduction = true;
	        		ua_opt.productionAppKey = ua_key;
	        		ua_opt.productionAppSecret = ua_secret;
	        		Log.i("VervePush", "Urban Airship take-off - key:" + ua_key + ", gcm_id:" + ua_gcm_id);
	        	}
	        	else if (ua_key_dev != null && ua_secret_dev != null) {
	        		ua_opt.inProduction = false;
	        		ua_opt.developmentAppKey = ua_key_dev;
	        		ua_opt.developmentAppSecret = ua_secret_dev;
	        		Log.i("VervePush", "Urban Airship take-off - key_dev:" + ua_key_dev + ", gcm_id:" + ua_gcm_id);
	        	}
	            // take off
		        UAirship.takeOff(this, ua_opt);
		        PushManager.shared().setIntentReceiver(IntentReceiver.class);
		        // 
		        this.needToCallUAirshipTakeOff = false;
			} else {
				// disable
				this.setUAComponentsEnabled(false);
				Log.i("VervePush", "Urban Airship take-off not possible - key, secret or gcm id is null");
			}
		}
		return !this.needToCallUAirshipTakeOff;
	}
	
	public void clearUAirshipNotifications() {
		// cancelAll removes every notification this app has posted, not only push ones.
		NotificationManager notificationManager = 	(NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    	notificationManager.cancelAll();
	}
	
	// Page View Reporting
	
	private void initPageviewHandlers() {
		// Each handler gets this application and the api before it is stored, so the report
		// methods can call it at once; setHierarchy later passes each handler the hierarchy.
		List<PageviewHandler> handlers = configuration.getPageviewHandlers();
		for (PageviewHandler handler : handlers) {
			handler.init(this, api);
			pageviewHandlers.add(handler);
		}
	}
	
	/**
	 * Each report method passes the call to every handler in configuration order, and does nothing
	 * when there are no handlers.
	 */
	public void reportCustomPageview(String viewName, Integer categoryId, Integer partnerModuleId) {
		for(PageviewHandler listener : this.pageviewHandlers){
			listener.reportCustomPageview(viewName, categoryId, partnerModuleId);
		}
	}
	
	public void reportPageView(DisplayBlock displayBlock, ContentItem item, boolean onSwipe, DisplayBlock visibleBrackingBlock){
		for(PageviewHandler listener : this.pageviewHandlers){
			listener.reportPageview(displayBlock, item, onSwipe, visibleBrackingBlock);
		}
	}
	
	public void reportVideo(DisplayBlock displayBlock, ContentItem item, int event){
		for(PageviewHandler listener : this.pageviewHandlers){
			listener.reportVideo(displayBlock, item, event);
		}
	}
	
	public void reportPhoto(DisplayBlock displayBlock, ContentItem item, final MediaItem media, boolean onSwipe){
		for(PageviewHandler listener : this.pageviewHandlers){
			listener.reportPhoto(displayBlock, item, media, onSwipe);
		}
	}
	
	public void reportSharing(DisplayBlock displayBlock, ContentItem item, String shareType) {
		for(PageviewHandler listener : this.pageviewHandlers){
			listener.reportShare(displayBlock, item, shareType);
		}		
	}
	
	public void reportStaticLinking(DisplayBlock displayBlock, ContentItem item, String url, DisplayBlock visibleBrackingBlock) {
		for(PageviewHandler listener : this.pageviewHandlers){
			listener.reportStaticLink(displayBlock, item, url, visibleBrackingBlock);
		}
		
	}
	
	public void reportTappingBreakingNewsBar(DisplayBlock displayBlock, ContentItem item){
		for(PageviewHandler listener : this.pageviewHandlers){
			listener.reportTappingBreakingNewsBar(displayBlock, item);
		}
	}
	
	public void reportTappingPushNotification(){
		for(PageviewHandler listener : this.pageviewHandlers){
			listener.reportTappingPushNotification();
		}
	}
	
	public void reportSplashAdRequest() {
		for(PageviewHandler listener : this.pageviewHandlers){
			listener.reportSplashAdRequest();
		}		
	}
	
	public void reportInterstitialAdRequest() {
		for(PageviewHandler listener : this.pageviewHandlers){
			listener.reportInterstitialAdRequest();
		}		
	}
	
	// LOCATION
	
	public void registerForLocationUpdates(Activity activity) {
		// Unregisters first, so repeated calls do not add more registrations. With neither network
		// nor GPS enabled, it only asks for a postal code when nothing is saved. Otherwise it
		// listens to each enabled provider with the 15-minute and 500 m limits and offers each
		// provider's last known fix to setCurrentLocation. The postal dialog needs an activity, so
		// calls with null, such as the one from onProviderEnabled, never show it.
		this.unregisterForLocationUpdates();
		Logger.logDebug("Register for location updates");
		LocationManager locationManager = (LocationManager) VerveApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
		if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) &&
			!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			Logger.logDebug("Providers not enabled");
			if (SettingsManager.getInstance().getLastLocation() == null &&
				SettingsManager.getInstance().getLastPostal().length() == 0 && activity != null) {
				VerveUtils.showPostalDialog(VerveApplication.getInstance().getString(R.string.error_unable_to_retrieve_location), activity);
			}
		} 
		else {
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_MIN_TIME, LOCATION_MIN_DISTANCE, this.locationUpdateHandler);
				Logger.logDebug("Listening for network location updates");
				// getLastKnownLocation may return null, and setCurrentLocation ignores null.
				this.setCurrentLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
			}
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				try {
					
					// An IllegalArgumentException from the GPS calls is only logged; network
					// updates, if registered, continue.
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_MIN_TIME, LOCATION_MIN_DISTANCE, this.locationUpdateHandler);
					Logger.logDebug("Listening for gps location updates");
					this.setCurrentLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
				} catch (IllegalArgumentException e) {
					Logger.logDebug("Could not get location from GPS");
				}
			}

			// Checked after the last known fixes were offered, since setCurrentLocation may have
			// saved a location by then.
			if (SettingsManager.getInstance().getLastLocation() == null &&
				SettingsManager.getInstance().getLastPostal().length() == 0 && activity != null)
			{
				Logger.logDebug("Cannot find last location and last postal. Starting postal code dialog...");
				VerveUtils.showPostalDialog(VerveApplication.getInstance().getString(R.string.error_unable_to_retrieve_location), activity);
			}
		}
	}
	
	public void unregisterForLocationUpdates() {
		Logger.logDebug("Unregister for location updates");
		LocationManager locationManager = (LocationManager) VerveApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
		locationManager.removeUpdates(this.locationUpdateHandler);
	}
	
	private class LocationUpdateHandler implements LocationListener {

		public void onLocationChanged(Location location) {
			Logger.logDebug("Location changed to " + location);
			VerveApplication.this.setCurrentLocation(location);
		}

		public void onProviderDisabled(String provider) {
			Logger.logDebug("Provider disabled, " + provider);
		}

		public void onProviderEnabled(String provider) {
			// Registering again also attaches the listener to the newly enabled provider; the
			// explicit unregister repeats the first step of registerForLocationUpdates.
			VerveApplication.this.unregisterForLocationUpdates();
			VerveApplication.this.registerForLocationUpdates(null);
			Logger.logDebug("Provider enabled, " + provider);
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
			Logger.logDebug("Status changed on " + provider + ", new status is :" + status);
		}
	}
	
	/**
	 * Takes a fix when there is none yet, when it comes from GPS, when it is more accurate, when
	 * it is more than 500 m away, or when it is over 15 minutes newer, checked in that order.
	 * Example: with a current network fix of 50 m accuracy, a new network fix of 30 m is taken.
	 * One of 80 m accuracy, 100 m away and 5 minutes newer is ignored.
	 */
	private void setCurrentLocation(Location location) {
		if (location != null) {
			Location newLocation = null;
			try {
				if (this.currentLocation == null) {
					newLocation = location;
				}
				else if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
					newLocation = location;
					Logger.logDebug("Using GPS");
				}
				else if (this.currentLocation.hasAccuracy() && location.hasAccuracy() && this.currentLocation.getAccuracy() > location.getAccuracy()) {
					newLocation = location;
					Logger.logDebug("Better accurancy:" + this.currentLocation.getAccuracy() + " > " + location.getAccuracy());
				}
				else if (this.currentLocation.distanceTo(location) > LOCATION_MIN_DISTANCE) {
					newLocation = location;
					Logger.logDebug("Distance threshold:" + this.currentLocation.distanceTo(location));
				}
				else if ((location.getTime() - this.currentLocation.getTime()) > LOCATION_MIN_TIME) {
					newLocation = location;
					Logger.logDebug("Using newer location");
				}
			} catch (NullPointerException e) {
				newLocation = null;
			}
			
			// An accepted fix is kept in memory, saved in SettingsManager, where onCreate and the
			// weather lookup read it, and passed to the api.
			if (newLocation != null) {
				Logger.logDebug("Changed current location from:" + this.currentLocation + " to "+ newLocation );
				this.currentLocation = newLocation;
				SettingsManager.getInstance().setLastLocation(newLocation);
				this.api.setLocation(this.currentLocation);
			}
		}
	}	
}
