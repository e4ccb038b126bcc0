/*
 * Gives Hilt the key, AppViewModel's fully qualified class name, under which it is entered in the
 * view-model map of the activity-retained component.
 */
package com.dorlatra.app.navigation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class AppViewModel_HiltModules$KeyModule {
  private AppViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static String provide() {
    return "com.dorlatra.app.navigation.AppViewModel";
  }
}
