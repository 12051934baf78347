package com.cylara.news.news.ui.atoms;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for LiveGameCardView; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class LiveGameCardView_MembersInjector implements MembersInjector<LiveGameCardView> {
}
