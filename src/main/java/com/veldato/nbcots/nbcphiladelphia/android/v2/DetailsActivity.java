/*
 * Shows a list of content items as a swipeable pager of article pages. Each page is a web view
 * filled from an HTML asset template whose placeholders are replaced with the item's title, body,
 * photo and neighbouring articles. createIntent hands the block and item list over through the
 * application singleton, and onVCreate reads them back, so the intent carries only the start
 * position. The shared position field drives several things: which page's video web view is paused
 * or resumed, which item is authorized against the paywall, which item is reported and which ad is
 * refreshed. Links tapped inside a page come back through NewsWebViewClient and lead to galleries,
 * article jumps, external apps or video playback, which may first show a video ad.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.AdUtil;
import com.veldato.nbcots.nbcphiladelphia.android.common.AdVideoViewActivity;
import com.veldato.nbcots.nbcphiladelphia.android.common.DetailsWebView;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.common.StaticTextView;
import com.veldato.nbcots.nbcphiladelphia.android.common.VideoAdListener;
import com.veldato.nbcots.nbcphiladelphia.android.common.YuMeAdUtil;
import com.veldato.nbcots.nbcphiladelphia.android.data.ImageLoader;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.managers.ShareManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherIconView;
import com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.PaywallHandler;
import com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.PaywallListener;
import com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.PaywallUtils;
import com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo.VideoWebView;
import com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo.VideoWebViewCleanMemoryTask;
import com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo.VideoWebViewDestroyTask;
import com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo.VideoWebViewPauseTask;
import com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo.VideoWebViewResetContextTask;
import com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo.VideoWebViewResumeTask;
import com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo.VideoWebViewTask;
import com.vervewireless.advert.AdView;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.MediaItem;
import com.vervewireless.capi.UserPreferences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DetailsActivity extends VerveFragmentActivity implements PaywallListener, VideoAdListener
{
	/**
	 * Request code for the paywall login activity; onActivityResult maps its result to
	 * onLoginSuccess or onLoginFailed.
	 */
	private static final int CODE_SHOW_PAYWALL_LOGIN = 1500;
	/**
	 * Request code for the video ad activity; only a VIDEO_ERROR result for it is handled, by
	 * showing an error dialog.
	 */
	private static final int CODE_RUN_VIDEO_AD = 1187;

	// ------------------------------------------
	private static final String LOAD_MORE_ITEM_EXTERNAL_ID = "loadMore";
	/**
	 * External ids of list helper rows; createIntent removes one of them when it is the last item
	 * so it never becomes a detail page.
	 */
	private static final String SEARCH_MORE_ITEM_EXTERNAL_ID = "searchMore";
	// ------------------------------------------

	private ViewPager	galleryPager;
	/**
	 * Header label showing "current of total"; it is updated on page change and after a removal at
	 * index 0.
	 */
	private TextView	textRight;

	/**
	 * Header weather icon; a tap opens the weather activity, and onVResume refreshes it.
	 */
	private AccuWeatherIconView weatherIcon;
	private TextView	titleText;
	private Button	buttonBack;

	/**
	 * Created in onVCreate and deinitialized in onVDestroy; it reports results back through this
	 * activity's PaywallListener methods.
	 */
	private PaywallHandler				 paywallHandler;
	/**
	 * Shared with the application singleton, so removals in onRemoveItem also change the list that
	 * the singleton holds. The adapter's count and every index lookup read it directly.
	 */
	private List<ContentItem>			 contentItems;

	/**
	 * Video URL and type set just before playback, or before an ad prefetch, and read later by
	 * onAdLoaded, onSkipAd or startPlayingVideo.
	 */
	private String videoUrl = null;
	private String videoType = null;
	/**
	 * Index of the page currently shown; it is saved in onVSaveInstanceState and restored in
	 * onVCreate.
	 */
	private int	   position	   = 0;

	private boolean	 isTablet	   = false;
	private boolean	 isLandscape   = false;
	/**
	 * Set while paused, so that paywall callbacks arriving in the background do not start a login
	 * flow.
	 */
	private boolean	 isPaused	   = false;
	/**
	 * True for saved-news or saved-videos blocks. These skip paywall checks, and removing an item
	 * drops it from the pager.
	 */
	private boolean	 isSavedMedia  = false;
	/**
	 * True when either comments preference holds a non-empty value; it controls whether the
	 * comment button is shown.
	 */
	private boolean	 isCommentsEnabled = false;
	/**
	 * Time in milliseconds of the last handled link click, used to drop a second click within 600
	 * ms.
	 */
	private long    lastOnClickEvent   = 0l;

	private DisplayBlock displayBlock;

	/**
	 * Photo size in pixels computed by calcImageSize from the screen size, device class and
	 * orientation.
	 */
	private int			imgWidth, imgHeight;
	/**
	 * Box that holds the photo; its width-to-height ratio decides whether the photo is scaled with
	 * cover or contain.
	 */
	private int			imgContainerWidth, imgContainerHeight;
	/**
	 * Thumbnail size for the "more articles" entries, read from tablet dimension resources.
	 */
	private int			imgMoreWidth, imgMoreHeight;

	/**
	 * Banner ad view. It stays null on a tablet in landscape, and refreshAd then falls back to the
	 * rectangle ad inside the current page.
	 */
	private AdView		webAdvert;
	/**
	 * Banner placement, either "top" or "bottom"; it is passed along with every ad request.
	 */
	private String		adPosition;

	/**
	 * Builds the launch intent. Only the last item is checked for a helper row: for example, with
	 * items [a, b, loadMore] the list passed on is [a, b], while a helper row earlier in the list
	 * stays. The copy is made so the caller's list is left unchanged.
	 */
	public static Intent createIntent(DisplayBlock displayBlock, List<ContentItem> contentItems, int position, Context context)
	{
		// ------------------------------------------------
		// filter out Load More and Search More
		List<ContentItem> items = new ArrayList<ContentItem>();
		items.addAll(contentItems);
		if ((items.size() > 0) && (SEARCH_MORE_ITEM_EXTERNAL_ID.equals(items.get(items.size() - 1).getExternalId()) || LOAD_MORE_ITEM_EXTERNAL_ID.equals(items.get(items.size() - 1).getExternalId()))) items.remove(items.size() - 1);
		// ------------------------------------------------

		VerveApplication.getInstance().setDetailsDisplayBlock(displayBlock);
		// The block and items travel through the application singleton rather than as extras, so
		// onVCreate depends on this call having run first.
		VerveApplication.getInstance().setDetailsContentItems(items);

		Intent intent = new Intent(context, DetailsActivity.class);
		intent.putExtra("position", position);
		// The intent carries only the start index plus a "START" flag.
		intent.putExtra("START", true);

		return intent;
	}

	/**
	 * Reads the block and items that createIntent stored, restores the position, sizes the images,
	 * wires the header and pager, chooses the banner slot, and finally creates the paywall
	 * handler.
	 */
	@Override
	public void onVCreate(Bundle savedInstanceState)
	{
		super.onVCreate(savedInstanceState);
		setContentView(R.layout.details_activity);

		displayBlock = (DisplayBlock) VerveApplication.getInstance().getDetailsDisplayBlock();
		contentItems = VerveApplication.getInstance().getDetailsContentItems();

		// --------------------------------------------------
		// check if comments are activated
		UserPreferences prefs = VerveApplication.getInstance().api_getUserPreferences();
		// A missing key returns null, so both the null check and the length check are needed
		// before comments count as enabled.
		String disqus_id = prefs.getValue("disqus_comments", null);
		String facebook_id = prefs.getValue("facebook_comments", null);
		isCommentsEnabled = (disqus_id != null && disqus_id.length() > 0) || (facebook_id != null && facebook_id.length() > 0);
		// --------------------------------------------------

		if (savedInstanceState != null)
			position = savedInstanceState.getInt("position", 0);
		else
			position = getIntent().getIntExtra("position", 0);

		// A type containing either saved marker switches on the saved-media behaviour: no paywall
		// checks, and removed items disappear from the pager.
		if (displayBlock.getType().contains("savedNews") || displayBlock.getType().contains("savedVideos")) isSavedMedia = true;

		isTablet = VerveApplication.getInstance().isTablet();

		// Orientation must be known before calcImageSize, because both the image size and the ad
		// layout branch on isLandscape.
		detectOrientation();
		calcImageSize();

		weatherIcon = (AccuWeatherIconView) findViewById(R.id.weatherIcon);
		weatherIcon.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = AccuWeatherActivity.createIntent(DetailsActivity.this);
					startActivity(intent);
				}
			}
		);

		titleText = (TextView) findViewById(R.id.textLeft);
		titleText.setText(displayBlock.getName());

		buttonBack = (Button) findViewById(R.id.button_back);
		buttonBack.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					DetailsActivity.this.finish();
				}
			}
		);

		textRight = (TextView) findViewById(R.id.textRight);
		// page_of_total takes a 1-based index, so position 0 of 5 items is shown as "1" of "5".
		textRight.setText(String.format(getString(R.string.page_of_total), position + 1, contentItems.size()));
		textRight.getBackground().setColorFilter(getResources().getColor(R.color.appv2_secondary), PorterDuff.Mode.SRC_ATOP);
		textRight.setVisibility(View.VISIBLE);

		galleryPager = (ViewPager) findViewById(R.id.details_gallery_pager);
		galleryPager.setAdapter(new GalleryAdapter());
		galleryPager.setCurrentItem(position);
		// Each page change is handled here: pause the old page's video, resume the new one, update
		// the counter, authorize or skip, report the view and refresh the ad.
		galleryPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{
				@Override
				public void onPageSelected(int position)
				{
					// The field still holds the old index at this point; it has to be read before
					// it is overwritten so the old page can be paused.
					int posOld = DetailsActivity.this.position;
					int posNew = position;

					DetailsActivity.this.position = posNew;

					// Pages are found by their "page"+index tag; a page the pager no longer holds
					// gives null, and runOnWebView then does nothing.
					runOnWebView(findPage(posOld), new VideoWebViewPauseTask());
					runOnWebView(findPage(posNew), new VideoWebViewResumeTask());

					textRight.setText(String.format(getString(R.string.page_of_total), position + 1, contentItems.size()));
					if (! isSavedMedia)
					{
						paywallHandler.authorizeContent(contentItems.get(position), DetailsActivity.this);
					}
					else
					{
						// saved media skips paywall authorization
						onAuthorizeContentSuccess();
					}
					// The true argument here separates a swipe from the page view reported in
					// onVResume, which passes false.
					VerveApplication.getInstance().reportPageView(displayBlock, contentItems.get(position), true, null);
					VerveApplication.getInstance().reportContentChanged(displayBlock, DetailsActivity.this);
					refreshAd();

					Logger.logDebug("galleryPager - onPageSelected - position:" + position);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
				{
				}

				@Override
				public void onPageScrollStateChanged(int state)
				{
				}
			}
		);

		// A banner is used everywhere except on a tablet in landscape; that layout shows a
		// rectangle ad inside each page instead.
		if (! isTablet || ! isLandscape)
		{
			adPosition = prefs.getValue("ad_banner_position", "bottom");
			if ("top".equals(adPosition))
			{
				webAdvert = AdUtil.getAdView(findViewById(R.id.adview_top));
				findViewById(R.id.adview_top).setVisibility(View.VISIBLE);
			}
			else
			{
				// Any value other than "top", including an unknown one, is normalized to "bottom"
				// so that later ad requests get a known placement.
				adPosition = "bottom";
				webAdvert = AdUtil.getAdView(findViewById(R.id.adview_bottom));
				findViewById(R.id.adview_top).setVisibility(View.GONE);
			}
		}

		// The handler is created last, after the pager is set up; its first authorizeContent call
		// comes from onVResume.
		initPaywallHandler(prefs);
	}

	@Override
	protected void onVStart() {
		super.onVStart();
		// Paired with setEndThread in onVDestroy.
		YuMeAdUtil.getYuMeAdUtil().setAllowThread();
	}

	/**
	 * Audio focus is requested and the current page's video context is reset and resumed. When
	 * returning from an interstitial ad, authorization, reporting, the weather refresh and the ad
	 * refresh are skipped.
	 */
	@Override
	protected void onVResume(boolean resumedAfterInterstitialAd) {
		super.onVResume(resumedAfterInterstitialAd);

		isPaused = false;

		((AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE)).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		// The context is reset before resume, so the video web view resumes against this activity.
		runOnWebView(findPage(position), new VideoWebViewResetContextTask());
		runOnWebView(findPage(position), new VideoWebViewResumeTask());

		if (! resumedAfterInterstitialAd) {
			if (! isSavedMedia)
			{
				paywallHandler.authorizeContent(contentItems.get(position), this);
			}
			else
			{
				// saved media skips paywall authorization
				onAuthorizeContentSuccess();
			}

			VerveApplication.getInstance().reportPageView(displayBlock, contentItems.get(position), false, null);
			VerveApplication.getInstance().reportContentChanged(displayBlock, this);
			weatherIcon.refreshWeatherIcon();
			refreshAd();
		}
	}

	@Override
	protected void onVPause()
	{
		super.onVPause();
		// Set before the video is paused so that paywall callbacks arriving from now on are
		// ignored by onRequiresLogin.
		isPaused = true;
		((AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE)).abandonAudioFocus(null);
		runOnWebView(findPage(position), new VideoWebViewPauseTask());
	}

	@Override
	protected void onVDestroy()
	{
		super.onVDestroy();
		// Detaching the adapter makes the pager destroy its pages, and destroyItem runs the
		// destroy task on each page's web view.
		galleryPager.setAdapter(null);
		new VideoWebViewCleanMemoryTask().process();
		clearAudioManager();
		deInitPaywallHandler();
		YuMeAdUtil.getYuMeAdUtil().setEndThread();
	}

	/**
	 * Clears the audio manager's private focus-listener map through reflection. If the field is
	 * absent or inaccessible, the exception is swallowed and nothing happens.
	 */
	private void clearAudioManager()
	{
		try
		{
			Field focusMapField = AudioManager.class.getDeclaredField("mAudioFocusIdListenerMap");
			focusMapField.setAccessible(true);
			AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
			@SuppressWarnings("unchecked")
            HashMap<?, ?> mAudioFocusIdListenerMap = (HashMap<?, ?>) focusMapField.get(am);

			// A null map means nothing was registered.
			if (mAudioFocusIdListenerMap != null) mAudioFocusIdListenerMap.clear();
		}
		catch (Exception e)
		{
			// nothing to clear
		}
	}

	@Override
	protected void onVSaveInstanceState(Bundle outState)
	{
		super.onVSaveInstanceState(outState);
		// Restored in onVCreate before the pager's current item is set.
		outState.putInt("position", position);
	}

	private void detectOrientation()
	{
		isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Computes photo sizes at a 16:9 ratio. For example, a phone in portrait with screenWidth 1080
	 * gives imgWidth 1080 and imgHeight (int)(1080/16*9) = 607. On tablets the width is reduced by
	 * margins, and in landscape also by the side controls column.
	 */
	private void calcImageSize()
	{
		int screenWidth = VerveUtils.getScreenWidth(this);
        int screenHeight = VerveUtils.getScreenHeight(this);

		//-----------------------------------------
		// image height depends if device is tablet or not
		if(isTablet)
		{
			if (isLandscape)
			{
				imgWidth = screenWidth - VerveUtils.pixFromDip(120, this) - getResources().getDimensionPixelSize(R.dimen.tablet_details_item_landscape_controls_width);
				imgHeight = (int) ((double)imgWidth / 16D * 9D);
				imgContainerWidth = imgWidth;
				imgContainerHeight = imgHeight;
			}
			else
			{
				imgWidth = screenWidth - VerveUtils.pixFromDip(20, this);
				imgHeight = (int) ((double)imgWidth / 16D * 9D);
				imgContainerWidth = imgWidth;
				imgContainerHeight = imgHeight;
			}
		}
		else
		{
			// A phone in landscape uses the screen height as the image width, so the photo stays
			// at its portrait size. The container still spans screenWidth, which changes its ratio
			// and therefore the cover/contain choice.
			imgWidth = isLandscape ? screenHeight : screenWidth;
			imgHeight = (int) ((double)imgWidth / 16D * 9D);
			imgContainerWidth = screenWidth;
			imgContainerHeight = imgHeight;
		}
		//-----------------------------------------
		imgMoreWidth = getResources().getDimensionPixelSize(R.dimen.tablet_details_item_more_article_img_width);
		imgMoreHeight = getResources().getDimensionPixelSize(R.dimen.tablet_details_item_more_article_img_height);
		//-----------------------------------------
		Logger.logDebug("screen: " + screenWidth + "x" + screenHeight + "px, imgContainer: " + imgContainerWidth + "x" + imgContainerHeight + "px, img: " + imgWidth + "x" + imgHeight + "px");
	}

	/**
	 * With a banner, the ad is requested directly. Otherwise the rectangle ad on the current page
	 * is requested, and if the pager has not yet created any children the request is posted so
	 * that it runs after layout, once the page exists.
	 */
	private void refreshAd()
	{
		if (webAdvert != null)
		{
			Logger.logDebug("refreshAd");
			AdUtil.requestAd(webAdvert, displayBlock, adPosition, contentItems.get(position).getAdCelAnnotateObject());
		}
		else
		{
			if (galleryPager.getChildCount() > 0)
			{
				Logger.logDebug("refreshAdOnCurrentPage");
				refreshAdOnCurrentPage();
			}
			else
			{
				galleryPager.post(new Runnable()
				{
					@Override
					public void run()
					{
						Logger.logDebug("refreshAdOnCurrentPage");
						refreshAdOnCurrentPage();
					}
				});
			}
		}
	}

	private View findPage(int page)
	{
		// Matches the tag set in instantiateItem. Pages the pager has not created, or has already
		// destroyed, return null.
		return galleryPager.findViewWithTag("page" + page);
	}

	private void refreshAdOnCurrentPage()
	{
		View page = findPage(position);
		// The page may not be instantiated yet, in which case no ad is requested.
		if (page != null)
		{
			AdView rectangle = AdUtil.getAdView(page.findViewById(R.id.adview_rectangle));
			AdUtil.requestAd(rectangle, displayBlock, adPosition, contentItems.get(position).getAdCelAnnotateObject());
		}
	}

	private void initPaywallHandler(UserPreferences prefs)
	{
		// The prefs argument is not read here; init registers this activity as the listener for
		// the handler's callbacks.
		paywallHandler = PaywallUtils.createPaywallHandler();
		paywallHandler.init(this);
	}

	private void deInitPaywallHandler()
	{
		paywallHandler.deInit();
	}

	/**
	 * Success needs no action, because the page is already displayed.
	 */
	@Override
	public void onAuthorizeContentSuccess()
	{
	}

	/**
	 * An authorization failure is handled like a login request.
	 */
	@Override
	public void onAuthorizeContentFailed(Exception ex)
	{
		onRequiresLogin();
	}

	/**
	 * While paused, nothing is started. Otherwise login runs in place, or a login activity is
	 * launched whose result comes back through onActivityResult. Any other approach falls through
	 * the switch and does nothing.
	 */
	@Override
	public void onRequiresLogin()
	{
		if (! isPaused)
		{
			switch (paywallHandler.getLoginApproach())
			{
				case USE_LOGIN :
				{
					paywallHandler.login(this);
					break;
				}
				case USE_LOGIN_INTENT :
				{
					Intent intent = paywallHandler.getLoginIntent();
					startActivityForResult(intent, CODE_SHOW_PAYWALL_LOGIN);
					break;
				}
			}
		}
	}

	@Override
	public void onLoginSuccess()
	{
		// After a login, the current item is authorized again, and a second failure loops back
		// through onRequiresLogin.
		paywallHandler.authorizeContent(contentItems.get(position), this);
	}

	@Override
	public void onLoginFailed(Exception ex)
	{
		// A failed or cancelled login closes the details screen.
		finish();
	}

	////////////////////////////////////////////////////////////////////////////////////////

	private class GalleryAdapter extends PagerAdapter
	{
		/**
		 * Reads the shared list on every call, so removals take effect after notifyDataSetChanged.
		 */
		@Override
		public int getCount()
		{
			return contentItems.size();
		}

		@Override
		public void startUpdate(View arg0)
		{
		}

		/**
		 * Inflates the phone or tablet layout. It configures the web view and fills it from the
		 * template, then sets up the "more articles" box and the control buttons. Finally it tags
		 * the page "page"+position so findPage can locate it.
		 */
		@Override
		public Object instantiateItem(View collection, int position)
		{
			//-----------------------------------
			Logger.logDebug("galleryPager - instantiateItem - position:" + position);
			//-----------------------------------

			View view = (ViewGroup) getLayoutInflater().inflate(isTablet ? R.layout.tablet_details_item : R.layout.details_item, null);

			//------------------------------------------------
			// init web view
			DetailsWebView webView = (DetailsWebView) view.findViewById(R.id.webView);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.getSettings().setUseWideViewPort(false);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDefaultFontSize(SettingsManager.getInstance().getFontSize().getWebSize());
			// Each client remembers its page index, so onPageFinished can tell whether its page is
			// still the current one.
			webView.setWebViewClient(new NewsWebViewClient(position));

			// hasImg is true only when a usable photo URL was put into the template; it feeds
			// setDetailsControls below.
			boolean hasImg = initNewsDetails(webView, position);
			//------------------------------------------------
			// init more articles container
			View moreArticlesContainer = view.findViewById(R.id.more_articles);
			initMoreArticlesContainer(moreArticlesContainer, position);
			//------------------------------------------------
			// init news detail controls
			View detailsControls = view.findViewById(R.id.detail_controls);
			initNewsDetailsControls(detailsControls, position);
			//------------------------------------------------
			// init details with scrolling over image filter

			if (isTablet && isLandscape)
			{
				// Tablet landscape: the controls sit in a side column, so the web view gets a
				// right margin of 70dp plus the column width.
				int marginLeft = VerveUtils.pixFromDip(30, DetailsActivity.this);
				int marginRight = VerveUtils.pixFromDip(70, DetailsActivity.this) + getResources().getDimensionPixelSize(R.dimen.tablet_details_item_landscape_controls_width);
				((FrameLayout.LayoutParams)webView.getLayoutParams()).setMargins(marginLeft, 0, marginRight, 0);
			}
			else
			{
				// Otherwise the controls are passed to the web view together with an offset equal
				// to the image container height plus 30dp on phones or 40dp on tablets.
				int i = imgContainerHeight;

				webView.setDetailsControls(detailsControls, hasImg, i + VerveUtils.pixFromDip(isTablet ? 40 : 30, DetailsActivity.this));
			}

			// ---------------------------------------
			view.setTag("page" + position);
			((ViewGroup) collection).addView(view);
			return view;
		}

		/**
		 * Fills the native "more articles" box, which exists only in some layouts; a null
		 * container returns at once.
		 */
		private void initMoreArticlesContainer(View container, int position)
		{
			if (container == null) return;
			//-----------------------------------------
			// hide more articles container if only one item is available
			if (contentItems.size() < 2)
			{
				container.setVisibility(View.GONE);
			}
			else
			{
				// The neighbours wrap around. With 5 items at position 0, more1 is 4 and more2 is
				// 1. With exactly 2 items only the previous one is shown, since the next one would
				// be the same item. When only one entry fits, the next item is used, so position 4
				// of 5 gives 0.
				int more1_pos, more2_pos;
				//-----------------------------------------
				// display only one more article in narrow landscape tablet
				int screenHeight = VerveUtils.getScreenHeightWithoutStatusBar(DetailsActivity.this);
				int minScreenHeight = getResources().getDimensionPixelSize(R.dimen.tablet_details_item_landscape_minScreenHeight);
				// A screen height below the minimum dimension limits the box to a single entry.
				boolean onlyOneMoreArticle = screenHeight < minScreenHeight;
				//-----------------------------------------
				// get prev and next positions
				if (onlyOneMoreArticle)
				{
					if (position < (contentItems.size() - 1))
						more1_pos = position + 1;
					else
						more1_pos = 0;
					more2_pos = -1;
				}
				else
				{
					if (position > 0)
						more1_pos = position - 1;
					else
						more1_pos = contentItems.size() - 1;

					if (contentItems.size() > 2)
					{
						if (position < (contentItems.size() - 1))
							more2_pos = position + 1;
						else
							more2_pos = 0;
					}
					else
						more2_pos = -1;
				}
				//-----------------------------------------
				// init more articles container
				ContentItem more1 = contentItems.get(more1_pos);
				// -1 marks "no second entry", and the second view is then hidden.
				ContentItem more2 = more2_pos >= 0 ? contentItems.get(more2_pos) : null;

				if (more1 != null)
				{
					StaticTextView more_article1_title = (StaticTextView) container.findViewById(R.id.more_article1_title);
					ImageView more_article1_imgIcon = (ImageView) container.findViewById(R.id.more_article1_imgIcon);

					more_article1_title.setText(more1.getTitle() != null ? more1.getTitle() : "");

					String image1URL = null;
					MediaItem media1 = VerveUtils.getMediaItemWithThumbUrl(more1);
					if (media1 != null)
						image1URL = VerveUtils.getThumbUrl(media1, imgMoreWidth, imgMoreHeight, true);
					// Without a thumbnail URL the whole image box is hidden rather than leaving an
					// empty icon.
					if (image1URL != null && image1URL.length() > 0)
						ImageLoader.getInstance().setImage(more_article1_imgIcon, image1URL);
					else container.findViewById(R.id.more_article1_imgBox).setVisibility(View.GONE);

					// The index is copied into a final local so the click listener can use it.
					final int i = more1_pos;
					container.findViewById(R.id.more_article1).setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								moveToItem(i);
							}
						}
					);
				}
				else
					container.findViewById(R.id.more_article1).setVisibility(View.GONE);

				if (more2 != null)
				{
					StaticTextView more_article2_title = (StaticTextView) container.findViewById(R.id.more_article2_title);
					ImageView more_article2_imgIcon = (ImageView) container.findViewById(R.id.more_article2_imgIcon);

					more_article2_title.setText(more2.getTitle() != null ? more2.getTitle() : "");

					String image2URL = null;
					MediaItem media2 = VerveUtils.getMediaItemWithThumbUrl(more2);
					if (media2 != null)
						image2URL = VerveUtils.getThumbUrl(media2, imgMoreWidth, imgMoreHeight, true);
					if (image2URL != null && image2URL.length() > 0)
						ImageLoader.getInstance().setImage(more_article2_imgIcon, image2URL);
					else container.findViewById(R.id.more_article2_imgBox).setVisibility(View.GONE);

					final int i = more2_pos;
					container.findViewById(R.id.more_article2).setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								moveToItem(i);
							}
						}
					);
				}
				else
					container.findViewById(R.id.more_article2).setVisibility(View.GONE);
			}
		}

		/**
		 * Wires the share, font, comment, save and remove buttons to the action methods for this
		 * page's index and sets their visibility from the item.
		 */
		private void initNewsDetailsControls(View dc, final int position)
		{
			ContentItem item = contentItems.get(position);

			final Button btn_share = (Button) dc.findViewById(R.id.button_share);
			Button btn_font    = (Button) dc.findViewById(R.id.button_font);
			Button btn_comment = (Button) dc.findViewById(R.id.button_comment);
			final Button btn_save  = (Button) dc.findViewById(R.id.button_save);
			final Button btn_remove = (Button) dc.findViewById(R.id.button_remove);

			btn_share.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						onShareItem(position);
					}
				}
			);

			btn_font.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						onChangeFont(position);
					}
				}
			);

			btn_comment.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						onCommentItem(position);
					}
				}
			);

			btn_save.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						onSaveItem(position, btn_save, btn_remove);
					}
				}
			);

			btn_remove.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						onRemoveItem(position, btn_save, btn_remove);
					}
				}
			);

			// hide share button if item has no link
			btn_share.setVisibility(item.getLink() != null && item.getLink().length() > 0 ? View.VISIBLE : View.GONE);

			// Comments need both the setting to be enabled and a non-empty link, which is passed
			// on to the comments screen.
			btn_comment.setVisibility(isCommentsEnabled && (item.getLink() != null && item.getLink().length() > 0) ? View.VISIBLE : View.GONE);

			// Save and remove are mutually exclusive, so exactly one of the two is visible at any
			// time.
			btn_save.setVisibility(item.isSaved() ? View.GONE : View.VISIBLE);
			btn_remove.setVisibility(! item.isSaved() ? View.GONE : View.VISIBLE);

			// update padding between buttons in landscape mode for tablet
			if (isTablet && isLandscape)
			{
				// Starts at 4 rather than 5 because one of save or remove is always hidden.
				int num_of_buttons = 4;
				if(btn_share.getVisibility() == View.GONE)
					num_of_buttons--;
				if(btn_comment.getVisibility() == View.GONE)
					num_of_buttons--;

				int space = getResources().getDimensionPixelSize(R.dimen.tablet_details_item_landscape_controls_width) - (getResources().getDimensionPixelSize(R.dimen.details_item_controls_button_size) * num_of_buttons);
				// Margins are spread evenly over the column. For example, a 400px column with 60px
				// buttons and 4 buttons gives space 160 and margin 160/10 = 16px on each side.
				int margin = space / ((num_of_buttons + 1) * 2);

				((LinearLayout.LayoutParams)btn_share.getLayoutParams()).setMargins(margin, 0, margin, 0);
				((LinearLayout.LayoutParams)btn_font.getLayoutParams()).setMargins(margin, 0, margin, 0);
				((LinearLayout.LayoutParams)btn_comment.getLayoutParams()).setMargins(margin, 0, margin, 0);
				((LinearLayout.LayoutParams)btn_save.getLayoutParams()).setMargins(margin, 0, margin, 0);
				((LinearLayout.LayoutParams)btn_remove.getLayoutParams()).setMargins(margin, 0, margin, 0);
			}
		}

		/**
		 * Fills the HTML template for one item and loads it into the web view. It returns whether
		 * a photo was included.
		 */
		private boolean initNewsDetails(DetailsWebView webView, int position)
		{
			ContentItem item  = contentItems.get(position);
			String html;

			// The tablet "and more" template is used only in portrait with at least 2 items;
			// tablet landscape shows its neighbours in the native box instead.
			if(isTablet)
				html = VerveUtils.readAsset(contentItems.size() >= 2 && ! isLandscape ? "v2_tablet_story_details_and_more.html" : "v2_tablet_story_details.html");
			else
				html = VerveUtils.readAsset("v2_story_details.html");

			switch(VerveUtils.getScreenSize(DetailsActivity.this))
			{
				case LARGE :
				{
					html = html.replace("###SCREENSIZE###", "_large");
					break;
				}
				case XLARGE :
				{
					html = html.replace("###SCREENSIZE###", "_xlarge");
					break;
				}
				default :
				{
					html = html.replace("###SCREENSIZE###", "");
					break;
				}
			}
			html = html.replace("###DEVICETYPE###", isTablet ? "tablet" : "phone");
			html = html.replace("###DEVICEMODEL###", VerveUtils.getDeviceName());
			//------------------------------
			// init image
			boolean hasImg = false;
			// The thumbnail is requested with width 0 and the computed height.
			String imageURL = null;
			MediaItem media = VerveUtils.getMediaItemWithThumbUrl(item);
			if (media != null)
				imageURL = VerveUtils.getThumbUrl(media, 0, imgHeight, false);
			// Without a photo only HAVEPHOTO is replaced, so the other photo placeholders stay in
			// the template text.
			if (imageURL != null && imageURL.length() > 0)
			{
				hasImg = true;
				html = html.replace("###HAVEPHOTO###", "block").replace("###PHOTOURL###", imageURL);
				html = html.replace("###PHOTOHEIGHT###", String.valueOf(VerveUtils.dipFromPix(imgHeight, DetailsActivity.this)));
				html = html.replace("###PHOTO1OF###", String.format(getString(R.string.page_of_total), 1, item.getMediaItems().size()));
				//------------------------------
				float container_ratio = (float)imgContainerWidth / (float)imgContainerHeight;
				// Compares aspect ratios. For a 1080x607 container (about 1.78), a 1200x600 image
				// (2.0) gets "cover" and an 800x800 image (1.0) gets "contain". In float math a
				// zero height gives Infinity (cover) or NaN (contain) rather than an exception.
				float image_ratio = (float)media.getWidth() / (float)media.getHeight();
				if(image_ratio > container_ratio)
					html = html.replace("###PHOTOSCALE###", "cover");
				else
					html = html.replace("###PHOTOSCALE###", "contain");
				//------------------------------
			}
			else
				html = html.replace("###HAVEPHOTO###", "none");

			// The video marker depends only on the media item chosen for the thumbnail; isVideo
			// applies a stricter rule for the gallery link.
			if (media != null && media.getMediaType().startsWith("video/"))
				html = html.replace("###ISVIDEO###", "block");
			else
				html = html.replace("###ISVIDEO###", "none");
			//------------------------------
			// init more articles
			if(isTablet && contentItems.size() > 1)
			{
				// Neighbour selection here repeats the wrap-around rule of
				// initMoreArticlesContainer, without the single-entry case.
				html = html.replace("###MOREARTICLES###", getString(R.string.more_articles));

				int more1_pos, more2_pos;

				if (position > 0)
					more1_pos = position - 1;
				else
					more1_pos = contentItems.size() - 1;

				if (contentItems.size() > 2)
				{
					if (position < (contentItems.size() - 1))
						more2_pos = position + 1;
					else
						more2_pos = 0;
				}
				else
					more2_pos = -1;

				ContentItem more1 = contentItems.get(more1_pos);
				ContentItem more2 = more2_pos >= 0 ? contentItems.get(more2_pos) : null;

				if (more1 != null)
				{
					String image1URL = null;
					MediaItem media1 = VerveUtils.getMediaItemWithThumbUrl(more1);
					if (media1 != null)
						image1URL = VerveUtils.getThumbUrl(media1, imgMoreWidth, imgMoreHeight, true);
					if (image1URL != null && image1URL.length() > 0)
						html = html.replace("###MORE1_PHOTOSHOW###", "table-cell").replace("###MORE1_PHOTOURL###", image1URL);
					else
					{
						html = html.replace("###MORE1_PHOTOSHOW###", "none");
						html = html.replace("###MORE1_PHOTOURL###", "");
					}
					// The index written into the HTML comes back later as a "showarticle/N" link
					// handled by NewsWebViewClient.
					html = html.replace("###MORE1_SHOW###", "inline-table");
					html = html.replace("###MORE1_POS###", String.valueOf(more1_pos));
					html = html.replace("###MORE1_TITLE###", more1.getTitle() != null ? TextUtils.htmlEncode(more1.getTitle()) : "");
				}
				else
					html = html.replace("###MORE1_SHOW###", "none");

				if (more2 != null)
				{
					String image2URL = null;
					MediaItem media2 = VerveUtils.getMediaItemWithThumbUrl(more2);
					if (media2 != null)
						image2URL = VerveUtils.getThumbUrl(media2, imgMoreWidth, imgMoreHeight, true);
					if (image2URL != null && image2URL.length() > 0)
						html = html.replace("###MORE2_PHOTOSHOW###", "table-cell").replace("###MORE2_PHOTOURL###", image2URL);
					else
					{
						html = html.replace("###MORE2_PHOTOSHOW###", "none");
						html = html.replace("###MORE2_PHOTOURL###", "");
					}
					html = html.replace("###MORE2_SHOW###", "inline-table");
					html = html.replace("###MORE2_POS###", String.valueOf(more2_pos));
					html = html.replace("###MORE2_TITLE###", more2.getTitle() != null ? TextUtils.htmlEncode(more2.getTitle()) : "");
				}
				else
					html = html.replace("###MORE2_SHOW###", "none");
			}
			//------------------------------
			// sponsored content badge
			if(item.isSponsored())
			{
				// If the badge asset cannot be read, the placeholder is replaced with an empty
				// string.
				String htmlSponsored = VerveUtils.readAsset("v2_sponsored_badge.html");
				if(htmlSponsored != null)
				{
					htmlSponsored = htmlSponsored.replace("###SPONSORED###", getString(R.string.sponsored_content));
					// A dimension read as a string looks like "14.0sp"; removing "sp" and ".0"
					// leaves "14" for the CSS.
					htmlSponsored = htmlSponsored.replace("###SPONSORED_SIZE###", getString(R.dimen.news_sponsored_textview_textSize).replace("sp", "").replace(".0", ""));
					// Masking with 0xFFFFFF drops the alpha byte, so 0xFF336699 is formatted as
					// "#336699".
					htmlSponsored = htmlSponsored.replace("###SPONSORED_BACKGROUND###", String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.news_sponsored_text_background)));
					htmlSponsored = htmlSponsored.replace("###SPONSORED_COLOR###", String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.news_sponsored_text_textColor)));
				}
				else
					htmlSponsored = "";
				html = html.replace("###ISSPONSORED###", htmlSponsored);
			}
			else
				html = html.replace("###ISSPONSORED###", "");

			//------------------------------
			html = html.replace("###TITLE###", item.getTitle() != null ? TextUtils.htmlEncode(item.getTitle()) : "");
			// Titles and creators are HTML-encoded, but the body is inserted as HTML.
			html = html.replace("###PUBDATE###", item.getPubDate() != null ? VerveUtils.formatNewsPubDate(item.getPubDate()) : "");
			html = html.replace("###CREATOR###", item.getCreator() != null ? ((isTablet ? "| " : "") + getString(R.string.creator, TextUtils.htmlEncode(item.getCreator()))) : "");
			html = html.replace("###BODY###", item.getBody() != null ? item.getBody() : "");
			// Outside tablet landscape, the body's right margin is the button size plus 12. For
			// example, "48.0dip" becomes 48, giving 60. Integer.parseInt throws if the resource
			// string has another format.
			html = html.replace("###BODY_MARGINRIGHT###", isTablet && isLandscape ? "0" : String.valueOf(Integer.parseInt(getString(R.dimen.details_item_controls_button_size).replace("dip", "").replace(".0", "")) + 12));
			html = html.replace("###BODY_MINHEIGHT###", isTablet && isLandscape ? "0" : String.valueOf(Integer.parseInt(getString(R.dimen.details_item_controls_button_size_4x).replace("dip", "").replace(".0", "")) + 8));
			//------------------------------
			html = replaceYouTubeIframe(html);
			html = addInlineAdQueryParams(html);

			// The asset base URL lets relative references in the template resolve to bundled
			// assets.
			webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);

			return hasImg;
		}

		//-----------------------------------------
		// required methods

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == (View) object;
		}

		/**
		 * The view is removed from the pager first, and then its video web view is destroyed.
		 */
		@Override
		public void destroyItem(View collection, int position, Object view)
		{
			((ViewPager) collection).removeView((View) view);
			runOnWebView(view, new VideoWebViewDestroyTask());
		}

		@Override
		public void finishUpdate(View arg0)
		{
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1)
		{
		}

		/**
		 * No state is saved, so the pager rebuilds pages from the list and the position field.
		 */
		@Override
		public Parcelable saveState()
		{
			return null;
		}

		/**
		 * Every existing page is reported as gone, so notifyDataSetChanged rebuilds all pages.
		 * This is needed after onRemoveItem so that click listeners capture the shifted indices.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	/**
	 * An item counts as video only if it has at least one media item and every media type starts
	 * with "video/". An empty list returns false.
	 */
	private boolean isVideo(ContentItem item)
	{
		// --------------------------------------------------
		// detect if it's a video content. A content is video iff all attached medias are
		// video.
		boolean result = false;

		if (item.getMediaItems().size() > 0)
		{
			for (MediaItem media : item.getMediaItems())
			{
				if (! media.getMediaType().startsWith("video/")) return false;
			}
			result = true;
		}
		// --------------------------------------------------

		return result;
	}

	/**
	 * Replaces each iframe whose text holds the YouTube embed prefix with a clickable thumbnail
	 * div. The 11 characters after the 29-character prefix are taken as the video id: for a prefix
	 * at index 10, the id is substring(39, 50), and only if index 50 is below the tag length.
	 * Other iframes are copied unchanged.
	 */
	private String replaceYouTubeIframe(String html)
	{
		StringBuffer retval = new StringBuffer();
		String iframeTag;
		int idxstart, idxend, idxstartold = 0;

		idxstart = html.indexOf("<iframe");
		while (idxstart >= 0)
		{
			retval.append(html.substring(idxstartold, idxstart));
			//--------------------------
			idxend = html.indexOf("</iframe>", idxstart + 7);
			// An unclosed iframe makes the method return the input unchanged, discarding any
			// partial rewrite.
			if (idxend < 0)
			{
				Logger.logDebug("html not valid!!! </iframe> tag not found!");
				return html;
			}
			iframeTag = html.substring(idxstart, idxend + 9);
			//--------------------------
			if (iframeTag.contains("http://www.youtube.com/embed/"))
			{
				int yt_video_id_start = iframeTag.indexOf("http://www.youtube.com/embed/");

				if (yt_video_id_start + 40 < iframeTag.length())
				{
					String yt_video_id = iframeTag.substring(yt_video_id_start + 29, yt_video_id_start + 40);

					// The tap target navigates to a playYTvideo URL, which
					// shouldOverrideUrlLoading turns into a YouTube watch link.
					iframeTag = "<div id=\"ytvideo\" align=\"center\" onclick=\"window.location=&#39;http://playYTvideo/" + yt_video_id + "&#39;\"><img src=\"http://img.youtube.com/vi/" + yt_video_id + "/default.jpg\"><span class=\"ytoverlay\"></span></div>";
				}
			}

			retval.append(iframeTag);
			//--------------------------
			idxstartold = idxend + 9;
			idxstart = html.indexOf("<iframe", idxend + 9);
		}
		// Copies the text that follows the last iframe, or the whole document when it has no
		// iframe.
		retval.append(html.substring(idxstartold, html.length()));

		html = retval.toString();

		return html;
	}

	private String addInlineAdQueryParams(String html)
	{
		// Every occurrence of the script name gets the inline ad query appended as a URL fragment.
		if (html.contains("vervetag.js")) {
			html = html.replace("vervetag.js", "vervetag.js#" + AdUtil.getInlineAdQuery(displayBlock));
		}
		return html;
	}

	public class NewsWebViewClient extends WebViewClient
	{
		/**
		 * Index of the page this client belongs to, fixed when the client is created.
		 */
		private int page;

		public NewsWebViewClient(int page)
		{
			this.page = page;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * Handles every link inside a page and always returns true, so the web view never
		 * navigates by itself. The item used is the activity's current position, not this client's
		 * page.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url)
		{
			long now = new Date().getTime();
			// Clicks within 600 ms of the previous handled one are consumed and ignored.
			if (now - lastOnClickEvent <= 600l) {
				Logger.logDebug("Ignored double click on link");
				return true;
			}
			lastOnClickEvent = now;

			ContentItem item = contentItems.get(position);

			if (url.contains("http://showgallery"))
			{
				// Video items play directly. Other items open the thumbnail gallery when there are
				// several media items, and the mixed media viewer when there is one.
				if (isVideo(item))
				{
					// -------------------------------
					// get video media item
					// -------------------------------
					MediaItem videoItem = VerveUtils.getVideoMediaItem(item);
					// When no playable media item exists, an error dialog lists the URLs of every
					// media item and its group items.
					if (videoItem == null)
					{
						String noSupportedMediaItem = getString(R.string.error_no_supported_media_formats_available);
						for (MediaItem mItem : item.getMediaItems())
						{
							noSupportedMediaItem += "\n\n" + mItem.getUrl();
							for (MediaItem groupItem : mItem.getGroupItems())
							{
								noSupportedMediaItem += "\n\n" + groupItem.getUrl();
							}
						}
						VerveUtils.showDialogOK(getString(R.string.error_unable_to_play), noSupportedMediaItem, DetailsActivity.this);
					}
					else {

						videoUrl = videoItem.getUrl();
						videoType = videoItem.getMediaType();
						boolean playVideo = true;
						YuMeAdUtil util = YuMeAdUtil.getYuMeAdUtil();
						if (!util.isIgnoreVideoAds()) {
							VerveUtils.showProgressDialog(getString(R.string.loading_video_), "", DetailsActivity.this);

							// A successful prefetch means the ad listener will later call
							// onAdLoaded or onSkipAd, which starts playback. When the prefetch
							// fails, playback starts at once.
							if (!util.prefetchAd(DetailsActivity.this)) {
								// failed to prefetch video ad
								playVideo = true;
							} else {
								// advert is on the way
								playVideo = false;
							}
						}
						if (playVideo) {
							startPlayingVideo();
						}
					}
				}
				else
				{
					if (item.getMediaItems().size() > 1)
					{
						Intent intent = GalleryThumbsActivity.createIntent(position, DetailsActivity.this);
						startActivity(intent);
					}
					else
					{
						Intent intent = MixedMediaActivity.createIntent(displayBlock, contentItems, item.getMediaItems(), 0, DetailsActivity.this);
						startActivity(intent);
					}
				}
			}
			else if (url.contains("http://showarticle/"))
			{
				try
				{
					// A non-numeric suffix throws and is ignored; moveToItem ignores indices out
					// of range.
					int pos = Integer.valueOf(url.replace("http://showarticle/", ""));
					moveToItem(pos);
				}
				catch (Exception ex)
				{
					// do nothing;
				}
			}
			else if(url.contains("http://playYTvideo/"))
			{
				// Rebuilds a watch URL from the id that replaceYouTubeIframe put in the link.
				videoUrl = "http://www.youtube.com/watch?v=" + url.replace("http://playYTvideo/", "");
				videoType = "youtube";
				boolean playVideo = true;
				YuMeAdUtil util = YuMeAdUtil.getYuMeAdUtil();
				if (! util.isIgnoreVideoAds())
				{
					VerveUtils.showProgressDialog(getString(R.string.loading_video_), "", DetailsActivity.this);

					if (! util.prefetchAd(DetailsActivity.this))
					{
						// failed to prefetch video ad
						playVideo = true;
					}
					else
					{
						// advert is on the way
						playVideo = false;
					}
				}
				if (playVideo)
				{
					startPlayingVideo();
				}
			}
			else if (url.startsWith("file://"))
			{
				// ignore events started from current page
				Logger.logDebug("Disabled loading of: "+url);
			}
			else
			{
				// External links are reported, then routed by scheme to the dialer, the SMS app,
				// or the browser for everything else.
				VerveApplication.getInstance().reportStaticLinking(displayBlock, item, url, null);
				if (url.startsWith("tel:"))
					ShareManager.getInstance().openDialer(url, DetailsActivity.this);
				else if (url.startsWith("sms:") || url.startsWith("smsto:"))
					ShareManager.getInstance().openSMSApp(url, DetailsActivity.this);
				else
					ShareManager.getInstance().openBrowser(url, DetailsActivity.this);
			}
			return true;
		}

		/**
		 * Pauses pages that finished loading while they were off screen, then shows the content
		 * container and hides the progress view.
		 */
		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			// -------------------------------
			// verify if video web view has to be paused
			// -------------------------------
			if (page != position)
			{
				// The cast assumes the page's web view is a VideoWebView.
				VideoWebView vwebView = (VideoWebView) view;
				vwebView.pause();
				Logger.logDebug("Pausing video web view (page " + page + ") " + view.hashCode());
			}
			// -------------------------------
			// disable progress indicator
			// -------------------------------
			if (view.getParent() != null)
			{
				// When the web view sits inside a ScrollView, the container is one level higher.
				View contentContainer = view.getParent() instanceof ScrollView ? (View)view.getParent().getParent() : (View) view.getParent();
				contentContainer.setVisibility(View.VISIBLE);
				if (contentContainer.getParent() != null)
				{
					View progressContainer = (View) contentContainer.getParent();
					progressContainer = progressContainer.findViewById(R.id.progressContainer);
					if (progressContainer != null)
						progressContainer.setVisibility(View.GONE);
				}
			}
		}
	}

	/////////////////////////////////////////////////////////////////
	// ACTIONS
	/////////////////////////////////////////////////////////////////
	private void moveToItem(int position)
	{
		// Out-of-range indices are ignored; setting the current item fires onPageSelected when the
		// page actually changes.
		if (position >= 0 && position <= (contentItems.size() - 1))
		{
			this.position = position;
			galleryPager.setCurrentItem(this.position);
		}
	}

	/**
	 * Shares the item at the given page index.
	 */
	private void onShareItem(int position)
	{
		ShareManager.getInstance().share(this, getSupportFragmentManager(), displayBlock, contentItems.get(position));
	}

	private void onChangeFont(final int position)
	{
		// Cycles through three sizes, 0 → 1 → 2 → 0; for example, position 2 increments to 3 and
		// wraps to 0.
		int fontSizeMode = SettingsManager.getInstance().getFontSize().getPos();
		if (++ fontSizeMode >= 3) fontSizeMode = 0;

		SettingsManager.getInstance().setFontSize(SettingsManager.FontSize.FONT_SIZES[fontSizeMode]);

		// Only the pages currently held by the pager are updated; pages created later read the new
		// size in instantiateItem. A child without a matching web view is skipped by the empty
		// catch.
		for(int i = 0; i < galleryPager.getChildCount(); i++) {
			try {
				DetailsWebView webView = (DetailsWebView) galleryPager.getChildAt(i).findViewById(R.id.webView);
				webView.getSettings().setDefaultFontSize(SettingsManager.getInstance().getFontSize().getWebSize());
			}catch(Exception ex){}
		}
	}

	private void onCommentItem(int position)
	{
		// Opens comments for this item's title and link.
		ContentItem item = contentItems.get(position);

		Intent intent = CommentsActivity.createIntent(item.getTitle(), item.getLink(), this);
		startActivity(intent);
	}

	private void onSaveItem(int position, View btn_save, View btn_remove)
	{
		// Saving happens only once per item; the buttons are switched even if it was already
		// saved.
		ContentItem item = contentItems.get(position);
		if (! item.isSaved())
		{
			Logger.logDebug("save item - position:" + position);
			// Items are saved into saved videos when the block type contains "video".
			boolean saveToSavedVideos = displayBlock.getType().contains("video");

			VerveApplication.getInstance().api_saveContent(item, saveToSavedVideos);
			item.setSaved(true);
		}

		btn_save.setVisibility(View.GONE);
		btn_remove.setVisibility(View.VISIBLE);
	}

	private void onRemoveItem(int position, View btn_save, View btn_remove)
	{
		ContentItem item = contentItems.get(position);
		if (item.isSaved())
		{
			Logger.logDebug("remove item - position:" + position);
			// Removal targets saved videos when the block type contains "video" or the block id
			// equals the hard-coded value.
			boolean removeFromSavedVideos = displayBlock.getType().contains("video") || displayBlock.getId() == 8953 ? true : false;

			VerveApplication.getInstance().api_unsaveContent(item, removeFromSavedVideos);
			item.setSaved(false);

			// In a saved list, the removed item leaves the pager; an empty list closes the screen.
			if (isSavedMedia)
			{
				contentItems.remove(position);
				if (contentItems.size() == 0)
					finish();
				else
				{
					// At index 0 the pager stays on index 0, which now holds the next item, so the
					// counter is updated here directly.
					if (position == 0)
					{
						// there isn't a position before this one
						textRight.setText(String.format(getString(R.string.page_of_total), position + 1, contentItems.size()));
						galleryPager.getAdapter().notifyDataSetChanged();
					}
					else
					{
						// show position before this one
						this.position = position - 1;
						// Otherwise the pager moves to the previous item after the pages are
						// rebuilt.
						galleryPager.getAdapter().notifyDataSetChanged();
						galleryPager.setCurrentItem(this.position);
					}
				}
			}
		}

		// The buttons switch even if the item was not saved.
		btn_save.setVisibility(View.VISIBLE);
		btn_remove.setVisibility(View.GONE);
	}

	/**
	 * Called by the video ad utility once an ad is ready. It closes the loading dialog and opens
	 * the ad player with the pending video URL, type and position. It also reports the video with
	 * 0, while startPlayingVideo reports 1.
	 */
	@Override
	public void onAdLoaded() {
		VerveUtils.closeProgressDialog();
		Intent videoIntent = new Intent(this, AdVideoViewActivity.class);
		videoIntent.putExtra("videoUrl", videoUrl);
		videoIntent.putExtra("videoType", videoType);
		videoIntent.putExtra("videoPos", position);
		videoIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivityForResult(videoIntent, CODE_RUN_VIDEO_AD);
		VerveApplication.getInstance().reportVideo(displayBlock, contentItems.get(position), 0);
	}

	@Override
	public void onSkipAd() {
		// No ad is shown, so the pending video plays directly.
		VerveUtils.closeProgressDialog();
		startPlayingVideo();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any result other than OK or CANCELED from the login activity is ignored.
		if (requestCode == CODE_RUN_VIDEO_AD && resultCode == YuMeAdUtil.VIDEO_ERROR)
		{
			VerveUtils.showDialogOK(getString(R.string.error_unable_to_play), getString(R.string.error_video_player_not_available), DetailsActivity.this);
		}
		else if (requestCode == CODE_SHOW_PAYWALL_LOGIN)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				onLoginSuccess();
			}
			else if (resultCode == Activity.RESULT_CANCELED)
			{
				onLoginFailed(new IllegalStateException("login failed"));
			}
		}
	}

	/**
	 * Does nothing unless both videoUrl and videoType are set. YouTube URLs open as a plain view
	 * intent, aimed at the YouTube app when it is installed. Other URLs are typed "video/mp4" when
	 * the type starts with it and "video/3gpp" otherwise.
	 */
	private void startPlayingVideo()
	{
		if(videoUrl != null && videoType != null) {
			Logger.logDebug("Video trying to play: " + videoUrl);
			Intent playerIntent = new Intent(Intent.ACTION_VIEW);

			if (videoUrl.toLowerCase().contains("youtube")) {
				playerIntent.setData(Uri.parse(videoUrl));
				if (VerveUtils.isYouTubeAppInstalled())
					playerIntent.setPackage("com.google.android.youtube");
			} else {
				if(videoType.startsWith("video/mp4")) {
					playerIntent.setDataAndType(Uri.parse(videoUrl), "video/mp4");
					playerIntent.putExtra("android.intent.extra.fullScreen", "true");
				}
				else {
					playerIntent.setDataAndType(Uri.parse(videoUrl), "video/3gpp");
					playerIntent.putExtra("android.intent.extra.fullScreen", "true");
				}
			}
			try
			{
				// If no activity can handle the intent, an error dialog is shown and nothing is
				// reported.
				startActivity(playerIntent);
				VerveApplication.getInstance().reportVideo(displayBlock, contentItems.get(position), 1);
			}
			catch (Exception ex)
			{
				VerveUtils.showDialogOK(getString(R.string.error_unable_to_play), getString(R.string.error_video_player_not_available), DetailsActivity.this);
			}
		}
	}

	/////////////////////////////////////////////////////////////////

	private void runOnWebView(Object container, VideoWebViewTask task)
	{
		// Runs a task only when the container is a ViewGroup whose webView child is a
		// VideoWebView; any other input is silently skipped.
		if (container != null && container instanceof ViewGroup)
		{
			WebView webView = (WebView) ((ViewGroup) container).findViewById(R.id.webView);
			if (webView != null && webView instanceof VideoWebView)
				task.process((VideoWebView) webView);
		}
	}

	/////////////////////////////////////////////////////////////////
}
