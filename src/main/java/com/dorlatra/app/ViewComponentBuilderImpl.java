/*
 * Builds Hilt's view component. view stores the required View and returns the builder for
 * chaining, and build checks that a View was set before creating the component.
 */
package com.dorlatra.app;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

import dagger.internal.Preconditions;

import java.util.Objects;

public final class ViewComponentBuilderImpl implements VxinApp_HiltComponents$ViewC$Builder {
    public View view;

    @Override
    public final ViewComponentBuilder view(View view) {
      Objects.requireNonNull(view);
      this.view = view;
      return this;
   }

    @Override
    public final ViewComponent build() {
      // Throws IllegalStateException naming View when view was never called on this builder.
      Preconditions.checkBuilderRequirement(this.view, View.class);
      return new ViewComponentImpl();
   }
}
