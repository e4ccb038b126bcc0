/*
 * Represents the activity-retained scope: it keeps one lazily created ActivityRetainedLifecycle
 * behind a double-checked provider and hands out ActivityComponentBuilderImpl instances that link
 * new activity components back to this component and its singleton parent.
 */
package com.dorlatra.app;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Provider;

import dagger.internal.DoubleCheck;

public final class ActivityRetainedComponentImpl extends ActivityRetainedEntryPoint {
    public final SingletonComponentImpl singletonComponent;

    public Provider lifecycleProvider;

    public final ActivityRetainedComponentImpl self;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
      this.self = this;
      this.singletonComponent = singletonComponent;
      // DoubleCheck makes every getActivityRetainedLifecycle() call on this component return the
      // same lifecycle object, created on first use.
      this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
   }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(this.singletonComponent, this.self);
   }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle)this.lifecycleProvider.get();
   }
}
