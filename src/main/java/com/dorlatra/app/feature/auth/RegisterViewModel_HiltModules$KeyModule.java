/*
 * Puts RegisterViewModel's class name into Hilt's key set in ActivityRetainedComponent.
 */
package com.dorlatra.app.feature.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class RegisterViewModel_HiltModules$KeyModule {
  private RegisterViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static String provide() {
    // Kept identical to the fully qualified class name so the key matches.
    return "com.dorlatra.app.feature.auth.RegisterViewModel";
  }
}
