package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.AdUtil;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.vervewireless.advert.Ad;
import com.vervewireless.advert.AdClickedListener;
import com.vervewireless.advert.FullscreenAdSize;
import com.vervewireless.advert.SplashAdListener;
import com.vervewireless.advert.SplashAdView;

import java.util.Date;

/**
 * Splash ad activity
 */
public class SplashAdActivity extends Activity {

    // ad view
    private SplashAdView splashAdView;

    // container view
    private RelativeLayout container;

    // splash view
    private ImageView splashView;

    /**
     * Set before the ad request and cleared by whichever of onAdReady, onAdFailed or the timeout
     * runs first, so only that one acts; the later ones see false and do nothing.
     */
    private boolean waiting_for_splash_ad = false;

    /**
     * Only reached without a restart if the manifest declares the orientation change for this
     * activity; otherwise the activity is recreated and onCreate picks the image.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // update splash screen instead of restarting the activity
        VerveUtils.setSplashImage(splashView, newConfig.orientation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("onCreate - SplashAdActivity");

        // Without a landscape image the activity is locked to portrait, so setSplashImage is only
        // asked for the orientation it has an image for.
        if (!VerveUtils.isLandscapeSplashImgAvailable())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.splash_activity);
        container = findViewById(R.id.splashContainer);
        splashView = findViewById(R.id.splashView);

        // set splash image according to the current orientation
        VerveUtils.setSplashImage(splashView, getResources().getConfiguration().orientation);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // override the function so that an activity would start
        // normally, but quickly, without any transition animation
        overridePendingTransition(0, 0);
        // Read and cleared by VerveActivity.onResume, which then fades in instead of sliding when
        // the covered activity comes back.
        VerveApplication.getInstance().setPausedForSplashAd(true);

        // Runs on every onStart, so returning to a stopped splash activity builds a new
        // SplashAdView and posts a new timeout.
        loadSplashAd();
    }

    /**
     * Load splash ad
     */

    private void loadSplashAd() {
        splashAdView = new SplashAdView(this, VerveApplication.getInstance().api_getVerveAdApi());
        splashAdView.setSplashAdSize(VerveApplication.getInstance().isTablet() ? FullscreenAdSize.TABLET : FullscreenAdSize.PHONE);
        splashAdView.setAdClickedListener(new AdClickedListener() {
            @Override
            public boolean onAdClicked(Ad ad, Uri uri) {
                // Returning true reports the click as handled, so tapping the ad leaves the
                // activity as it is.
                return true;
            }
        });
        splashAdView.setSplashAdListener(new SplashAdListener() {
            @Override
            public void onAdReady() {
                // show ad if we are waiting
                if (waiting_for_splash_ad) {
                    waiting_for_splash_ad = false;
                    // Clearing the flag first keeps the pending timeout from finishing the
                    // activity while the ad is on screen.
                    showSplashAd();
                    Logger.logDebug("Splash ad loaded and ready for display.");
                } else {
                    Logger.logDebug("Splash ad loaded and ready for display - too late!");
                }
            }

            @Override
            public void onAdFailed() {
                // finish the activity that is covering the main activity if
                // we are waiting for a splash ad and an error occurred
                if (waiting_for_splash_ad) {
                    waiting_for_splash_ad = false;
                    // Finishing uncovers the activity underneath, which resumes without an ad.
                    finish();
                    Logger.logWarning("Loading splash ad failed.");
                }
            }
        });

        // wait for an ad view
        waiting_for_splash_ad = true;

        // request an ad
        AdUtil.requestSplashAd(splashAdView, VerveApplication.getInstance().getMenuHierarchy());

        // start countdown from the moment we make a request and
        // finish the activity if no response arrives in time
        final long timeout = VerveApplication.getInstance().getSplashAdTimeout();
        // The Handler is bound to the main looper, so the runnable runs on the same thread as the
        // ad callbacks and the flag needs no locking.
        Handler waitForSplashAdHandler = new Handler();
        waitForSplashAdHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // False here means the ad was already shown or failed, so the timeout has nothing
                // left to do.
                if (waiting_for_splash_ad) {
                    waiting_for_splash_ad = false;
                    finish();
                    Logger.logDebug("App waited " + timeout + "ms for a splash ad response. Splash ad will not be shown.");
                }
            }
        }, timeout);
    }

    /**
     * Show splash ad
     */

    private void showSplashAd() {
        // onAdReady may be followed by a view that is no longer ready; in that case the activity
        // just finishes.
        if (splashAdView != null && splashAdView.isAdReady()) {
            // set last shown time for the splash ad
            SettingsManager.getInstance().setSplashAdLast(new Date().getTime());

            // The placeholder image is swapped for the ad view in the same container, filling it
            // completely.
            container.removeView(splashView);
            container.addView(splashAdView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // time the closing of the ad
            Handler closeSplashAdHandler = new Handler();
            closeSplashAdHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Closes the ad after getSplashAdDuration milliseconds whether or not it was
                    // interacted with.
                    finish();
                }
            }, VerveApplication.getInstance().getSplashAdDuration());
        } else {
            finish();
        }
    }

    /**
     * Clean up incorporated views to free some memory
     */

    private void cleanUp() {
        Logger.logDebug("cleanUp - SplashAdActivity");

        if (container != null)
            container.removeAllViews();

        if (splashView != null) {
            splashView = null;
        }

        if (splashAdView != null) {
            splashAdView.removeAllViews();    // clean up the ad view
            splashAdView = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logDebug("onDestroy - SplashAdActivity");

        // clean-up
        cleanUp();
    }

    /**
     * Disable the BACK button while the splash ad is showing
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming BACK keeps the user from leaving before the ad or timeout finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;

        return super.onKeyDown(keyCode, event);
    }

}
