/*
 * Hosts a web page's fullscreen video in its own Activity and ties playback to the Activity
 * lifecycle. A chrome client stores itself through createIntent before the Activity starts.
 * onCreate then asks it to attach its fullscreen view and registers the Activity as its completion
 * listener, finishing at once if there is no client or attaching fails. onPause pauses the video,
 * or, when finishing, detaches the view and clears the shared reference; onResume shows the
 * controls again after a pause. Audio focus is requested on resume and abandoned on pause, and the
 * video's completion finishes the Activity.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Class which is an Activity for showing/hiding the media controls and pausing/resuming
 * video playback while the Fullscreen Video View is visible on the screen.
 */
public class FullscreenVideoActivity extends Activity implements MediaPlayer.OnCompletionListener {
    /**
     * Static because an Intent cannot carry the client object: createIntent sets it and onCreate
     * reads it, so createIntent must run before the Activity starts. It is cleared when attaching
     * fails or the Activity finishes, and a later createIntent overwrites it.
     */
    private static VideoWebChromeClient videoWebChromeClient;

    //Instance Fields
    private boolean isPaused = false;

    //Static Factory Methods
    public static Intent createIntent(Context context, VideoWebChromeClient videoWebChromeClient) {
        FullscreenVideoActivity.videoWebChromeClient = videoWebChromeClient;
        return new Intent(context, FullscreenVideoActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (videoWebChromeClient == null) {
            finish();
        } else {
            // A false result means the client had no detached fullscreen view to show, so the
            // reference is dropped and the Activity closes without a listener being set.
            if (!videoWebChromeClient.addFullscreenVideoView(this)) {
                videoWebChromeClient = null;
                finish();
            } else {
                videoWebChromeClient.setOnCompletionListener(this);
            }
        }

        //Prevent screen from going to sleep while playing Video
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
        // Focus is requested on every resume and given up by the matching abandonAudioFocus call
        // in onPause. The null listener means focus changes are not reported back to this
        // Activity.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // isPaused becomes true only in onPause, so the first resume after onCreate shows no
        // controls, while a later resume shows them for the video that onPause paused.
        if (isPaused && videoWebChromeClient != null) {
            videoWebChromeClient.showFullscreenMediaControls();
        }

        isPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);

        if (videoWebChromeClient != null) {
            // When finishing, the view is detached, and the listener and static reference are
            // cleared so the client no longer calls back into a finished Activity. Otherwise the
            // video is only paused and stays attached for the next resume.
            if (isFinishing()) {
                videoWebChromeClient.removeFullscreenVideoView();
                videoWebChromeClient.setOnCompletionListener(null);
                videoWebChromeClient = null;
            } else {
                videoWebChromeClient.pauseFullscreenVideoView();
            }
        }

        isPaused = true;
    }

    /**
     * The clients call this both when the player completes and, for the API 11+ clients, from
     * onHideCustomView with a null player. finish then leads to onPause with isFinishing true,
     * which does the teardown.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        //Video is finished playing; close the Activity
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //Clear android hidden API's public AudioManager
        clearAudioManager();

    }

    /**
     * Reads the AudioManager's private listener map by reflection and empties it. Any failure,
     * such as the field being absent on this platform, is swallowed, so the call never throws out
     * of onDestroy.
     */
    private void clearAudioManager() {
        try {
            Field field_mAudioFocusIdListenerMap = AudioManager.class.getDeclaredField("mAudioFocusIdListenerMap");
            field_mAudioFocusIdListenerMap.setAccessible(true);
            AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            HashMap<?, ?> mAudioFocusIdListenerMap = (HashMap<?, ?>) field_mAudioFocusIdListenerMap.get(mAudioManager);

            if (mAudioFocusIdListenerMap != null) {
                mAudioFocusIdListenerMap.clear();
            }
        } catch (Exception e) {
            //Do Nothing
        }
    }
}
