/*
 * Maps ChatViewModel into Hilt's ViewModel map inside ViewModelComponent; the private constructor
 * blocks instances and binds merely declares the mapping.
 */
package com.dorlatra.app.feature.chat;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class ChatViewModel_HiltModules$BindsModule {
  private ChatViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(ChatViewModel vm);
}
