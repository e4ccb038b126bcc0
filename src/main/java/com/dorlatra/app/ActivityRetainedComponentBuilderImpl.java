/*
 * Builds an ActivityRetainedComponentImpl for the singleton component passed to the constructor
 * once savedStateHandleHolder() has supplied a non-null holder. build() only validates the holder
 * and then creates the component from the singleton parent alone, so the setter must run first.
 */
package com.dorlatra.app;

import android.app.Service;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.internal.Preconditions;

import java.util.Objects;

public final class ActivityRetainedComponentBuilderImpl implements VxinApp_HiltComponents$ActivityRetainedC$Builder {
    public final SingletonComponentImpl singletonComponent;

    // Holds the SavedStateHandleHolder or the Service, depending on which builder is in use.
    public Object target;

    public ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
   }

    @Override
    public final ActivityRetainedComponent build() {
      // If target is still null the requirement check throws; a target of another type would fail
      // at the cast before the check runs.
      Preconditions.checkBuilderRequirement((SavedStateHandleHolder) this.target, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(this.singletonComponent);
   }

    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // Fails fast with a NullPointerException, so a null holder is reported at the setter call
      // rather than as a missing requirement in build().
      Objects.requireNonNull(savedStateHandleHolder);
      this.target = savedStateHandleHolder;
      return this;
   }

}
