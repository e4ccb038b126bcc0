/*
 * Adds SessionsViewModel's fully qualified class name to Hilt's view-model key set in
 * ActivityRetainedComponent through a static provider; the private constructor blocks
 * instantiation.
 */
package com.dorlatra.app.feature.sessions;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class SessionsViewModel_HiltModules$KeyModule {
  private SessionsViewModel_HiltModules$KeyModule() {}

  @HiltViewModelMap.KeySet
  public static String provide() {
    return "com.dorlatra.app.feature.sessions.SessionsViewModel";
  }
}
