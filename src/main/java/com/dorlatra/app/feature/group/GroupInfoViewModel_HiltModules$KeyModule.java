/*
 * Adds the group info view model's fully qualified class name to Hilt's view-model key set. The
 * module is installed in the activity-retained component, with a private constructor.
 */
package com.dorlatra.app.feature.group;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class GroupInfoViewModel_HiltModules$KeyModule {
  private GroupInfoViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static String provide() {
    return "com.dorlatra.app.feature.group.GroupInfoViewModel";
  }
}
