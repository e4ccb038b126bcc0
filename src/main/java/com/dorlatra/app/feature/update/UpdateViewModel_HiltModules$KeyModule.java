/*
 * Adds UpdateViewModel's fully qualified class name to Hilt's view-model key set in
 * ActivityRetainedComponent through a static provider; the private constructor blocks
 * instantiation.
 */
package com.dorlatra.app.feature.update;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class UpdateViewModel_HiltModules$KeyModule {
  private UpdateViewModel_HiltModules$KeyModule() {}

  @HiltViewModelMap.KeySet
  public static String provide() {
    return "com.dorlatra.app.feature.update.UpdateViewModel";
  }
}
