/*
 * Maps LoginViewModel into Hilt's ViewModel map inside ViewModelComponent; binds is abstract and
 * only declares the mapping, never called directly.
 */
package com.dorlatra.app.feature.auth;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class LoginViewModel_HiltModules$BindsModule {
  private LoginViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(LoginViewModel vm);
}
