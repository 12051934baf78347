// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had. The
// Verve content service is not reachable from here and its protocol is not known, so:
// registration is kept on the device (the registration key, the chosen edition and a device id);
// the hierarchy, feeds, search, look-ups and editions fail through the caller's own listener with
// NetworkServerUnreachable; the saved stories, videos and photos are kept on the device for the
// process and served back for the saved blocks. Page view reports are logged.
package com.vervewireless.capi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vervewireless.advert.VerveAdApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class VerveImpl implements Verve {

    private static final String TAG = "VerveImpl";

    private final Context context;
    private final String appRegKey;
    private final String appRegVersion;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final VerveAdApi adApi = new VerveAdApi();
    private final UserPreferences userPreferences = new UserPreferences();
    private final List<ContentItem> savedStories = new ArrayList<ContentItem>();
    private final List<ContentItem> savedVideos = new ArrayList<ContentItem>();
    private final List<MediaItem> savedMedia = new ArrayList<MediaItem>();

    public VerveImpl(Context context, String appRegKey, String appRegVersion) {
        this.context = context;
        this.appRegKey = appRegKey;
        this.appRegVersion = appRegVersion;
        this.prefs = context.getSharedPreferences("verve_capi", Context.MODE_PRIVATE);
    }

    public boolean isRegistered() {
        return prefs.getBoolean("registered", false);
    }

    public void registerWithVerve(RegistrationListener listener) {
        registerWithVerve(getLocale(), listener);
    }

    public void registerWithVerve(final Locale locale, final RegistrationListener listener) {
        main.post(new Runnable() {
            public void run() {
                if (appRegKey == null || appRegKey.length() == 0) {
                    listener.onRegistrationFailed(new VerveError(VerveError.Cause.RegistrationError));
                    return;
                }
                SharedPreferences.Editor e = prefs.edit().putBoolean("registered", true);
                if (locale != null) e.putString("locale_key", locale.getKey()).putString("locale_name", locale.getName());
                e.commit();
                listener.onRegistrationFinished();
            }
        });
    }

    public ApiInfo getApiInfo() {
        String version = appRegVersion;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keep the registration version
        }
        return new ApiInfo(version, isRegistered() ? getDeviceId() : "");
    }

    public VerveAdApi getAdApi() {
        return adApi;
    }

    public UserPreferences getUserPreferences() {
        return userPreferences;
    }

    public Locale getLocale() {
        String key = prefs.getString("locale_key", null);
        return key == null ? null : new Locale(key, prefs.getString("locale_name", key));
    }

    public void getLocales(final LocaleListener listener) {
        main.post(new Runnable() {
            public void run() {
                listener.onLocalesFailed(unreachable());
            }
        });
    }

    public void getContetHierarchy(final HierarchyListener listener) {
        main.post(new Runnable() {
            public void run() {
                listener.onHierarchyFailed(unreachable());
            }
        });
    }

    public void getContent(final ContentRequest request, final ContentListener listener) {
        main.post(new Runnable() {
            public void run() {
                int module = request.displayBlock == null ? 0 : request.displayBlock.getPartnerModuleId();
                if (module == PartnerModules.SAVED_STORIES || module == PartnerModules.SAVED_VIDEOS) {
                    List<ContentItem> saved = module == PartnerModules.SAVED_STORIES ? savedStories : savedVideos;
                    listener.onContentRecieved(new ContentResponse(request.displayBlock,
                            page(saved, request.itemsPerPage, request.page), new Date(), request.page));
                } else {
                    listener.onContentFailed(unreachable());
                }
            }
        });
    }

    public void search(final SearchRequest request, final SearchListener listener) {
        main.post(new Runnable() {
            public void run() {
                listener.onSearchFailed(unreachable());
            }
        });
    }

    public void contentLookup(final ContentLookupRequest request, final ContentLookupListener listener) {
        main.post(new Runnable() {
            public void run() {
                listener.onContentLookupFailed(unreachable());
            }
        });
    }

    public void save(ContentItem item, boolean video) {
        unsave(item, video);
        item.setSaved(true);
        (video ? savedVideos : savedStories).add(0, item);
    }

    public void unsave(ContentItem item, boolean video) {
        List<ContentItem> saved = video ? savedVideos : savedStories;
        for (int i = saved.size() - 1; i >= 0; i--) {
            if (same(saved.get(i).getExternalId(), item.getExternalId())) saved.remove(i);
        }
        item.setSaved(false);
    }

    public void getMedia(final MediaListener listener, final boolean images) {
        main.post(new Runnable() {
            public void run() {
                List<MediaItem> result = new ArrayList<MediaItem>();
                for (MediaItem m : savedMedia) {
                    if (!images || (m.getMediaType() != null && m.getMediaType().startsWith("image/"))) result.add(m);
                }
                listener.onMediaRecieved(result);
            }
        });
    }

    public void saveMedia(MediaItem item, int imgDisplayWidth, int imgDisplayHeight, int imgFullWidth, int imgFullHeight) {
        unsaveMedia(item);
        item.setSaved(true);
        savedMedia.add(0, item);
    }

    public void unsaveMedia(MediaItem item) {
        for (int i = savedMedia.size() - 1; i >= 0; i--) {
            if (same(savedMedia.get(i).getUrl(), item.getUrl())) savedMedia.remove(i);
        }
        item.setSaved(false);
    }

    public void isMediaSaved(final IsMediaSavedListener listener, final String url) {
        main.post(new Runnable() {
            public void run() {
                boolean saved = false;
                for (MediaItem m : savedMedia) saved |= same(m.getUrl(), url);
                listener.isMediaSaved(saved);
            }
        });
    }

    /** A saved image is kept by its address, which is its full image path. */
    public void getFullImagePath(final MediaListener listener, final String url, int fullImageWidth, int fullImageHeight) {
        main.post(new Runnable() {
            public void run() {
                for (MediaItem m : savedMedia) {
                    if (same(m.getUrl(), url)) {
                        listener.onFullImagePathRecieved(url);
                        return;
                    }
                }
                listener.onFullImagePathFailed(new IllegalArgumentException("not saved: " + url));
            }
        });
    }

    public void setCapiStatusListener(CapiStatusListener listener) {
    }

    public void setLocation(Location location) {
    }

    public void reportContentListing(DisplayBlock block) {
        Log.d(TAG, "listing view: " + block.getId());
    }

    public void reportContentView(DisplayBlock block, ContentItem item) {
        Log.d(TAG, "content view: " + block.getId() + "/" + item.getExternalId());
    }

    public void reportCustomView(String guid, int displayBlockId, Integer partnerModuleId) {
        Log.d(TAG, "custom view: " + guid + " " + displayBlockId + " " + partnerModuleId);
    }

    public void flushPageviews() {
    }

    public void reset() {
        prefs.edit().clear().commit();
        savedStories.clear();
        savedVideos.clear();
        savedMedia.clear();
    }

    public String getDeviceId() {
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).commit();
        }
        return id;
    }

    private static VerveError unreachable() {
        return new VerveError(VerveError.Cause.NetworkServerUnreachable);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static List<ContentItem> page(List<ContentItem> all, int perPage, int page) {
        if (perPage <= 0) return new ArrayList<ContentItem>(all);
        int from = Math.min(all.size(), perPage * page);
        return new ArrayList<ContentItem>(all.subList(from, Math.min(all.size(), from + perPage)));
    }
}
