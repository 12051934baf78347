package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.comscore.analytics.comScore;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

/**
 * Base class for the activities of the app.
 */

public class VerveActivity extends Activity {

    // set when starting another activity of this app
    private boolean startingVerveActivity = false;

    // track app going into background
    private boolean startingExternalActivity = false;

    // handler for checking the network status
    private NetworkStatusHandler netStatusHandler = null;

    // dialog for a POSTAL entry
    private AlertDialog postalDialog = null;

    private boolean vCreated;
    private boolean vStarted;
    private boolean vResumed;

    /**
     * Callbacks for registering the app
     */

    private boolean isRestartRequired() {
        // When this is true every lifecycle hook below skips the sub-class code, since the
        // activity is only there to hand off to SplashActivity; a teardown hook still runs when
        // its matching setup hook ran.
        return VerveApplication.getInstance().isVerveContetHierarchyRequired();
    }

    public void showSplashScreenAndReRegister() {
        Intent intent = SplashActivity.createIntent(this);
        startActivity(intent);
    }

    public void showFirstCategoryOnNavigationScreen() {
        Intent intent = NavigationActivity.createIntentForReset(this);
        startActivity(intent);
    }

    /**
     * Callbacks for Activity lifecycle. All implementation in sub-classes
     * should be in these methods ONLY!
     */

    /**
     * Called from onCreate() unless a restart is required.
     */
    protected void onVCreate(Bundle savedInstanceState) {
        // empty function in VerveActivity, override to implement
    }

    /**
     * Called from onStart() unless a restart is required.
     */
    protected void onVStart() {
        // empty function in VerveActivity, override to implement
    }

    /**
     * Called from onResume() unless a restart is required.
     */
    protected void onVResume(boolean resumedAfterInterstitialAd) {
        // empty function in VerveActivity, override to implement
    }

    /**
     * Called from onSaveInstanceState() unless a restart is required.
     */
    protected void onVSaveInstanceState(Bundle outState) {
        // empty function in VerveActivity, override to implement
    }

    /**
     * Called from onPause() unless a restart is required.
     */
    protected void onVPause() {
        // empty function in VerveActivity, override to implement
    }

    /**
     * Called from onStop() unless a restart is required.
     */
    protected void onVStop() {
        // empty function in VerveActivity, override to implement
    }

    /**
     * Called from onDestroy() unless a restart is required.
     */
    protected void onVDestroy() {
        // empty function in VerveActivity, override to implement
    }

    /**
     * Implement lifecycle methods - must not be overridden in sub-classes!
     */

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Popup activities keep their own manifest theme; only full screens get the app theme.
        if (!getIntent().getBooleanExtra("POPUP", false)){
            setTheme(VerveUtils.getAppThemeRes());
        }

        Logger.logDebug("onCreate - " + getClass().getSimpleName());

        // When a restart is needed onVCreate never runs, so no sub-class content view is set and
        // onVDestroy is also skipped.
        if (isRestartRequired())
            showSplashScreenAndReRegister();
        else {
            vCreated = true;
            onVCreate(savedInstanceState);

            // Not every layout has a masthead, so a missing view is allowed.
            ImageView masthead_logo = findViewById(R.id.masthead_logo);
            if (masthead_logo != null) {
                VerveUtils.setMastheadLogoImage(masthead_logo);
                masthead_logo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFirstCategoryOnNavigationScreen();
                    }
                });
            }
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // all other onStart() code goes below
        if (!isRestartRequired()) {
            vStarted = true;
            onVStart();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();

        if (!isRestartRequired()) {
            // check if we are resuming after splash ad
            boolean resumedAfterSplashAd = VerveApplication.getInstance().isPausedForSplashAd();
            // The flags are cleared here so a later resume is not treated as coming back from an
            // ad.
            if (resumedAfterSplashAd)
                VerveApplication.getInstance().setPausedForSplashAd(false);

            // check if we are resuming after interstitial ad
            boolean resumedAfterInterstitialAd = VerveApplication.getInstance().isPausedForInterstitialAd();
            if (resumedAfterInterstitialAd)
                VerveApplication.getInstance().setPausedForInterstitialAd(false);

            // Transition extras are consumed by writing false back into the intent, so each
            // animation plays only on the first resume after the start, not after later pauses.
            if (!getIntent().getBooleanExtra("POPUP", false)) {

                // pick the transition animation according to how the activity was started
                if (getIntent().getBooleanExtra("START_FROM_SPLASH", false)) {
                    // START is cleared too so the next resume does not fall into the slide-left
                    // branch.
                    getIntent().putExtra("START_FROM_SPLASH", false);
                    getIntent().putExtra("START", false);
                    overridePendingTransition(R.anim.fullscreen_fade_in, R.anim.fullscreen_fade_out);
                } else if (getIntent().getBooleanExtra("START_WITH_NO_TRANSITION", false)) {
                    getIntent().putExtra("START_WITH_NO_TRANSITION", false);
                    getIntent().putExtra("START", false);
                    overridePendingTransition(0, 0);
                } else if (getIntent().getBooleanExtra("START", false)) {
                    getIntent().putExtra("START", false);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                } else if (resumedAfterSplashAd) {
                    overridePendingTransition(R.anim.fullscreen_fade_in, R.anim.fullscreen_fade_out);
                } else {
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                }
            }

            // set app state
            if (VerveApplication.getInstance().isInForeground()) {
                Logger.logDebug(getClass().getSimpleName() + " is resumed."); // app will already be in a foreground state
            } else {
                Logger.logDebug(getClass().getSimpleName() + " is resumed. App -> foreground!");
                VerveApplication.getInstance().setAppState(VerveApplication.AppState.IN_FOREGROUND, this);
            }

            // signal comScore that app has come into the foreground
            comScore.onEnterForeground();

            // run all additional onResume code in sub-classes
            vResumed = true;
            onVResume(resumedAfterInterstitialAd);
        }
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!isRestartRequired()) {
            onVSaveInstanceState(outState);
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (!isRestartRequired() || vResumed) {
            vResumed = false;
            // Order matters: each case below is exclusive, and only the last one marks the whole
            // app as backgrounded.
            if (isFinishing()) {
                Logger.logDebug(getClass().getSimpleName() + " is finishing.");
            } else if (getChangingConfigurations() > 0) {
                Logger.logDebug(getClass().getSimpleName() + " is restarting with a new configuration.");
            } else if (startingVerveActivity) {
                Logger.logDebug(getClass().getSimpleName() + " is paused. Starting another VerveActivity.");
                // The flags set in checkIfStartingVerveActivity are one-shot and reset here so the
                // next pause is judged fresh.
                startingVerveActivity = false;
            } else if (startingExternalActivity) {
                Logger.logDebug(getClass().getSimpleName() + " is paused. Starting external Activity.");
                VerveApplication.getInstance().setAppState(VerveApplication.AppState.IN_BACKGROUND_FOR_EXTERNAL_ACTIVITY, this);
                startingExternalActivity = false;
            } else if (!hasWindowFocus()) {
                Logger.logDebug(getClass().getSimpleName() + " is paused. Displaying dialog or popup window.");
            } else {
                Logger.logDebug(getClass().getSimpleName() + " is paused. App -> background!");
                VerveApplication.getInstance().setAppState(VerveApplication.AppState.IN_BACKGROUND, this);
            }

            // signal comScore that app has gone into the background
            comScore.onExitForeground();

            onVPause();
        }
    }

    @Override
    protected final void onStop() {
        super.onStop();
        if (!isRestartRequired() || vStarted) {
            vStarted = false;
            onVStop();
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();

        Logger.logDebug("onDestroy - " + getClass().getSimpleName());

        // disable connectivity change listener
        disableNetworkStatusHandler();

        // if there is an active dialog causing the activity to leak, dismiss it
        if (postalDialog != null) {
            // A dialog still showing when its activity is destroyed leaks the window, so it is
            // dismissed first.
            if (postalDialog.isShowing())
                postalDialog.dismiss();
            postalDialog = null;
        }

        if (!isRestartRequired() || vCreated) {
            vCreated = false;
            onVDestroy();
        }

        // notify the application when the task root activity is finishing
        if (isTaskRoot() && isFinishing()) {
            VerveApplication.getInstance().onFinishing();
        }
    }

    /**
     * Overrides for Activity.startActivity().
     */

    private void checkIfStartingVerveActivity(Intent intent) {
        // intents without an explicit component are treated as external
        if (intent.getComponent() != null && intent.getComponent().getPackageName().startsWith(getApplication().getPackageName()))
            startingVerveActivity = true;
        else
            startingExternalActivity = true;
    }

    @Override
    public void startActivity(Intent intent) {
        checkIfStartingVerveActivity(intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int code) {
        checkIfStartingVerveActivity(intent);
        super.startActivityForResult(intent, code);
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        checkIfStartingVerveActivity(intent);
        super.startActivityFromChild(child, intent, requestCode);
    }

    /**
     * Show a postal dialog unless one is already showing.
     */

    public void showPostalDialog(AlertDialog dialog) {
        // avoid two postal dialogs being open at the same time
        if (postalDialog != null && postalDialog.isShowing()) {
            Logger.logDebug("Opening postal dialog canceled - one is already showing.");
        } else {
            postalDialog = dialog;
            postalDialog.show();
        }
    }

    /**
     * This class and corresponding methods will provide information for the app
     * if the connection state has changed.
     */

    public void enableNetworkStatusHandler() {
        // Reuses the existing receiver; internalStart registers it at most once.
        if (netStatusHandler == null)
            netStatusHandler = new NetworkStatusHandler(this);
        netStatusHandler.setEnabled(true);
    }

    public void disableNetworkStatusHandler() {
        if (netStatusHandler != null) {
            netStatusHandler.setEnabled(false);
            // Dropping the reference means the next enable makes a fresh handler with status reset
            // to unknown.
            netStatusHandler = null;
        }
    }

    // to be implemented by a sub-class
    public void onNetworkStatusChanged(boolean connected) {
        // VerveActivity doesn't need to use this information.
    }

    /**
     * A BroadcastReceiver class for listening for a connection change.
     */

    class NetworkStatusHandler extends BroadcastReceiver {

        private boolean listening;     // is the class listening for a connection change
        private int status;            // -1 unknown; 0 connection lost; 1 connection present
        private Context context;    // context used to register the receiver

        /**
         * Initialize NetworkStatusHandler listener.
         *
         * @param c Context used to register the receiver
         */

        public NetworkStatusHandler(Context c) {
            context = c;
            status = -1;
        }

        /**
         * Start/stop broadcast receiver.
         *
         * @param enabled True/false value.
         */

        public void setEnabled(boolean enabled) {
            // Both directions are guarded by the listening flag, so repeated calls are harmless.
            if (enabled)
                internalStart();
            else
                internalStop();
        }

        /**
         * Register receiver.
         */

        private void internalStart() {
            if (!listening) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(this, intentFilter);
                listening = true;
                Logger.logDebug(VerveActivity.this.getClass().getSimpleName() + " - NetworkStatusHandler start.");
            }
        }

        /**
         * Unregister receiver.
         */

        private void internalStop() {
            if (listening) {
                context.unregisterReceiver(this);
                listening = false;
                Logger.logDebug(VerveActivity.this.getClass().getSimpleName() + " - NetworkStatusHandler stop.");
            }
        }

        /**
         * Receiver-associated method.
         *
         * @param context Context in which the receiver is running.
         * @param intent  A connectivity intent.
         */

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only CONNECTIVITY_ACTION is registered in internalStart, so this check only filters
            // stray actions.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // EXTRA_NO_CONNECTIVITY is absent unless connectivity is lost, so a missing extra
                // counts as connected.
                boolean connected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

                // track the connectivity state and notify on changes
                if (status == -1) {
                    // initialized
                    status = (connected) ? 1 : 0;
                } else if (status != (connected ? 1 : 0)) {
                    // updated
                    status = (connected) ? 1 : 0;

                    Logger.logDebug(VerveActivity.this.getClass().getSimpleName() + " - NetworkStatusHandler connected:" + connected);
                    onNetworkStatusChanged(connected);
                }
            }
        }
    }
}
