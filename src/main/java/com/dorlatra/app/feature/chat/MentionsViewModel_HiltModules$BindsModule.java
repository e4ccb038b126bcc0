/*
 * Maps MentionsViewModel into Hilt's ViewModel map inside ViewModelComponent; the abstract binds
 * method only declares the mapping, never runs.
 */
package com.dorlatra.app.feature.chat;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class MentionsViewModel_HiltModules$BindsModule {
  private MentionsViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(MentionsViewModel vm);
}
