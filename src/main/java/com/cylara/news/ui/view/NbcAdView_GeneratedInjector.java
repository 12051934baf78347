/*
 * Hilt entry point installed in the view component, through which Hilt injects the dependencies of
 * the ad view class named in the annotation.
 */
package com.cylara.news.ui.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = NbcAdView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface NbcAdView_GeneratedInjector {
  void injectNbcAdView(NbcAdView nbcAdView);
}
