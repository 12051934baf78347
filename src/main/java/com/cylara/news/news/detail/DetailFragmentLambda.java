/*
 * Adapts DetailFragment callbacks to a Kotlin Function0, with id choosing the behaviour: 0 returns
 * the view model's adobe field, and any other id reports the article as viewed.
 */
package com.cylara.news.news.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailFragmentLambda implements Function0 {
  // Selects which of the fragment's callbacks this instance runs.
  public final int id;
  public final DetailFragment fragment;

  public DetailFragmentLambda(DetailFragment detailFragment, int i) {
    this.id = i;
    this.fragment = detailFragment;
  }

  @Override
  public final Object invoke() {
    switch (id) {
      case 0:
        return this.fragment.getArticleDetailViewModel().adobe;
      default:
        DetailFragment detailFragment = this.fragment;
        // An empty contentId skips the report, but Unit is still returned.
        if (detailFragment.contentId.length() > 0) {
          detailFragment.getArticleDetailViewModel().onArticleViewed(detailFragment.contentId);
        }
        return Unit.INSTANCE;
    }
  }
}
