/*
 * Click handler that plays a VideoDetailFragment's pending video after marking continuous play as
 * the first play.
 */
package com.cylara.news.news.detail.video;

import android.view.View;

import com.cylara.news.analytics.adobe.ContinuousPlay;

public final class VideoPlayClickListener implements View.OnClickListener {
  public final VideoDetailFragment fragment;

  public VideoPlayClickListener(VideoDetailFragment videoDetailFragment) {
    this.fragment = videoDetailFragment;
  }

  @Override
  public final void onClick(View view) {
    // Set before playVideo runs, so the mode is already in place when playback starts.
    this.fragment.setContinuousPlay(ContinuousPlay.FIRST_PLAY);
    this.fragment.playVideo(this.fragment.getPendingVideo());
  }
}
