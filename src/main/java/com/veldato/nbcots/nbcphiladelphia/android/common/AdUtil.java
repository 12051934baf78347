/*
 * Sets up banner ad views and builds ad requests for the Verve ad library. Each request is filled
 * from a DisplayBlock and from the shared SettingsManager and VerveApplication singletons.
 * getAdView prepares a view inside its container: it attaches listeners, sets the ad API, picks a
 * size and hides the view. requestAd, requestSplashAd and requestInterstitialAd fill an AdRequest
 * and start the load, and getInlineAdQuery returns the same kind of request as a URI query. The
 * JsObject helpers read the CMS annotation that requestAd uses to suppress banners and to pass
 * extra request parameters.
 */
package com.veldato.nbcots.nbcphiladelphia.android.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;
import com.vervewireless.advert.Ad;
import com.vervewireless.advert.AdClickedListener;
import com.vervewireless.advert.AdError;
import com.vervewireless.advert.AdListener;
import com.vervewireless.advert.AdRequest;
import com.vervewireless.advert.AdResponse;
import com.vervewireless.advert.AdSize;
import com.vervewireless.advert.AdView;
import com.vervewireless.advert.Category;
import com.vervewireless.advert.InterstitialAd;
import com.vervewireless.advert.SplashAdView;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.JsObject;
import com.vervewireless.capi.JsParam;

import java.util.Date;
import java.util.Hashtable;

public class AdUtil {




	/**
	 * Private so these static helpers are never instantiated.
	 */
	private AdUtil() {

	}

	/**
	 * Create new ad view
	 * 
	 * @param v container view
	 * @return configured ad view
	 */
	@SuppressLint("NewApi")
	public static AdView getAdView(final View v) {

		// The container must hold a child with id webAdvert that is an AdView; otherwise the cast
		// fails, or the calls below fail on null.
		final AdView webAdvert = (AdView) v.findViewById(R.id.webAdvert);

		// ad listener
		webAdvert.setAdListener(new AdListener() {

			@Override
			public void onAdError(final AdError error) {
				Logger.logWarning("Could not load ad because of: " + error);
			}

			@Override
			public void onAdLoaded(final AdResponse response) {
				Logger.logDebug("Ad loaded successfully. Empty: " + response.isEmpty());
				// The view stays GONE, as set below, until a load succeeds.
				webAdvert.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNoAdReturned(final AdResponse response) {
				Logger.logDebug("No Ad was returned.");
			}

			@Override
			public void onAdPageFinished() {
				Logger.logDebug("Ad Page Finished.");
			}

		});

		// click listener
		webAdvert.setAdClickedListener(new AdClickedListener() {

			// Each AdView built here gets its own listener, so this timestamp is tracked per view.
			long lastOnClickEvent = 0;

			@Override
			public boolean onAdClicked(final Ad ad, final Uri uri) {
				final long now = new Date().getTime();
				// For example, clicks at 1000 ms and 1500 ms are 500 apart, so the second is
				// consumed. The timestamp keeps 1000 because it is not updated on an ignored
				// click, so a third click at 1700 ms (700 apart) goes through.
				if (now - lastOnClickEvent <= 600) {
					Logger.logDebug("Ignored double click on ad");
					return true;
				}
				lastOnClickEvent = now;
				// if you want to handle this event yourself, change method to return true
				Logger.logDebug("Banner ad clicked. Launching external browser.");
				// Returning false leaves the click to the ad library's own handling.
				return false;
			}

		});

		// The API is attached before any requestAd call so that the view can load.
		webAdvert.setVerveAdApi(VerveApplication.getInstance().api_getVerveAdApi());
		webAdvert.setVisibility(View.GONE);
		webAdvert.setAutoHide(true);
		// The size comes from the layout; only a tablet rectangle keeps its size and is scaled
		// instead.
		if (webAdvert.getAdSize() == AdSize.TABLET_RECTANGLE) {
			// scale rect ad up to the container width
			final int scaleUpPercent = v.getWidth() * 100 / AdSize.TABLET_RECTANGLE.getAdWidth(webAdvert.getContext());
			webAdvert.setInitialScaleUp(scaleUpPercent);
		} else {
			if (VerveApplication.getInstance().isTablet()) {
				// set size for tablet
				webAdvert.setAdSize(AdSize.TABLET_BANNER);
				webAdvert.getLayoutParams().height = AdSize.TABLET_BANNER.getAdHeight(webAdvert.getContext());
			} else {
				// set size for phone
				webAdvert.setAdSize(AdSize.BANNER);
				webAdvert.getLayoutParams().height = AdSize.BANNER.getAdHeight(webAdvert.getContext());
			}
			// A fixed-height container is resized to the banner height so it leaves no gap; a
			// wrap_content container sizes itself.
			if (v.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
				v.getLayoutParams().height = webAdvert.getLayoutParams().height;
			}
		}

		return webAdvert;
	}

	/**
	 * Get url query string for in-line ad
	 * 
	 * @param displayBlock
	 * @return
	 */
	public static String getInlineAdQuery(final DisplayBlock displayBlock) {
		// Holds the same fields as the requestAd request, minus position and extra params; the API
		// turns it into a query string instead of loading it into a view.
		final AdRequest adRequest = new AdRequest();
		adRequest.setDisplayBlockId(displayBlock.getId());
		adRequest.setCategory(Category.valueOf(displayBlock.getAdCategoryId()));
		adRequest.setPartnerModuleId(String.valueOf(displayBlock.getPartnerModuleId()));
		// Only location mode 1 sends the last postal code; other modes send none.
		if (SettingsManager.getInstance().getLocationMode() == 1) {
			adRequest.setPostal(SettingsManager.getInstance().getLastPostal());
		}
		// Admins can override the ad location; without a stored location none is set.
		if (SettingsManager.getInstance().isAdmin()) {
			final Location adminAdLocation = SettingsManager.getInstance().getAdminAdLocation();
			if (adminAdLocation != null) {
				adRequest.setLocation(adminAdLocation);
			}
		}
		return VerveApplication.getInstance().api_getVerveAdApi().getInlineAdUriQuery(adRequest);
	}

	/**
	 * Request add for provided view
	 * 
	 * @param v
	 * @param displayBlock
	 */
	public static void requestAd(final AdView v, final DisplayBlock displayBlock,
		final String bannerPosition, final JsObject adCelAnnotateObject) {
		requestAd(v, displayBlock, bannerPosition, adCelAnnotateObject, false, false);
	}

	/**
	 * Request add for provided view
	 * 
	 * @param v
	 * @param displayBlock
	 * @param bannerPosition
	 * @param isListingScreen determine if places with banner is listing screen (then respects "allowLandscapeAds" setting)
	 * @param showOldAdIfEmpty
	 * 
	 */
	public static void requestAd(final AdView v, final DisplayBlock displayBlock,
		final String bannerPosition, final JsObject adCelAnnotateObject,
		final boolean isListingScreen,
		final boolean showOldAdIfEmpty) {

		// If the annotation says bannerdisplay=vervebannernone, the view is hidden and no request
		// is made.
		if (adCelAnnotateObject != null
			&& checkAdCelAnnotate(adCelAnnotateObject, "bannerdisplay", "vervebannernone")) {
			// we shouldn't show any banner ads according to CMS
			v.setVisibility(View.GONE);
			v.setAutoHide(true);
			Logger.logDebug("NO ADS!!!");
		} else {
			// checking if tablet can has width needed for loading 728x90 ad
			final int screenWidth = VerveUtils.getScreenWidth((Activity) v.getContext());

			// Only TABLET_BANNER, which getAdView sets on tablets, is checked against the screen
			// width.
			if (v.getAdSize() == AdSize.TABLET_BANNER
				&& screenWidth < AdSize.TABLET_BANNER.getAdWidth(v.getContext())) {
				// tablet is not wide enough
				v.setVisibility(View.GONE);
				v.setAutoHide(true);
				Logger.logDebug("NO ADS - tablet is not wide enough to show 728x90 ad");
			} else {
				// True keeps the current ad on screen, because auto-hide is off when the response
				// is empty. False hides the view now and relies on onAdLoaded to show it again.
				if (showOldAdIfEmpty) { // don't hide current ad if no new was loaded
					v.setAutoHide(false);
				} else {
					v.setVisibility(View.GONE);
					v.setAutoHide(true);
				}
				final Resources resources = v.getResources();
				// A request is skipped only if the resource disallows landscape ads, the device is
				// in landscape and this is a listing screen. Visibility has already been set
				// above, so a hidden view stays hidden.
				if (!resources.getBoolean(R.bool.allowLandscapeAds) && resources.getConfiguration()
					.orientation ==
					Configuration.ORIENTATION_LANDSCAPE && isListingScreen) {
					Logger.logDebug("Ads disabled in landspace mode");
				} else {
					final AdRequest adRequest = new AdRequest();
					adRequest.setDisplayBlockId(displayBlock.getId());
					adRequest.setCategory(Category.valueOf(displayBlock.getAdCategoryId()));
					adRequest.setPartnerModuleId(String.valueOf(displayBlock.getPartnerModuleId()));
					adRequest.setPosition(bannerPosition);
					// Null when the annotation is null or has no requestparams object.
					adRequest.setExtraInfoParams(extractRequestParams(adCelAnnotateObject));
					if (SettingsManager.getInstance().getLocationMode() == 1) {
						adRequest.setPostal(SettingsManager.getInstance().getLastPostal());
					}

					boolean showFeedbackButton = false;

					if (SettingsManager.getInstance().isAdmin()) {
						final Location adminAdLocation = SettingsManager.getInstance()
							.getAdminAdLocation();
						if (adminAdLocation != null) {
							adRequest.setLocation(adminAdLocation);
						}

						showFeedbackButton = SettingsManager.getInstance().getAdminAdFeedback();
					}

					try {
						v.requestAd(adRequest, showFeedbackButton);

					} catch (final Exception e) {
						// A failed request hides the view even when showOldAdIfEmpty asked to keep
						// the old ad.
						v.setVisibility(View.GONE);
						Logger.logWarning("Ad contains errors", e);
					}
				}
			}
		}

	}

	/**
	 * Request ad for splash overlay
	 *
	 * @param v
	 * @param displayBlock
	 */
	public static void requestSplashAd(final SplashAdView v, final DisplayBlock displayBlock) {

		final AdRequest adRequest = new AdRequest();
		adRequest.setDisplayBlockId(displayBlock.getId());
		adRequest.setCategory(Category.valueOf(displayBlock.getAdCategoryId()));
		adRequest.setPartnerModuleId(String.valueOf(displayBlock.getPartnerModuleId()));
		if (SettingsManager.getInstance().getLocationMode() == 1) {
			adRequest.setPostal(SettingsManager.getInstance().getLastPostal());
		}

		boolean showFeedbackButton = false;

		if (SettingsManager.getInstance().isAdmin()) {
			final Location adminAdLocation = SettingsManager.getInstance().getAdminAdLocation();
			if (adminAdLocation != null) {
				adRequest.setLocation(adminAdLocation);
			}

			showFeedbackButton = SettingsManager.getInstance().getAdminAdFeedback();
		}

		try {
			v.requestAd(adRequest, showFeedbackButton);
			// The request is counted only when requestAd returns without throwing.
			VerveApplication.getInstance().reportSplashAdRequest();
		} catch (final Exception e) {
			Logger.logWarning("Ad contains errors", e);
		}
	}

	/**
	 * Request ad for interstitial overlay
	 *
	 * @param v
	 * @param displayBlock
	 */
	public static void requestInterstitialAd(final InterstitialAd v, final DisplayBlock displayBlock) {

		final AdRequest adRequest = new AdRequest();
		adRequest.setDisplayBlockId(displayBlock.getId());
		adRequest.setCategory(Category.valueOf(displayBlock.getAdCategoryId()));
		adRequest.setPartnerModuleId(String.valueOf(displayBlock.getPartnerModuleId()));
		if (SettingsManager.getInstance().getLocationMode() == 1) {
			adRequest.setPostal(SettingsManager.getInstance().getLastPostal());
		}

		boolean showFeedbackButton = false;

		if (SettingsManager.getInstance().isAdmin()) {
			final Location adminAdLocation = SettingsManager.getInstance().getAdminAdLocation();
			if (adminAdLocation != null) {
				adRequest.setLocation(adminAdLocation);
			}

			showFeedbackButton = SettingsManager.getInstance().getAdminAdFeedback();
		}

		try {
			v.requestAd(adRequest, showFeedbackButton);
			VerveApplication.getInstance().reportInterstitialAdRequest();
		} catch (final Exception e) {
			Logger.logWarning("Ad contains errors", e);
		}
	}

	/**
	 * Find param in adCelAnnotate
	 *
	 * @param adCelAnnotateObject adCelAnnotate object
	 * @param key param key to find
	 * @param value expected param value
	 * @return true if the first param with provided key has the provided value
	 */
	public static boolean checkAdCelAnnotate(final JsObject adCelAnnotateObject,
		final String key, final String value) {
		boolean result = false;

		if (adCelAnnotateObject != null) {
			// Only the first param with a matching key counts. If that param has a different value
			// the result is false, even if a later duplicate key matches.
			for (final Object obj : adCelAnnotateObject.getMembers()) {
				if (obj instanceof JsParam) {
					final JsParam annotateParam = (JsParam) obj;
					if (annotateParam.getKey().equals(key)) {
						result = annotateParam.getValue().equals(value);
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Extract request params
	 * @param adCelAnnotateObject adCelAnnotate object
	 * @return if JsObject 'requestparams' was found adCelAnnotate - requestparams hashtable, <code>null</code> otherwise
	 */
	public static Hashtable<String, String> extractRequestParams(
		final JsObject adCelAnnotateObject) {
		Hashtable<String, String> result = null;

		if (adCelAnnotateObject != null) {
			for (final Object obj : adCelAnnotateObject.getMembers()) {
				if (obj instanceof JsObject) {
					final JsObject requestparamsObject = (JsObject) obj;
					if (requestparamsObject.getName().equals("requestparams")) {
						// Only the first JsObject named requestparams is used. Members that are
						// not JsParam are skipped, and a repeated key keeps its last value.
						result = new Hashtable<String, String>();
						for (final Object memberObj : requestparamsObject.getMembers()) {
							if (memberObj instanceof JsParam) {
								final JsParam memberParam = (JsParam) memberObj;
								result.put(memberParam.getKey(), memberParam.getValue());
							}
						}

						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Extract omniture value from JsObject
	 * @param adCelAnnotateObject
	 * @return omniture string, <code>null</code> if not found
	 */
	public static String extractOmniValue(final JsObject adCelAnnotateObject) {
		String result = null;

		if (adCelAnnotateObject != null) {
			for (final Object obj : adCelAnnotateObject.getMembers()) {
				if (obj instanceof JsParam) {
					final JsParam param = (JsParam) obj;
					// The first param keyed omni wins; later ones are ignored.
					if (param.getKey().equals("omni")) {
						result = param.getValue();
						break;
					}
				}
			}
		}

		return result;
	}

}
