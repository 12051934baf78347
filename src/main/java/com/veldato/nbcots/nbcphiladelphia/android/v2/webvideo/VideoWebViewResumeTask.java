/*
 * Requests music-stream audio focus, gives the view input focus and resumes it, so playback can
 * restart after a pause task.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo;

import android.content.Context;
import android.media.AudioManager;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

/** Resume video web view. */
public class VideoWebViewResumeTask implements VideoWebViewTask {
    @Override
    public void process(VideoWebView webView) {
        // resume
        Logger.logDebug("Resuming video web view " + webView.hashCode());
        // No focus listener is passed, so nothing here learns of a later loss of focus;
        // AUDIOFOCUS_GAIN asks for focus of unlimited length.
        AudioManager audioManager = (AudioManager) webView.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        //noinspection deprecation
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        webView.requestFocus();
        webView.resume();
    }
}
