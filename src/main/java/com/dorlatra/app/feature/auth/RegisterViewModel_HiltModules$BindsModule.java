/*
 * Registers RegisterViewModel as a ViewModel entry in Hilt's map for ViewModelComponent; the
 * private constructor keeps the class from being instantiated.
 */
package com.dorlatra.app.feature.auth;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class RegisterViewModel_HiltModules$BindsModule {
  private RegisterViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(RegisterViewModel vm);
}
