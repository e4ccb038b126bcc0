/*
 * Registers FriendLabelsViewModel, by its fully qualified class name, in Hilt's view-model key set
 * for the activity-retained component; the private constructor keeps the class from being
 * instantiated.
 */
package com.dorlatra.app.feature.labels;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class FriendLabelsViewModel_HiltModules$KeyModule {
  private FriendLabelsViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static String provide() {
    return "com.dorlatra.app.feature.labels.FriendLabelsViewModel";
  }
}
