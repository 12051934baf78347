package com.veldato.nbcots.nbcphiladelphia.android;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.veldato.nbcots.nbcphiladelphia.android.opt.nbcforecast.NbcforecastFragment;
import com.veldato.nbcots.nbcphiladelphia.android.opt.nbcforecast.NbcforecastUtils;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.VerveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * What this publisher adds to the app: the NBC forecast screen for its "nbcforecast" app links.
 */
public class Publisher {

	/** The screen for an app link, or null when the publisher has none for it. */
	public VerveFragment getFragmentFor(Uri uri) {
		// Any link whose text contains "nbcforecast" anywhere (host, path or query) gets the
		// forecast screen. A null uri gets null.
		if (uri != null && uri.toString().contains("nbcforecast")) {
			return new NbcforecastFragment();
		}
		return null;
	}

	/** Rows the publisher adds to the settings screen: none. */
	public List<View> getPublisherSpecificSettings(Activity activity) {
		// A new empty list on every call, so a caller may add to it.
		return new ArrayList<View>();
	}

	public void resetPublisherSpecificSettings() {
		NbcforecastUtils.resetSettings();
	}
}
