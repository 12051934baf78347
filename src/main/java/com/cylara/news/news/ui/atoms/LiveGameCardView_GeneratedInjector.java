/*
 * Entry point installed in Hilt's ViewComponent. Hilt_LiveGameCardView casts its view component to
 * this type and calls inject to fill the card view's fields.
 */
package com.cylara.news.news.ui.atoms;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LiveGameCardView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface LiveGameCardView_GeneratedInjector {
  void inject(LiveGameCardView unused);
}
