/*
 * Collects the View that a view-with-fragment component needs, then creates that component. view()
 * must be called with a non-null View before build().
 */
package com.dorlatra.app;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import java.util.Objects;

import dagger.internal.Preconditions;

public final class ViewWithFragmentComponentBuilderImpl implements VxinApp_HiltComponents$ViewWithFragmentC$Builder {
  public View view;

  public ViewWithFragmentComponentBuilderImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent,
      FragmentComponentImpl fragmentComponent) {
  }

  @Override
  public final ViewWithFragmentComponentBuilder view(View view) {
    // Rejects null at once, so a missing view fails here with NullPointerException.
    Objects.requireNonNull(view);
    this.view = view;
    return this;
  }

  @Override
  public final ViewWithFragmentComponent build() {
    // Fails if view() was never called on this builder.
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ViewComponentImpl();
  }
}
