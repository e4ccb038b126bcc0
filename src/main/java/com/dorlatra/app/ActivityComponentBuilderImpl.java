/*
 * Collects the Activity for a new activity-scoped component, then builds an ActivityComponentImpl
 * that reuses the singleton and activity-retained parents given to the constructor; activity()
 * must be called before build().
 */
package com.dorlatra.app;

import android.app.Activity;

import dagger.internal.Preconditions;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import java.util.Objects;

public final class ActivityComponentBuilderImpl implements VxinApp_HiltComponents$ActivityC$Builder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public Activity activity;

    public ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
   }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
      // Rejects null here, so the NullPointerException points at the caller that passed it rather
      // than surfacing later in build().
      Objects.requireNonNull(activity);
      this.activity = activity;
      return this;
   }

    @Override
    public final ActivityComponent build() {
      // Throws if activity() was never called; the Activity is only checked here and is not handed
      // to the new component.
      Preconditions.checkBuilderRequirement(this.activity, Activity.class);
      return new ActivityComponentImpl(this.singletonComponent, this.activityRetainedComponent);
   }
}
