/*
 * Callbacks for a video ad being loaded or skipped.
 */
package com.veldato.nbcots.nbcphiladelphia.android.common;

public interface VideoAdListener {
    public void onAdLoaded();
    public void onSkipAd();
}
