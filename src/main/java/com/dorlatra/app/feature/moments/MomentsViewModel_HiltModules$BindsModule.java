/*
 * Installs into Hilt's ViewModelComponent an abstract binding, marked for the view-model map, that
 * exposes MomentsViewModel as a ViewModel; the private constructor blocks instantiation.
 */
package com.dorlatra.app.feature.moments;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class MomentsViewModel_HiltModules$BindsModule {
  private MomentsViewModel_HiltModules$BindsModule() {}

  @HiltViewModelMap
  public abstract ViewModel binds(MomentsViewModel vm);
}
