// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

import android.location.Location;

import com.vervewireless.advert.VerveAdApi;

/** The content API client the old app generation talks to. */
public interface Verve {
    boolean isRegistered();

    void registerWithVerve(RegistrationListener listener);

    void registerWithVerve(Locale locale, RegistrationListener listener);

    ApiInfo getApiInfo();

    VerveAdApi getAdApi();

    UserPreferences getUserPreferences();

    Locale getLocale();

    void getLocales(LocaleListener listener);

    void getContetHierarchy(HierarchyListener listener);

    void getContent(ContentRequest request, ContentListener listener);

    void search(SearchRequest request, SearchListener listener);

    void contentLookup(ContentLookupRequest request, ContentLookupListener listener);

    void save(ContentItem item, boolean video);

    void unsave(ContentItem item, boolean video);

    void getMedia(MediaListener listener, boolean images);

    void saveMedia(MediaItem item, int imgDisplayWidth, int imgDisplayHeight, int imgFullWidth, int imgFullHeight);

    void unsaveMedia(MediaItem item);

    void isMediaSaved(IsMediaSavedListener listener, String url);

    void getFullImagePath(MediaListener listener, String url, int fullImageWidth, int fullImageHeight);

    void setCapiStatusListener(CapiStatusListener listener);

    void setLocation(Location location);

    void reportContentListing(DisplayBlock block);

    void reportContentView(DisplayBlock block, ContentItem item);

    void reportCustomView(String guid, int displayBlockId, Integer partnerModuleId);

    void flushPageviews();

    void reset();

    String getDeviceId();
}
