/*
 * Collects short-link settings through chained calls and setters, then c() turns them into a
 * ServerRequestCreateUrl and resolves a URL. c() fills the request's BranchLinkData from the
 * stored alias, duration, tags, channel, feature, stage, campaign and JSON params. If that link
 * data is already a key in branch.f, it returns the cached URL; otherwise it runs a blocking
 * GetShortLinkTask or hands the request to the Branch request queue. It returns null when no
 * Branch instance is set, the link data cannot be built, or the INTERNET permission is missing.
 */
package io.branch.referral;

import android.content.Context;

import com.cylara.identity.ui.screens.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BranchShortLinkBuilder extends BranchUrlBuilder<BranchShortLinkBuilder> {
    public BranchShortLinkBuilder(Context context) {
        super(context);
    }

    /**
     * Adds one entry to the params JSON object, creating the object on first use. A JSONException
     * is logged and the builder is still returned, so chaining continues without the entry.
     */
    public final BranchShortLinkBuilder a(Object value, String key) {
        try {
            if (a == null) {
                a = new JSONObject();
            }
            a.put(key, value);
        } catch (JSONException e) {
            ScreenUtils.logJsonError(e, new StringBuilder("Caught JSONException"));
        }
        return this;
    }

    /**
     * Appends to the tags list, creating it on first use; earlier tags and duplicates are kept.
     */
    public final BranchShortLinkBuilder b(ArrayList tags) {
        if (h == null) {
            h = new ArrayList<>();
        }
        h.addAll(tags);
        return this;
    }

    /**
     * Builds the link data and resolves it to a URL. On a cache miss it can block the caller for
     * up to the configured timeout; the branches below show each case that returns null.
     */
    public final String c() {
        Branch branch = this.i;
        String shortUrl = null;
        if (branch != null) {
            String alias = this.f;
            int duration = this.g;
            ArrayList<String> tags = this.h;
            String channel = this.b;
            String feature = this.c;
            String stage = this.d;
            String campaign = this.e;
            JSONObject params = this.a;
            Defines.RequestPath requestPath = Defines.RequestPath.GetURL;
            Context context = this.j;
            ServerRequestCreateUrl serverRequestCreateUrl = new ServerRequestCreateUrl(context, requestPath);
            PrefHelper prefHelper = serverRequestCreateUrl.c;
            // j chooses the path below: false, as set here, leads to the blocking
            // GetShortLinkTask, and true leads to the request queue. k set to true enables the
            // fallback URL built after the task.
            serverRequestCreateUrl.j = false;
            serverRequestCreateUrl.k = true;
            BranchLinkData branchLinkData = new BranchLinkData();
            serverRequestCreateUrl.i = branchLinkData;
            try {
                // bnc_no_value is the preference sentinel for an unset value, so the click id is
                // added only when one was stored.
                if (!prefHelper.i("bnc_link_click_id").equals("bnc_no_value")) {
                    branchLinkData.put(Defines.Jsonkey.LinkClickID.getKey(), prefHelper.i("bnc_link_click_id"));
                }
                // A zero or negative duration is left out of the link data.
                if (duration > 0) {
                    BranchLinkData durationData = serverRequestCreateUrl.i;
                    durationData.h = duration;
                    durationData.put(Defines.LinkParam.Duration.getKey(), duration);
                }
                if (tags != null) {
                    BranchLinkData tagsData = serverRequestCreateUrl.i;
                    tagsData.a = tags;
                    JSONArray tagsArray = new JSONArray();
                    Iterator<String> it = tags.iterator();
                    while (it.hasNext()) {
                        tagsArray.put(it.next());
                    }
                    tagsData.put(Defines.LinkParam.Tags.getKey(), tagsArray);
                }
                BranchLinkData aliasData = serverRequestCreateUrl.i;
                // Alias, channel, feature, stage and campaign are each written only when non-null,
                // so an absent value leaves no key.
                if (alias != null) {
                    aliasData.b = alias;
                    aliasData.put(Defines.LinkParam.Alias.getKey(), alias);
                } else {
                    aliasData.getClass();
                }
                BranchLinkData channelData = serverRequestCreateUrl.i;
                if (channel != null) {
                    channelData.c = channel;
                    channelData.put(Defines.LinkParam.Channel.getKey(), channel);
                } else {
                    channelData.getClass();
                }
                BranchLinkData featureData = serverRequestCreateUrl.i;
                if (feature != null) {
                    featureData.d = feature;
                    featureData.put(Defines.LinkParam.Feature.getKey(), feature);
                } else {
                    featureData.getClass();
                }
                BranchLinkData stageData = serverRequestCreateUrl.i;
                if (stage != null) {
                    stageData.e = stage;
                    stageData.put(Defines.LinkParam.Stage.getKey(), stage);
                } else {
                    stageData.getClass();
                }
                BranchLinkData campaignData = serverRequestCreateUrl.i;
                if (campaign != null) {
                    campaignData.f = campaign;
                    campaignData.put(Defines.LinkParam.Campaign.getKey(), campaign);
                } else {
                    campaignData.getClass();
                }
                BranchLinkData paramsData = serverRequestCreateUrl.i;
                paramsData.g = params;
                // Params are always stored; with org.json, a null value removes the Data key
                // instead of storing null.
                paramsData.put(Defines.LinkParam.Data.getKey(), params);
                BranchLinkData sourceData = serverRequestCreateUrl.i;
                sourceData.getClass();
                sourceData.put("source", Defines.Jsonkey.URLSource.getKey());
                // The three removals run after the j call, so these keys are absent from the link
                // data afterwards whether or not they were present before. That same data is the
                // cache key below.
                serverRequestCreateUrl.j(serverRequestCreateUrl.i);
                serverRequestCreateUrl.i.remove("anon_id");
                serverRequestCreateUrl.i.remove("is_hardware_id_real");
                serverRequestCreateUrl.i.remove("hardware_id");
            } catch (JSONException e) {
                ScreenUtils.logJsonError(e, new StringBuilder("Caught JSONException "));
                // Setting f makes the check below skip the request, so c() returns null.
                serverRequestCreateUrl.f = true;
            }
            if (!serverRequestCreateUrl.f) {
                // 0 is PackageManager.PERMISSION_GRANTED; without INTERNET the problem is logged
                // and null is returned.
                int checkCallingOrSelfPermission = branch.d.checkCallingOrSelfPermission("android.permission.INTERNET");
                if (checkCallingOrSelfPermission != 0) {
                    BranchLogger.f("Trouble executing your request. Please add 'android.permission.INTERNET' in your applications manifest file");
                }
                if (checkCallingOrSelfPermission == 0) {
                    ConcurrentHashMap<BranchLinkData, String> concurrentHashMap = branch.f;
                    BranchLinkData linkData = serverRequestCreateUrl.i;
                    // If the link data is already a key in branch.f, its stored URL is returned
                    // and no request is made.
                    if (concurrentHashMap.containsKey(linkData)) {
                        shortUrl = concurrentHashMap.get(linkData);
                    } else {
                        ServerResponse serverResponse = null;
                        if (serverRequestCreateUrl.j) {
                            ServerRequestQueue requestQueue = branch.e;
                            requestQueue.getClass();
                            BranchLogger.a("handleNewRequest " + serverRequestCreateUrl);
                            // If Branch.g().l.a is true and i() returns false, only a log line is
                            // written. On either outcome this path leaves shortUrl null, so c()
                            // returns null.
                            if (!Branch.g().l.a || serverRequestCreateUrl.i()) {
                                if (Branch.g().h != Branch.SESSION_STATE.INITIALISED && !(serverRequestCreateUrl instanceof ServerRequestCreateUrl)) {
                                    BranchLogger.a("handleNewRequest " + serverRequestCreateUrl + " needs a session");
                                    ServerRequest.PROCESS_WAIT_LOCK waitLock = ServerRequest.PROCESS_WAIT_LOCK.SDK_INIT_WAIT_LOCK;
                                    if (waitLock != null) {
                                        serverRequestCreateUrl.e.add(waitLock);
                                    }
                                }
                                synchronized (ServerRequestQueue.g) {
                                    requestQueue.b.add(serverRequestCreateUrl);
                                    // After the add, a d() result of 25 or more removes the entry
                                    // at index 1, while the entry at index 0 stays.
                                    if (requestQueue.d() >= 25) {
                                        requestQueue.b.remove(1);
                                    }
                                    requestQueue.h();
                                }
                                serverRequestCreateUrl.g();
                                requestQueue.j("handleNewRequest");
                            } else {
                                BranchLogger.a("Requested operation cannot be completed since tracking is disabled [" + serverRequestCreateUrl.b_4.getPath() + "]");
                            }
                        } else {
                            try {
                                // The timeout is the bnc_timeout preference plus 2000 ms, which is
                                // 7500 ms with the default of 5500. Interruption, task failure or
                                // timeout is logged and leaves serverResponse null.
                                serverResponse = (ServerResponse) branch.new GetShortLinkTask().execute(serverRequestCreateUrl).get(branch.b.a.getInt("bnc_timeout", 5500) + 2000, TimeUnit.MILLISECONDS);
                            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                                BranchLogger.a(e.getMessage());
                            }
                            // A fallback URL is built first and passed through n(). It comes from
                            // bnc_user_url, or, when that holds the sentinel, from a fixed base
                            // plus bnc_branch_key. A usable server response replaces it below.
                            if (serverRequestCreateUrl.k) {
                                PrefHelper prefs = serverRequestCreateUrl.c;
                                if (!prefs.i("bnc_user_url").equals("bnc_no_value")) {
                                    shortUrl = serverRequestCreateUrl.n(prefs.i("bnc_user_url"));
                                } else {
                                    shortUrl = serverRequestCreateUrl.n("https://bnc.lt/a/" + prefs.i("bnc_branch_key"));
                                }
                            }
                            // Only a status of 200 with a url field in the body replaces the
                            // fallback, and that URL is cached under the link data. Any other
                            // status, or a missing url, returns the fallback.
                            if (serverResponse != null && serverResponse.a == 200) {
                                try {
                                    String responseUrl = serverResponse.a().getString("url");
                                    if (linkData != null) {
                                        concurrentHashMap.put(linkData, responseUrl);
                                    }
                                    shortUrl = responseUrl;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    return shortUrl;
                }
            }
        }
        return null;
    }

    /**
     * The setters d through i each store one value and return nothing, so unlike a and b they
     * cannot be chained.
     */
    public final void d(String alias) {
        this.f = alias;
    }

    public final void e(String campaign) {
        this.e = campaign;
    }

    public final void f(String channel) {
        this.b = channel;
    }

    /**
     * In c(), only a value above 0 reaches the link data.
     */
    public final void g(int duration) {
        this.g = duration;
    }

    public final void h(String feature) {
        this.c = feature;
    }

    public final void i(String stage) {
        this.d = stage;
    }
}
