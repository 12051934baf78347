// Stand-in for the Verve ad SDK (com.vervewireless.advert), which the registry does not serve: a
// plain stand-in with the members the old app generation calls. No ad network is reached: every
// request is answered "no ad" through the caller's own listener.
package com.vervewireless.advert;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** An interstitial ad: each request fails through the listener, so nothing is displayed. */
public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Activity activity, VerveAdApi api) {
    }

    public void setInterstitialAdSize(FullscreenAdSize size) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void requestAd(AdRequest request, boolean showFeedbackButton) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onAdFailed();
            }
        });
    }

    public void display() {
    }

    public void cleanUp() {
        listener = null;
    }
}
