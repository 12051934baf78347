package com.veldato.nbcots.nbcphiladelphia.android.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video ad before a video: it hands its video view to YuMe and closes when the ad is
 * done, or after a short wait when no ad starts; the result tells the caller how it ended.
 */
public class AdVideoViewActivity extends Activity {

	/**
	 * 10 000 ms: if the ad has not stopped the timer or called finishIt by then, the activity
	 * closes with OK.
	 */
	private static final long AD_START_DELAY = 10000;

	private final Handler handler = new Handler();
	private final Runnable delayTimer = new Runnable() {
		public void run() {
			finishIt();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		VideoView videoView = new VideoView(this);
		layout.addView(videoView);
		setContentView(layout);
		YuMeAdUtil yume = YuMeAdUtil.getYuMeAdUtil();
		yume.setAdView(this);
		yume.setParentView(layout, videoView, new MediaController(this));
		// When no ad can be shown, the caller gets VIDEO_ERROR at once and no timer is posted.
		if (!yume.displayAd()) {
			setResult(YuMeAdUtil.VIDEO_ERROR);
			finish();
			return;
		}
		handler.postDelayed(delayTimer, AD_START_DELAY);
	}

	public Context getActivityContext() {
		return this;
	}

	public void stopDelayTimer() {
		handler.removeCallbacks(delayTimer);
	}

	public void finishIt() {
		stopDelayTimer();
		setResult(YuMeAdUtil.OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		YuMeAdUtil.getYuMeAdUtil().backKeyPressed();
		setResult(YuMeAdUtil.BACK);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Removing the timer keeps finishIt from running after the activity is destroyed.
		stopDelayTimer();
		// Undoes the setAdView(this) from onCreate.
		YuMeAdUtil.getYuMeAdUtil().setAdView(null);
		super.onDestroy();
	}
}
