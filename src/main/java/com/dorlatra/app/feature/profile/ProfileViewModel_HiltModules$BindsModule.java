/*
 * Installs into Hilt's ViewModelComponent an abstract binding, marked for the view-model map, that
 * exposes ProfileViewModel as a ViewModel; the private constructor blocks instantiation.
 */
package com.dorlatra.app.feature.profile;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class ProfileViewModel_HiltModules$BindsModule {
  private ProfileViewModel_HiltModules$BindsModule() {}

  @HiltViewModelMap
  public abstract ViewModel binds(ProfileViewModel vm);
}
