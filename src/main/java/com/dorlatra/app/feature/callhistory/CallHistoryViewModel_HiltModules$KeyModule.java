/*
 * Adds CallHistoryViewModel's class name to Hilt's view model key set for
 * ActivityRetainedComponent.
 */
package com.dorlatra.app.feature.callhistory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class CallHistoryViewModel_HiltModules$KeyModule {
  private CallHistoryViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static String provide() {
    // Must match the fully qualified class name exactly, or the view model is not found.
    return "com.dorlatra.app.feature.callhistory.CallHistoryViewModel";
  }
}
