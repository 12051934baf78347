package com.cylara.news.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in FragmentComponent; the generated component implements it to inject
 * PlayerFragment.
 */
@OriginatingElement(
    topLevelClass = PlayerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlayerFragment_GeneratedInjector {
  /**
   * Fills PlayerFragment's injected members from the fragment component it is given through.
   */
  void injectPlayerFragment(PlayerFragment playerFragment);
}
