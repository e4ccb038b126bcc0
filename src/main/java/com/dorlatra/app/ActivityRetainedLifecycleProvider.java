/*
 * Delegates get() to Hilt's activity-retained lifecycle factory; keeping a single instance is left
 * to the caller, such as the DoubleCheck wrapper in ActivityRetainedComponentImpl.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

public final class ActivityRetainedLifecycleProvider implements Provider {

    @Override
    public final Object get() {
      return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
   }
}
