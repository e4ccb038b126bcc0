/*
 * Installs into Hilt's ViewModelComponent an abstract binding, marked for the view-model map, that
 * exposes SettingsHomeViewModel as a ViewModel; the private constructor blocks instantiation.
 */
package com.dorlatra.app.feature.settings;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class SettingsHomeViewModel_HiltModules$BindsModule {
  private SettingsHomeViewModel_HiltModules$BindsModule() {}

  @HiltViewModelMap
  public abstract ViewModel binds(SettingsHomeViewModel vm);
}
