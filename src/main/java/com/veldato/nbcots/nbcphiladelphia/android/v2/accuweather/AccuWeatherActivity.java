/*
 * Screen that hosts the weather fragment under a title bar, with a breaking-news bar and one
 * banner ad slot. onVCreate builds it and onVResume refreshes it, both through the base activity's
 * hooks. Connectivity changes arriving from the base class are passed on to the fragment, and
 * refreshTitle lets callers update the weather icon.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.AdUtil;
import com.veldato.nbcots.nbcphiladelphia.android.common.BreakingNewsBarView;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveFragmentActivity;
import com.vervewireless.advert.AdView;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;

public class AccuWeatherActivity extends VerveFragmentActivity {
	private static final String TAG_WEATHER_FRAGMENT = "weathercontent";

	private AccuWeatherFragment fragment;
	private AccuWeatherIconView weatherIcon;
	private BreakingNewsBarView breakingNewsBarView;
	private AdView webAdvert;
	private String adPosition;

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, AccuWeatherActivity.class);
		// The START extra makes the base onResume slide this screen in from the left once.
		intent.putExtra("START", true);
		return intent;
	}

	@Override
	public void onVCreate(Bundle savedInstanceState) {
		super.onVCreate(savedInstanceState);

		setContentView(R.layout.accuweather_activity);

		// Reuses the fragment the manager restored under the tag after recreation, so a second
		// copy is not added; a detached one is reattached instead.
		fragment = (AccuWeatherFragment) getSupportFragmentManager()
				.findFragmentByTag(TAG_WEATHER_FRAGMENT);
		if (fragment == null) {
			fragment = new AccuWeatherFragment();

			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fragment_placeholder, fragment,
							TAG_WEATHER_FRAGMENT).commit();
		} else if (fragment.isDetached()) {
			getSupportFragmentManager().beginTransaction().attach(fragment)
					.commit();
		}

		weatherIcon = (AccuWeatherIconView) findViewById(R.id.weatherIcon);

		String title = VerveApplication.getInstance().getAccuWeatherBlock()
				.getName();
		TextView titleText = (TextView) findViewById(R.id.textLeft);
		titleText.setText(title);

		Button buttonBack = (Button) findViewById(R.id.button_back);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		breakingNewsBarView = (BreakingNewsBarView) findViewById(R.id.breakingNewsBar);

		// Any value other than "top", including the "bottom" default used when none is stored, is
		// normalised to "bottom" and hides the top slot. adPosition is passed on to each ad
		// request.
		adPosition = VerveApplication.getInstance().api_getUserPreferences()
				.getValue("ad_banner_position", "bottom");
		if (!"top".equals(adPosition)) {
			adPosition = "bottom";
			webAdvert = AdUtil.getAdView(findViewById(R.id.adview_bottom));
			findViewById(R.id.adview_top).setVisibility(View.GONE);
		} else {
			webAdvert = AdUtil.getAdView(findViewById(R.id.adview_top));
			findViewById(R.id.adview_top).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onVResume(boolean resumedAfterInterstitialAd) {
		super.onVResume(resumedAfterInterstitialAd);
		breakingNewsBarView.requestBreakingNewsAndShowBar();

		// No new banner is requested on the resume that follows an interstitial ad.
		if (!resumedAfterInterstitialAd) {
			AdUtil.requestAd(
					webAdvert,
					VerveApplication.getInstance().getAccuWeatherBlock(),
					adPosition, null);
		}
	}

	/**
	 * Both getters return null while the bar is hidden, so callers only see the item actually on
	 * screen.
	 */
	public DisplayBlock getVisibleBreakingNewsBarDisplayBlock() {
		return breakingNewsBarView.getVisibility() == View.VISIBLE ? breakingNewsBarView
				.getDisplayBlock() : null;
	}

	public ContentItem getVisibleBreakingNewsBarContentItem() {
		return breakingNewsBarView.getVisibility() == View.VISIBLE ? breakingNewsBarView
				.getContentItem() : null;
	}

	public void refreshTitle() {
		weatherIcon.refreshWeatherIcon();
	}

	/**
	 * fragment is assigned in onVCreate, so that hook must have run before a connectivity change
	 * arrives.
	 */
	@Override
	public void onNetworkStatusChanged(boolean connected) {
		fragment.onNetworkStatusChanged(connected);
	}
}
