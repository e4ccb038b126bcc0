/*
 * Adds the create-group view model's fully qualified class name to Hilt's view-model key set. The
 * module is installed in the activity-retained component, and its private constructor leaves only
 * the static provider.
 */
package com.dorlatra.app.feature.contacts;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class CreateGroupViewModel_HiltModules$KeyModule {
  private CreateGroupViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static String provide() {
    return "com.dorlatra.app.feature.contacts.CreateGroupViewModel";
  }
}
