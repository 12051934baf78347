package com.cylara.news.news.ui.atoms;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for LiveGameCardView; it injects no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class LiveGameCardView_MembersInjector implements MembersInjector<LiveGameCardView> {
  @Override
  public void injectMembers(LiveGameCardView instance) {
  }
}
