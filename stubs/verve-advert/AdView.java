// Stand-in for the Verve ad SDK (com.vervewireless.advert), which the registry does not serve: a
// plain stand-in with the members the old app generation calls. No ad network is reached: every
// request is answered "no ad" through the caller's own listener.
package com.vervewireless.advert;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A banner slot: each request is answered "no ad", and with auto-hide the slot stays hidden. */
public class AdView extends FrameLayout {
    private AdListener adListener;
    private AdSize adSize = AdSize.BANNER;
    private boolean autoHide;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setAdClickedListener(AdClickedListener listener) {
    }

    public void setVerveAdApi(VerveAdApi api) {
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setInitialScaleUp(int percent) {
    }

    public void requestAd(AdRequest request, boolean showFeedbackButton) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (autoHide) setVisibility(View.GONE);
                if (adListener != null) adListener.onNoAdReturned(new AdResponse());
            }
        });
    }
}
