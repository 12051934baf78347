package com.veldato.nbcots.nbcphiladelphia.android.common;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that can be paused and resumed with its screen (timers, plug-ins, media).
 */
public class CustomWebView extends WebView {

	public CustomWebView(Context context) {
		super(context);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Public names for WebView.onPause and onResume, for the owning screen to call from its own
	 * lifecycle.
	 */
	public void pause() {
		onPause();
	}

	public void resume() {
		onResume();
	}
}
