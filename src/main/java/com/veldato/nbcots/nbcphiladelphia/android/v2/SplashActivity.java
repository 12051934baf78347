/*
 * Splash screen that runs start-up as a chain of callbacks: Verve API registration (asking for a
 * locale if needed), loading the content hierarchy, refreshing weather data, an optional timed
 * splash ad, and finally launching NavigationActivity for a result. Each callback checks
 * isFinishing first, so replies that arrive after the splash started closing are ignored. The
 * splash ad listener and its timeout share waiting_for_splash_ad: whichever answers first acts and
 * clears it, and the other then does nothing. Registration and hierarchy errors appear as dialogs
 * whose cancel closes the activity. The splash finishes itself when the navigation screen returns.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.comscore.analytics.comScore;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.AdUtil;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherData;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherDataListener;
import com.vervewireless.advert.Ad;
import com.vervewireless.advert.AdClickedListener;
import com.vervewireless.advert.FullscreenAdSize;
import com.vervewireless.advert.SplashAdListener;
import com.vervewireless.advert.SplashAdView;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.HierarchyListener;
import com.vervewireless.capi.Locale;
import com.vervewireless.capi.RegistrationListener;
import com.vervewireless.capi.VerveError;

import java.util.Date;
import java.util.List;

public class SplashActivity extends Activity implements RegistrationListener, HierarchyListener, AccuWeatherDataListener {

    /**
     * Request code for the navigation screen; onActivityResult matches it to finish the splash.
     */
    private static final int CODE_SHOW_NAVIGATION_SCREEN = 1234;
    private RelativeLayout container;
    private ImageView splashView;
    private SplashAdView splashAdView;
    /**
     * True from the splash ad request until the first of ad ready, ad failure or timeout clears
     * it.
     */
    private boolean waiting_for_splash_ad = false;

    /**
     * Callback to control orientation changes
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the splash image matched to the new orientation.
        VerveUtils.setSplashImage(splashView, newConfig.orientation);
    }

    /**
     * Creates an intent for splash activity
     *
     * @param activity calling activity
     * @return ready to use intent
     */
    public static Intent createIntent(Context activity) {
        Logger.logDebug("restart");
        Intent intent = new Intent(activity, SplashActivity.class);
        // If a SplashActivity is already in the task, the activities above it are cleared and it
        // is reused.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.logDebug("onCreate - SplashActivity");

        VerveApplication.getInstance().setAppState(VerveApplication.AppState.START, this);

        // Locks portrait when there is no landscape splash image to show.
        if (!VerveUtils.isLandscapeSplashImgAvailable()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.splash_activity);

        container = (RelativeLayout) findViewById(R.id.splashContainer);
        splashView = (ImageView) findViewById(R.id.splashView);
        VerveUtils.setSplashImage(splashView, getResources().getConfiguration().orientation);

        // A pending re-register locale is set back to null at once, so it applies to one start
        // only. This path does not raise the launch counter.
        Locale reregisterLocale = VerveApplication.getInstance().getReRegisterLocale();
        if (reregisterLocale != null) {
            VerveApplication.getInstance().setReRegisterLocale(null);
            VerveApplication.getInstance().clearVerveContetHierarchy();
            register(reregisterLocale);
        } else if (!VerveApplication.getInstance().isVerveApiRegistered()) {
            SettingsManager.getInstance().increaseAppLaunchCounter();
            VerveApplication.getInstance().clearVerveContetHierarchy();
            register(null);
        } else {
            // Already registered: registration is skipped and the chain resumes directly at
            // onRegistrationFinished, after pending pageviews are flushed and cached data is
            // cleared.
            VerveApplication.getInstance().api_flushPageviews();
            SettingsManager.getInstance().increaseAppLaunchCounter();
            VerveApplication.getInstance().clearCachedDataAndBlocks();
            onRegistrationFinished();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports foreground entry and exit to comScore, paired with onPause.
        comScore.onEnterForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        comScore.onExitForeground();
    }

    private void register(Locale selectedLocale) {
        VerveApplication.getInstance().registerVerveApi(selectedLocale, this);
    }

    @Override
    public void onRegistrationFinished() {
        if (!isFinishing()) {
            // Passes this activity as listener, so onHierarchyRecieved or onHierarchyFailed
            // continues the chain.
            VerveApplication.getInstance().ensureVerveContetHierarchy(this);
        }
    }

    @Override
    public void onRegistrationFailed(VerveError error) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.registration);
            builder.setMessage(VerveUtils.getErrorString(error, this));

            // Retry is offered only for network errors and registers again without a locale. For
            // other errors, cancelling the dialog is the only way out, and it finishes the
            // activity.
            if (error.getCause() == VerveError.Cause.NetworkConnectionError || error.getCause() == VerveError.Cause.NetworkServerUnreachable) {
                builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        register(null);
                        dialog.dismiss();
                    }
                });
            }

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            builder.show();
        }
    }


    @Override
    public void onRegistrationLocaleNeeded(final List<Locale> locales) {

        if (!this.isFinishing()) {

            // A default locale skips the dialog; otherwise the user picks one from the list.
            Locale defLocale = getDefaultLocale(locales);
            if (defLocale != null) {
                register(defLocale);
            } else {
                showLocales(locales);
            }
        }
    }

    private Locale getDefaultLocale(List<Locale> locales) {
        Locale locale = null;

        // A one-entry list is taken as is. Otherwise the locale whose key equals the app's
        // default-key string is chosen. Null is returned when that string is empty, no key matches
        // or the list is empty; an empty list then reaches showLocales and its error dialog.
        if (locales.size() == 1) {
            locale = locales.get(0);
        } else {
            String defLocaleKey = getString(R.string.app_default_locale_key);
            if (defLocaleKey != null && defLocaleKey.length() != 0) {
                for (Locale l : locales) {
                    if (l.getKey().equals(defLocaleKey)) {
                        locale = l;
                        break;
                    }
                }
                // With debug logging, a failed match is logged with every locale as "name[key]",
                // separated by commas.
                if (locale == null && Logger.isDebugEnabled()) {
                    StringBuilder localesStr = new StringBuilder();
                    for (Locale l : locales) {
                        if (localesStr.length() > 0) localesStr.append(", ");
                        localesStr.append(l.getName()).append('[').append(l.getKey()).append(']');
                    }
                    Logger.logWarning("Default locale key '" + defLocaleKey + "' not found in " + localesStr);
                }
            }
        }

        return locale;
    }


    private void showLocales(final List<Locale> locales) {
        // No locales at all: an error dialog shows the app registration key and version, and
        // either OK or cancel finishes the activity.
        if (locales.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            builder.setTitle(R.string.select_locale);
            builder.setMessage(getString(R.string.error_empty_locale_list, VerveAppConfig.getAppRegKey(), VerveAppConfig.getAppRegVersion()));
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            builder.show();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);

            builder.setTitle(R.string.select_locale);
            // The picker cannot be cancelled, so the user must choose. -1 preselects nothing, and
            // the chosen entry is registered at once.
            builder.setCancelable(false);
            ArrayAdapter<Locale> adapter = new ArrayAdapter<Locale>(SplashActivity.this, android.R.layout.select_dialog_item, locales);
            builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Locale locale = locales.get(which);
                    register(locale);
                    dialog.dismiss();
                }
            });
            builder.show();

        }
    }

    @Override
    public void onHierarchyRecieved(DisplayBlock result) {
        if (!isFinishing()) {
            // Both weather callbacks go on to the ad step, so start-up continues whether or not
            // the refresh succeeds.
            VerveApplication.getInstance().refreshWeatherData(false, this, this);
        }
    }

    @Override
    public void onHierarchyFailed(VerveError error) {

        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            // Unlike the registration dialog, retry is offered for every hierarchy error, and it
            // starts again from registration without a locale.
            builder.setMessage(VerveUtils.getErrorString(error, this));
            builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    register(null);
                    dialog.dismiss();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            builder.show();
        }
    }

    /**
     * Called when weather data is refreshed.
     */
    @Override
    public void onWeatherDataRecieved(AccuWeatherData data) {
        if (!isFinishing()) {
            // The fresh data is stored in the application before moving on.
            VerveApplication.getInstance().setWeatherData(data);
            loadSplashAdOrShowNavigationScreen();
        }
    }

    /**
     * Called when weather data refresh fails.
     */
    @Override
    public void onWeatherDataFailed(Exception ex) {
        if (!isFinishing()) {
            // A failed weather refresh does not block start-up.
            loadSplashAdOrShowNavigationScreen();
        }
    }


    /**
     * Load splash ad and handle its logic:
     * 1. If the full screen ad becomes ready in reasonable time before the timeout, show it;
     * 2. If the ad times out or fails to load, don't show it;
     */
    private void loadSplashAdOrShowNavigationScreen() {

        // Milliseconds since a splash ad was last shown, as stored by showSplashAd. For example,
        // shown 600000 ms ago with a configured interval of 300000 ms means a new ad is requested.
        final long interval = new Date().getTime() - SettingsManager.getInstance().getSplashAdLast();

        if (VerveApplication.getInstance().isSplashAdActive() && interval > VerveApplication.getInstance().getSplashAdInterval()) {

            splashAdView = new SplashAdView(this, VerveApplication.getInstance().api_getVerveAdApi());
            // Requests the tablet or phone full-screen size to match the device.
            splashAdView.setSplashAdSize(VerveApplication.getInstance().isTablet() ? FullscreenAdSize.TABLET : FullscreenAdSize.PHONE);
            splashAdView.setAdClickedListener(new AdClickedListener() {
                @Override
                public boolean onAdClicked(Ad ad, Uri uri) {
                    return true;
                }
            });
            splashAdView.setSplashAdListener(new SplashAdListener() {

                @Override
                public void onAdReady() {
                    if (!isFinishing()) {
                        // The ad is shown only while still waiting. Once the timeout has fired and
                        // launched navigation, a late ad is just logged.
                        if (waiting_for_splash_ad) {
                            waiting_for_splash_ad = false;
                            showSplashAd();
                            Logger.logDebug("Splash ad loaded and ready for display.");
                        } else {
                            Logger.logDebug("Splash ad loaded and ready for display - too late!");
                        }
                    }
                }

                @Override
                public void onAdFailed() {
                    if (!isFinishing()) {
                        if (waiting_for_splash_ad) {
                            waiting_for_splash_ad = false;
                            showNavigationScreen();
                            Logger.logWarning("Loading splash ad failed.");
                        }
                    }
                }

            });

            // Set before the request so that an early onAdReady or onAdFailed is still handled.
            waiting_for_splash_ad = true;
            AdUtil.requestSplashAd(splashAdView, VerveApplication.getInstance().getMenuHierarchy());

            final long timeout = VerveApplication.getInstance().getSplashAdTimeout();

            Handler waitForSplashAdHandler = new Handler();
            // With a 3000 ms timeout, an ad ready at 1200 ms is shown and this runnable finds the
            // flag cleared. An ad ready at 3500 ms is too late, because navigation already started
            // at 3000 ms.
            waitForSplashAdHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!isFinishing()) {
                        if (waiting_for_splash_ad) {
                            waiting_for_splash_ad = false;
                            showNavigationScreen();
                            Logger.logDebug("App waited " + timeout + "ms for a splash ad response. Splash ad will not be shown.");
                        }
                    }
                }

            }, timeout);

        } else {
            showNavigationScreen();
        }
    }

    /**
     * If the splash ad is loaded and ready to be displayed, do this after the splash view
     * has been shown too.
     */
    private void showSplashAd() {
        // Checks readiness again and falls back to navigation if the ad is not ready.
        if (splashAdView != null && splashAdView.isAdReady()) {
            // The time is saved only when an ad is really displayed, so the interval check counts
            // from an actual showing.
            SettingsManager.getInstance().setSplashAdLast(new Date().getTime());
            // The ad view takes the splash image's place and fills the container.
            container.removeView(splashView);
            container.addView(splashAdView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            Handler closeSplashAdHandler = new Handler();
            // The navigation screen replaces the ad once the configured splash ad duration has
            // passed.
            closeSplashAdHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!isFinishing()) {
                        showNavigationScreen();
                    }
                }

            }, VerveApplication.getInstance().getSplashAdDuration());
        } else {
            showNavigationScreen();
        }
    }


    private void showNavigationScreen() {

        // Passes on the target block name from the launching intent; it is null when the intent
        // has no such extra.
        String navigateToBlockName = getIntent().getStringExtra("navigateToBlockName");
        Intent intent = NavigationActivity.createIntent(navigateToBlockName, this);
        intent.putExtra("START_FROM_SPLASH", true);
        // Started for a result so that onActivityResult can finish the splash once navigation
        // closes.
        startActivityForResult(intent, CODE_SHOW_NAVIGATION_SCREEN);

        // Perform the cleanup after a while.
        Handler cleanUpHandler = new Handler();
        // Views are removed one second after navigation is launched while the splash stays under
        // it in the back stack.
        cleanUpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cleanUp();
            }
        }, 1000l);
    }

    /**
     * Remove all generated resources in this activity
     */
    private void cleanUp() {
        // Runs from the delayed handler and again from onDestroy. The null checks make the second
        // run find nothing to release.
        Logger.logDebug("cleanUp - SplashActivity");

        if (container != null) {
            container.removeAllViews();
        }

        if (splashView != null) {
            splashView = null;
        }

        if (splashAdView != null) {
            splashAdView.removeAllViews();
            splashAdView = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CODE_SHOW_NAVIGATION_SCREEN) {
            // Any result code finishes the splash, since it has no further role once navigation is
            // done.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logDebug("onDestroy - SplashActivity");
        cleanUp();

        // The application-level finishing hook runs only when this activity is the task root and
        // is really finishing.
        if (isTaskRoot() && isFinishing()) {
            VerveApplication.getInstance().onFinishing();
        }
    }
}
