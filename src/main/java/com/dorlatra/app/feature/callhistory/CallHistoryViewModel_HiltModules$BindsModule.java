/*
 * Binds CallHistoryViewModel into Hilt's ViewModel map within ViewModelComponent; binds stays
 * abstract and only describes the mapping, with no instances created.
 */
package com.dorlatra.app.feature.callhistory;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class CallHistoryViewModel_HiltModules$BindsModule {
  private CallHistoryViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(CallHistoryViewModel vm);
}
