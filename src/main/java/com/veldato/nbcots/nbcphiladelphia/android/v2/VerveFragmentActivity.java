/*
 * Base activity that wraps each Android lifecycle callback in a final method and forwards it to an
 * overridable onV* hook. While the application reports that the content hierarchy must be rebuilt,
 * the hook is skipped, and onCreate opens the splash screen instead. The vCreated, vStarted and
 * vResumed flags record which setup hooks ran, so the matching teardown hooks still run. Every
 * startActivity variant records whether the target is inside this package or external, and onPause
 * reads and clears that record to choose which app state to report. The class also owns an
 * optional postal dialog and a connectivity receiver, and onDestroy releases both.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.comscore.analytics.comScore;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

public class VerveFragmentActivity extends FragmentActivity {
	/**
	 * Set just before another activity in this package is launched and cleared by the next
	 * onPause, so that pause is not reported as the app going to the background.
	 */
	private boolean startingVerveActivity = false;
	/**
	 * Set when an activity outside this package is launched; the next onPause reports
	 * IN_BACKGROUND_FOR_EXTERNAL_ACTIVITY and clears it.
	 */
	private boolean startingExternalActivity = false;
	/**
	 * Created lazily by enableNetworkStatusHandler and set back to null by
	 * disableNetworkStatusHandler, which onDestroy calls.
	 */
	private NetworkStatusHandler netStatusHandler = null;
	/**
	 * Holds the one postal dialog allowed at a time; onDestroy dismisses it if it is showing.
	 */
	private AlertDialog postalDialog = null;
	/**
	 * Each flag is set just before its setup hook runs and cleared when its teardown hook runs, so
	 * onPause, onStop and onDestroy still call their hooks when a restart became required after
	 * setup.
	 */
	private boolean vCreated;
	private boolean vStarted;
	private boolean vResumed;
	
	/**
	 * True when the application reports the content hierarchy must be rebuilt; every lifecycle
	 * hook is suppressed in that state, except a teardown hook whose matching setup hook ran.
	 */
	private boolean isRestartRequired() {
		return VerveApplication.getInstance().isVerveContetHierarchyRequired();
	}
	
	/**
	 * Called from onCreate when a restart is required; it does not finish this activity.
	 */
	public void showSplashScreenAndReRegister() {
		Intent intent = SplashActivity.createIntent(this);
		startActivity(intent);
	}
	
	public void showFirstCategoryOnNavigationScreen() {
		// Returns to the first category. When this is already a NavigationActivity,
		// START_WITH_NO_TRANSITION makes the next onResume use no animation instead of a slide.
		Intent intent = NavigationActivity.createIntentForReset(this);
		
		if (this instanceof NavigationActivity) {
			intent.putExtra("START_WITH_NO_TRANSITION", true);
		}
		
		startActivity(intent);
	}
	
	/**
	 * The hooks below are empty for subclasses to override. Each runs only when no restart is
	 * required at the moment its callback fires, and a teardown hook also runs if its setup hook
	 * ran.
	 */
	protected void onVCreate(Bundle savedInstanceState) {
		
	}
	
	protected void onVStart() {
		
	}
	
	/**
	 * resumedAfterInterstitialAd is true when the application had flagged a pause for an
	 * interstitial ad; that flag is already cleared before this hook runs.
	 */
	protected void onVResume(boolean resumedAfterInterstitialAd) {
		
	}
	
	protected void onVSaveInstanceState(Bundle outState) {
		
	}
	
	protected void onVPause() {
		
	}
	
	protected void onVStop() {
		
	}
	
	protected void onVDestroy() {
		
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Popup activities keep their own theme. setTheme runs before onVCreate, where subclasses
		// inflate their layout, so the theme applies to it.
		boolean isPopup = getIntent().getBooleanExtra("POPUP", false);
		if (!isPopup) {
			setTheme(VerveUtils.getAppThemeRes());
		}
		
		Logger.logDebug("onCreate - " + getClass().getSimpleName());
		
		// In this case no hook runs and vCreated stays false, so onDestroy calls onVDestroy only
		// if the restart flag has cleared by then.
		if (isRestartRequired()) {
			showSplashScreenAndReRegister();
		} else {
			vCreated = true;
			onVCreate(savedInstanceState);
			
			// The masthead lookup comes after onVCreate because the subclass sets the content view
			// there; layouts without masthead_logo get no click handler.
			ImageView masthead_logo = (ImageView) findViewById(R.id.masthead_logo);
			if (masthead_logo != null) {
				VerveUtils.setMastheadLogoImage(masthead_logo);
				masthead_logo.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View arg0) {
						showFirstCategoryOnNavigationScreen();
					}
				});
			}
		}
	}
	
	@Override
	protected final void onStart() {
		super.onStart();
		
		if (!isRestartRequired()) {
			vStarted = true;
			onVStart();
		}
	}
	
	@Override
	protected final void onResume() {
		super.onResume();
		
		if (!isRestartRequired()) {
			// Both ad-pause flags are read and reset here, so each affects only the first resume
			// after its ad.
			boolean resumedAfterSplashAd = VerveApplication.getInstance().isPausedForSplashAd();
			if (resumedAfterSplashAd) {
				VerveApplication.getInstance().setPausedForSplashAd(false);
			}
			
			boolean resumedAfterInterstitialAd = VerveApplication.getInstance().isPausedForInterstitialAd();
			if (resumedAfterInterstitialAd) {
				VerveApplication.getInstance().setPausedForInterstitialAd(false);
			}
			
			// Picks the entry animation by checking the launch extras in priority order and
			// clearing them once used, so a later resume with the same intent falls through to the
			// default slide-right. Example: an intent with both START_FROM_SPLASH and START set
			// gets the fade, and both extras are cleared.
			boolean isPopup = getIntent().getBooleanExtra("POPUP", false);
			if (!isPopup) {
				if (getIntent().getBooleanExtra("START_FROM_SPLASH", false)) {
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
			
			// The app state switches to IN_FOREGROUND only when it is not already in the
			// foreground.
			if (VerveApplication.getInstance().isInForeground()) {
				Logger.logDebug(getClass().getSimpleName() + " is resumed.");
			} else {
				Logger.logDebug(getClass().getSimpleName() + " is resumed. App -> foreground!");
				VerveApplication.getInstance().setAppState(VerveApplication.AppState.IN_FOREGROUND, this);
			}
			
			comScore.onEnterForeground();
			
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
		
		// Runs when no restart is required, or when onVResume ran earlier, so a resumed subclass
		// still gets its onVPause.
		if (!isRestartRequired() || vResumed) {
			vResumed = false;
			// The first matching case decides the outcome. Finishing, a configuration change and
			// internal navigation leave the app state alone, and an external launch reports
			// IN_BACKGROUND_FOR_EXTERNAL_ACTIVITY. Lost window focus is treated as a dialog or
			// popup, and only otherwise is the app reported as IN_BACKGROUND.
			if (isFinishing()) {
				Logger.logDebug(getClass().getSimpleName() + " is finishing.");
			} else if (getChangingConfigurations() > 0) {
				Logger.logDebug(getClass().getSimpleName() + " is restarting with a new configuration.");
			} else if (startingVerveActivity) {
				Logger.logDebug(getClass().getSimpleName() + " is paused. Starting another VerveActivity.");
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
		
		// Unregisters the connectivity receiver whatever the restart state, before the activity
		// goes away.
		disableNetworkStatusHandler();
		
		if (postalDialog != null) {
			if (postalDialog.isShowing()) {
				postalDialog.dismiss();
			}
			postalDialog = null;
		}
		
		if (!isRestartRequired() || vCreated) {
			vCreated = false;
			onVDestroy();
		}
		
		// The application is told it is finishing only when this task's root activity is
		// finishing.
		if (isTaskRoot() && isFinishing()) {
			VerveApplication.getInstance().onFinishing();
		}
	}
	
	private void checkIfStartingVerveActivity(Intent intent) {
		// A launch counts as internal only when the intent names an explicit component whose
		// package starts with this application's package name. Implicit intents, which have no
		// component, are treated as external. Example: an intent that holds only a view action and
		// a web URI sets startingExternalActivity.
		if (intent.getComponent() != null && intent.getComponent().getPackageName().startsWith(getApplication().getPackageName())) {
			startingVerveActivity = true;
		} else {
			startingExternalActivity = true;
		}
	}
	
	/**
	 * All four start variants record the target first, so the flags are in place before the pause
	 * the launch causes.
	 */
	@Override
	public void startActivity(Intent intent) {
		checkIfStartingVerveActivity(intent);
		super.startActivity(intent);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		checkIfStartingVerveActivity(intent);
		super.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
		checkIfStartingVerveActivity(intent);
		super.startActivityFromChild(child, intent, requestCode);
	}

	@Override
	public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
		checkIfStartingVerveActivity(intent);
		super.startActivityFromFragment(fragment, intent, requestCode);
	}
	
	/**
	 * A second dialog is dropped while one is showing; otherwise it replaces the stored reference
	 * and is shown.
	 */
	public void showPostalDialog(AlertDialog dialog) {
		if (postalDialog != null && postalDialog.isShowing()) {
			Logger.logDebug("Opening postal dialog canceled - one is already showing.");
		} else {
			postalDialog = dialog;
			postalDialog.show();
		}
	}
	
	/**
	 * Calling this again is harmless: the handler is created once, and internalStart does not
	 * register a second time while already listening.
	 */
	public void enableNetworkStatusHandler() {
		if (netStatusHandler == null) {
			netStatusHandler = new NetworkStatusHandler(this);
		}
		
		netStatusHandler.setEnabled(true);
	}
	
	/**
	 * Unregisters and discards the handler, so the next enable registers a fresh one whose status
	 * starts as unknown.
	 */
	public void disableNetworkStatusHandler() {
		if (netStatusHandler != null) {
			netStatusHandler.setEnabled(false);
			netStatusHandler = null;
		}
	}
	
	/**
	 * Called from the receiver only when connectivity actually flips, never for the first
	 * broadcast after enabling.
	 */
	public void onNetworkStatusChanged(boolean connected) {
		
	}
	
	/**
	 * Receiver for connectivity broadcasts; status is -1 while unknown, 0 when disconnected and 1
	 * when connected.
	 */
	class NetworkStatusHandler extends BroadcastReceiver {
		private Context context;
		private int status;
		private boolean listening;
		
		public NetworkStatusHandler(Context context) {
			this.context = context;
			status = -1;
		}
		
		public void setEnabled(boolean enabled) {
			if (enabled) {
				internalStart();
			} else {
				internalStop();
			}
		}
		
		private void internalStart() {
			if (!listening) {
				IntentFilter filter = new IntentFilter();
				filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
				context.registerReceiver(this, filter);
				
				listening = true;
				Logger.logDebug(VerveFragmentActivity.this.getClass().getSimpleName() + " - NetworkStatusHandler start.");
			}
		}
		
		private void internalStop() {
			if (listening) {
				context.unregisterReceiver(this);
				listening = false;
				Logger.logDebug(VerveFragmentActivity.this.getClass().getSimpleName() + " - NetworkStatusHandler stop.");
			}
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
				// A missing noConnectivity extra counts as connected. The first broadcast only
				// records the state; later ones notify only on a change. Example: connected,
				// connected, then disconnected gives status 1, no call, then
				// onNetworkStatusChanged(false).
				boolean connected = !intent.getBooleanExtra("noConnectivity", false);
				
				if (status == -1) {
				    status = connected ? 1 : 0;
				} else {
				    if (status != (connected ? 1 : 0)) {
				    	status = connected ? 1 : 0;
				    	
				    	Logger.logDebug(VerveFragmentActivity.this.getClass().getSimpleName() + " - NetworkStatusHandler connected:" + connected);
						
				    	onNetworkStatusChanged(connected);
				    }
				}
			}
		}
	}
}
