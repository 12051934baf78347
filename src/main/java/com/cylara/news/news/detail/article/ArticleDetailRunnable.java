package com.cylara.news.news.detail.article;

/**
 * One class backs two deferred actions; the id picks which body run executes.
 */
public final class ArticleDetailRunnable implements Runnable {
  // Selects which of the fragment's deferred actions this instance runs.
  public final int id;
  public final ArticleDetailFragment fragment;

  public ArticleDetailRunnable(ArticleDetailFragment articleDetailFragment, int i) {
    this.id = i;
    this.fragment = articleDetailFragment;
  }

  @Override
  public final void run() {
    switch (id) {
      case 0:
        ArticleDetailFragment articleDetailFragment = this.fragment;
        // Each branch acts only while the fragment's viewDestroyed flag is false.
        if (!articleDetailFragment.viewDestroyed) {
          articleDetailFragment.updateFloatingPosition();
          articleDetailFragment.fadeFloatingView(true);
        }
        return;
      // Every id other than 0 plays the fragment's pending video.
      default:
        ArticleDetailFragment videoFragment = this.fragment;
        if (!videoFragment.viewDestroyed) {
          videoFragment.playVideo(videoFragment.pendingVideo);
        }
        return;
    }
  }
}
