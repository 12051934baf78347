package com.cylara.news;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in ActivityComponent; the generated component implements it to inject
 * PIPActivity.
 */
@OriginatingElement(
    topLevelClass = PIPActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PIPActivity_GeneratedInjector {
  /**
   * The activity calls this once, from its context-available listener, to set its fields.
   */
  void injectPIPActivity(PIPActivity activity);
}
