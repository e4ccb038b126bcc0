/*
 * Adds CallViewModel's class name to Hilt's view model key set in ActivityRetainedComponent.
 */
package com.dorlatra.app.feature.call;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class CallViewModel_HiltModules$KeyModule {
  private CallViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static String provide() {
    // Must spell the fully qualified class name exactly, or matching fails.
    return "com.dorlatra.app.feature.call.CallViewModel";
  }
}
