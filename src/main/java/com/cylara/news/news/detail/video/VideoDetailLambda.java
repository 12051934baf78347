/*
 * Supplies a VideoDetailFragment's article mapper as a Kotlin Function0, reading it from the
 * fragment's video detail view model on each call rather than at construction.
 */
package com.cylara.news.news.detail.video;

import com.cylara.news.news.ui.model.mapper.IArticleMapper;
import kotlin.jvm.functions.Function0;

public final class VideoDetailLambda implements Function0<IArticleMapper> {
  public final VideoDetailFragment fragment;

  public VideoDetailLambda(VideoDetailFragment videoDetailFragment) {
    this.fragment = videoDetailFragment;
  }

  @Override
  public final IArticleMapper invoke() {
    return this.fragment.getVideoDetailViewModel().getArticleMapper();
  }
}
