/*
 * Builds a FragmentComponentImpl under a given activity, activity-retained and singleton
 * component: fragment() stores a non-null Fragment, and build() checks that one was set before
 * creating the component from the three parents. The Fragment is only checked, never passed to the
 * new component, and fragment() must come before build().
 */
package com.dorlatra.app;

import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

import dagger.internal.Preconditions;

import java.util.Objects;

public final class FragmentComponentBuilderImpl implements VxinApp_HiltComponents$FragmentC$Builder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    // Holds the Fragment or the View, depending on which builder is in use.
    public Object target;

    public FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
   }

    @Override
    public final FragmentComponent build() {
      // A null target makes the requirement check throw; a target of another type would fail at
      // the cast first.
      Preconditions.checkBuilderRequirement((Fragment) this.target, Fragment.class);
      return new FragmentComponentImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent);
   }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
      // Throws NullPointerException right away, so a null fragment is reported at this call.
      Objects.requireNonNull(fragment);
      this.target = fragment;
      return this;
   }

}
