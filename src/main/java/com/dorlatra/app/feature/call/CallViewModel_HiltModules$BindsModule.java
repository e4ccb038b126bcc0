/*
 * Binds CallViewModel into Hilt's ViewModel map within ViewModelComponent; the abstract binds
 * method declares the mapping and has no body.
 */
package com.dorlatra.app.feature.call;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class CallViewModel_HiltModules$BindsModule {
  private CallViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(CallViewModel vm);
}
