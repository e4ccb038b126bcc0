/*
 * Installs into Hilt's ViewModelComponent an abstract binding, marked for the view-model map, that
 * exposes WalletViewModel as a ViewModel; the private constructor blocks instantiation.
 */
package com.dorlatra.app.feature.wallet;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class WalletViewModel_HiltModules$BindsModule {
  private WalletViewModel_HiltModules$BindsModule() {}

  @HiltViewModelMap
  public abstract ViewModel binds(WalletViewModel vm);
}
