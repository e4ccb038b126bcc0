/*
 * Gives the Application its singleton component, built over an ApplicationContextModule of the
 * application passed in.
 */
package support;

import android.app.Application;

import com.dorlatra.app.SingletonComponentImpl;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/** Supplies the application's singleton component (Hilt_VxinApp's ComponentSupplier). */
public final class ComponentSupplierImpl implements ComponentSupplier {
  private final Application application;

  public ComponentSupplierImpl(Application application, int kind) {
    this.application = application;
  }

  @Override
  public Object get() {
    // Each call builds a new component, and nothing here keeps it for the next call.
    return new SingletonComponentImpl(new ApplicationContextModule(application));
  }
}
