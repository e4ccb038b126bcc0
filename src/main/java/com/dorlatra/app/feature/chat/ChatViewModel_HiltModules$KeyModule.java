/*
 * Puts ChatViewModel's class name into Hilt's view model key set in ActivityRetainedComponent.
 */
package com.dorlatra.app.feature.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class ChatViewModel_HiltModules$KeyModule {
  private ChatViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static String provide() {
    // Must equal the fully qualified class name so the key matches.
    return "com.dorlatra.app.feature.chat.ChatViewModel";
  }
}
