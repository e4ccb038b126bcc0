/*
 * Installs into Hilt's ViewModelComponent an abstract binding, marked for the view-model map, that
 * exposes SessionsViewModel as a ViewModel; the private constructor blocks instantiation.
 */
package com.dorlatra.app.feature.sessions;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class SessionsViewModel_HiltModules$BindsModule {
  private SessionsViewModel_HiltModules$BindsModule() {}

  @HiltViewModelMap
  public abstract ViewModel binds(SessionsViewModel vm);
}
