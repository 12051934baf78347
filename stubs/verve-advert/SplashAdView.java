// Stand-in for the Verve ad SDK (com.vervewireless.advert), which the registry does not serve: a
// plain stand-in with the members the old app generation calls. No ad network is reached: every
// request is answered "no ad" through the caller's own listener.
package com.vervewireless.advert;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A full-screen splash ad: no ad is ever ready, so each request fails through the listener. */
public class SplashAdView extends FrameLayout {
    private SplashAdListener listener;

    public SplashAdView(Context context, VerveAdApi api) {
        super(context);
    }

    public void setSplashAdSize(FullscreenAdSize size) {
    }

    public void setAdClickedListener(AdClickedListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return false;
    }

    public void requestAd(AdRequest request, boolean showFeedbackButton) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onAdFailed();
            }
        });
    }
}
