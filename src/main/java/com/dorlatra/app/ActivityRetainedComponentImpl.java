package com.dorlatra.app;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Provider;

import dagger.internal.DoubleCheck;

public final class ActivityRetainedComponentImpl extends ActivityRetainedEntryPoint {
    public final SingletonComponent2 singletonComponent;

    public Provider lifecycleProvider;

    public final ActivityRetainedComponentImpl self;

    public ActivityRetainedComponentImpl(SingletonComponent2 singletonComponent) {
      this.self = this;
      this.singletonComponent = singletonComponent;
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
