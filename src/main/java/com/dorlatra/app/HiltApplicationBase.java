/*
 * Base Application that owns the dependency component manager and injects the application's own
 * members once. The constructor builds the manager around a component supplier bound to this
 * instance, and generatedComponent reads from that same manager. onCreate injects before the
 * platform setup runs, and the cast in hiltInternalInject needs the concrete app to be VxinApp.
 */
package com.dorlatra.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import support.ComponentSupplierImpl;

/** Hilt application base class. */
public abstract class HiltApplicationBase extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager;

  private boolean injected = false;

  protected HiltApplicationBase() {
    this.componentManager = new ApplicationComponentManager(new ComponentSupplierImpl(
          this, 5));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void hiltInternalInject() {
    // The flag turns repeat calls into no-ops, so members are injected only once even when this is
    // called before onCreate.
    if (!injected) {
      injected = true;
      ((VxinApp_GeneratedInjector) generatedComponent()).injectVxinApp((VxinApp) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs first so that injected fields are already set when super.onCreate and any
    // subclass code run.
    hiltInternalInject();
    super.onCreate();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }
}
