/*
 * Routes a notification launch to the article it names. onCreate reads the article id from the
 * intent, resets the application's content hierarchy and asks for it again; the HierarchyListener
 * callbacks then start the article lookup or show an error. The lookup runs offline first and, on
 * failure, once more online against the menu hierarchy. A found item opens DetailsActivity, an
 * unfound id containing "http" opens BrowserActivity, and anything else goes straight to goBack.
 * When a started screen returns, goBack(true) opens NavigationActivity with the block name
 * gathered along the way, and this activity finishes.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherIconView;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.ContentLookupListener;
import com.vervewireless.capi.ContentLookupRequest;
import com.vervewireless.capi.ContentLookupResponse;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.HierarchyListener;
import com.vervewireless.capi.VerveError;

import java.util.ArrayList;
import java.util.List;

public class NotificationRoutingActivity extends Activity implements  HierarchyListener{

	/**
	 * Request code shared by the details and browser launches, so onActivityResult can recognise a
	 * return from either of them.
	 */
	private static final int CODE_SHOW_ARTICLE_SCREEN = 1352;
	
	/**
	 * Block that NavigationActivity opens at. It is set from the found item's partner module name,
	 * cleared before a browser launch, or read from the intent extra when nothing is found, and it
	 * stays null if the id is empty.
	 */
	private String navigateToBlockName;
	private String articleId;

	/**
	 * True when this activity is the root of its task. That choice picks the splash layout and
	 * decides which start extras are passed to the next screen.
	 */
	private boolean isFakeSplashActivity = false;
	/**
	 * Starts true so that the first setContentShown(false) in the non-splash branch really
	 * switches to the progress view.
	 */
	private boolean contentShown = true;
	private View progressContainer;
	private View emptyContainer;
	private ImageView splashView;
	
	/**
	 * These extra keys must match the ones read back in onCreate ("articleId") and in
	 * onArticleNotFount ("navigateToBlockName").
	 */
	public static Intent createIntent(String articleId, String navigateToBlockName, Context context){
		Intent intent = new Intent(context, NotificationRoutingActivity.class);
		intent.putExtra("articleId", articleId);
		intent.putExtra("navigateToBlockName", navigateToBlockName);
		return intent;
	}
	
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// splashView is assigned only in the splash branch of onCreate, so this re-picks the
		// splash image for the new orientation in that mode.
		VerveUtils.setSplashImage(splashView, newConfig.orientation);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must be decided before any layout is set, because both the layout and the orientation
		// lock depend on it.
		isFakeSplashActivity = isTaskRoot();
		Logger.logDebug("onCreate - NotificationRoutingActivity = fake "+(isFakeSplashActivity ? "SplashActivity" : "DetailsActivity")+" :)");
		VerveApplication.getInstance().setAppState(VerveApplication.AppState.START, this);
		
		if (isFakeSplashActivity) {
			// Without a landscape splash image, the screen is locked to portrait.
			if (!VerveUtils.isLandscapeSplashImgAvailable()) {
				setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			
			setContentView(R.layout.splash_activity);
			splashView = (ImageView) findViewById(R.id.splashView);
			VerveUtils.setSplashImage(splashView, getResources().getConfiguration().orientation);
		} else {
			setTheme(VerveUtils.getAppThemeRes());
			setContentView(R.layout.notification_routing_activity);
			progressContainer = findViewById(R.id.progressContainer);
			emptyContainer = findViewById(R.id.emptyContainer);
			
			TextView textLeft = (TextView) findViewById(R.id.textLeft);
			textLeft.setText("");
			
			ImageView masthead_logo = (ImageView) findViewById(R.id.masthead_logo);
			VerveUtils.setMastheadLogoImage(masthead_logo);
			
			Button buttonBack = (Button) findViewById(R.id.button_back);
			buttonBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBack(false);
				}
			});
			
			AccuWeatherIconView weatherIcon = (AccuWeatherIconView) findViewById(R.id.weatherIcon);
			weatherIcon.setVisibility(View.GONE);
			
			// Shows the progress container while the hierarchy and article load; the empty
			// container appears only after a hierarchy failure.
			setContentShown(false);
		}
		
		articleId = getIntent().getStringExtra("articleId");

		// An unregistered API clears the whole hierarchy, and a registered one clears only cached
		// data and blocks. Either way, ensureVerveContetHierarchy then answers through
		// onHierarchyRecieved or onHierarchyFailed.
		if (!VerveApplication.getInstance().isVerveApiRegistered()){
			VerveApplication.getInstance().clearVerveContetHierarchy();
		}else{
			VerveApplication.getInstance().clearCachedDataAndBlocks();
		}
		VerveApplication.getInstance().ensureVerveContetHierarchy(this);
	}
	
	
	@Override
	public void onHierarchyRecieved(DisplayBlock result) {
		// The callback can arrive after the user has left, and isFinishing keeps a dying activity
		// from starting new screens.
		if (!isFinishing()) {
			showArticleScreen();
		}
	}
	
	@Override
	public void onHierarchyFailed(VerveError error) {
		if (!isFinishing()) {
			VerveUtils.showDialogOK(getString(R.string.error_title), VerveUtils.getErrorString(error, this), NotificationRoutingActivity.this);
			// Swaps the spinner for the empty view, leaving back as the way out.
			setContentShown(true);
		}
	}
	

	private void setContentShown(boolean shown) {
		
		// Both containers stay null in splash mode, so this does nothing there. The contentShown
		// check skips calls that would not change the state.
		if (contentShown != shown && progressContainer != null && emptyContainer != null) {
			contentShown = shown;

			if (shown) {
				progressContainer.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.fast_fade_out));

				progressContainer.setVisibility(View.GONE);

				emptyContainer.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.fast_fade_in));				
				emptyContainer.setVisibility(View.VISIBLE);
	
			}
			else {
				progressContainer.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.fast_fade_in));
				progressContainer.setVisibility(View.VISIBLE);

				emptyContainer.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.fast_fade_out));
				emptyContainer.setVisibility(View.GONE);
			}
		}
	}
	
	
	private void showArticleScreen() {
		// A null or empty id skips the lookup and goes to NavigationActivity with
		// navigateToBlockName still null.
		if (articleId == null || articleId.length() == 0) {
			goBack(false);
		}
		else {
			// The first pass searches offline with no root block; the listener below retries once
			// online if it fails.
			final ContentLookupRequest cReq = new ContentLookupRequest(null, articleId);
			cReq.setSearchOffline(true);
			VerveApplication.getInstance().api_contentLookup(cReq, new ContentLookupListener() {
				
				// doOnlineLookup passes this same listener object again, so a second failure finds
				// the flag true and reports not found. At most two lookups run.
				private boolean onlineLookup = false;
				
				@Override
				public void onContentLookupFinished(ContentLookupResponse response) {
					if (isFinishing()) {
						Logger.logDebug("Content lookup finished - too late!");
					}
					else {
						List<ContentItem> itemList = response.getItems();
						// Only the first item is used. An empty list counts as a failure, so it
						// leads to the online retry or to the not-found path.
						if (itemList.size() > 0) {
							onArticleFound(itemList.get(0));
						}
						else {
							onContentLookupFailed(null);
						}
					}
				}
				
				@Override
				public void onContentLookupFailed(VerveError error) {
					if (isFinishing()) {
						Logger.logDebug("Content lookup finished - too late!");
					}
					else {
						if (!onlineLookup) {
							doOnlineLookup();
						}
						else {
							onArticleNotFount();
						}
					}
				}
				
				private void doOnlineLookup() {
					onlineLookup = true;
					// The online search is scoped to the menu hierarchy root that the application
					// holds after the hierarchy load.
					DisplayBlock root = VerveApplication.getInstance().getMenuHierarchy();
					ContentLookupRequest cReq = new ContentLookupRequest(root, articleId);
					cReq.setSearchOffline(false);
					VerveApplication.getInstance().api_contentLookup(cReq, this);
				}
				
				private void onArticleFound(ContentItem contentItem) {
					navigateToBlockName = contentItem.getPartnerModuleName();
					
					// Builds a one-off block of type "contentlookup" that wraps the single found
					// item. Its id is copied from the menu root, and the block name falls back to
					// "" when the item has no module name.
					DisplayBlock newDisplayBlock = new DisplayBlock();
					newDisplayBlock.setId(VerveApplication.getInstance().getMenuHierarchy().getId());
					newDisplayBlock.setAdCategoryId(999);				
					newDisplayBlock.setName(navigateToBlockName != null ? navigateToBlockName : "");
					newDisplayBlock.setPartnerModuleId(contentItem.getPartnerModuleId());
					newDisplayBlock.setParentId(0);
					newDisplayBlock.setType("contentlookup");
					newDisplayBlock.setContentType("");
					newDisplayBlock.setIconStyle("Search.png");
					newDisplayBlock.setDisplayOrder(0);
					
					List<ContentItem> contentItems = new ArrayList<ContentItem>(1);
					contentItems.add(contentItem);
					Intent intent = DetailsActivity.createIntent(newDisplayBlock, contentItems, 0, NotificationRoutingActivity.this);
					// A splash-root launch tells the details screen that it starts from the
					// splash; otherwise it opens without a transition.
					if (isFakeSplashActivity) {
						intent.putExtra("START_FROM_SPLASH", true);
					}
					else {
						intent.putExtra("START_WITH_NO_TRANSITION", true);
					}
					startActivityForResult(intent,					
							CODE_SHOW_ARTICLE_SCREEN);
				}
				
				private void onArticleNotFount() {
					// An id containing "http" is opened as an address in BrowserActivity; any
					// other id falls back to the block name from the launch intent.
					if (articleId.contains("http")) {
						navigateToBlockName = null;
						Intent intent = BrowserActivity.createIntent("", articleId, NotificationRoutingActivity.this);
						if (isFakeSplashActivity) {
							intent.putExtra("START_FROM_SPLASH", true);
						}
						else {
							intent.putExtra("START_WITH_NO_TRANSITION", true);
						}
						startActivityForResult(intent,
								CODE_SHOW_ARTICLE_SCREEN);
					}
					else {
						navigateToBlockName = getIntent().getStringExtra("navigateToBlockName");
						goBack(false);
					}
				}
			});
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request code is checked. The result code and data are ignored, so any return
		// from the details or browser screen leads to goBack(true).
		if (requestCode == CODE_SHOW_ARTICLE_SCREEN) {
			goBack(true);
		}
	}
	
	@Override
	public void onBackPressed() {
		goBack(false);
	}
	
	/**
	 * Opens NavigationActivity only if the hierarchy is no longer required, and finishes in every
	 * case. Example: back pressed during loading on a splash-root launch adds
	 * START_FROM_SPLASH=true; a return from the article screen adds START=false instead.
	 */
	private void goBack(boolean afterArticleScreen) {
		if (!VerveApplication.getInstance().isVerveContetHierarchyRequired()) {
			Intent intent = NavigationActivity.createIntent(navigateToBlockName, NotificationRoutingActivity.this);
			if (!afterArticleScreen && isFakeSplashActivity) {
				intent.putExtra("START_FROM_SPLASH", true);
			}
			else {
				intent.putExtra("START", false);
			}
			// CLEAR_TOP removes any screens stacked above an existing NavigationActivity instance
			// in the task.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.logDebug("onDestroy - NotificationRoutingActivity");
	}
}
