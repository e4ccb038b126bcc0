/*
 * Maps GroupCallViewModel into Hilt's ViewModel map for ViewModelComponent; the private
 * constructor prevents instances and binds only declares the mapping.
 */
package com.dorlatra.app.feature.call;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class GroupCallViewModel_HiltModules$BindsModule {
  private GroupCallViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(GroupCallViewModel vm);
}
