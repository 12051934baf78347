/*
 * Declares the set of reporting calls the app makes about what a user views and does. An
 * implementation receives the Application and Verve instance through init, and block hierarchy
 * through setHierarchy. It then gets calls for page views, shares, photos, videos, static links,
 * custom page views, breaking-news bar and push taps, and interstitial and splash ad requests.
 */
package com.veldato.nbcots.nbcphiladelphia.android.managers;

import android.app.Application;

import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.MediaItem;
import com.vervewireless.capi.Verve;

public interface PageviewHandler {

    void init(Application application, Verve verve);

    void setHierarchy(DisplayBlock block);

    void reportPageview(DisplayBlock block, ContentItem item, boolean result, DisplayBlock linkFromBlock);

    void reportShare(DisplayBlock block, ContentItem item, String shareType);

    void reportPhoto(DisplayBlock block, ContentItem item, MediaItem photo, boolean isThumb);

    void reportVideo(DisplayBlock block, ContentItem item, int timeWatched);

    void reportStaticLink(DisplayBlock block, ContentItem href, String sourceUrl, DisplayBlock linkFromBlock);

    /**
     * level5 and level2 are boxed Integer values, so callers can pass null for either.
     */
    void reportCustomPageview(String url, Integer level5, Integer level2);

    void reportTappingBreakingNewsBar(DisplayBlock displayBlock, ContentItem contentItem);
    void reportTappingPushNotification();

    void reportInterstitialAdRequest();
    void reportSplashAdRequest();
}
