/*
 * Adds ForgotPasswordViewModel's class name to Hilt's view model key set for
 * ActivityRetainedComponent.
 */
package com.dorlatra.app.feature.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class ForgotPasswordViewModel_HiltModules$KeyModule {
  private ForgotPasswordViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static String provide() {
    // Must equal the fully qualified class name, or lookups fail.
    return "com.dorlatra.app.feature.auth.ForgotPasswordViewModel";
  }
}
