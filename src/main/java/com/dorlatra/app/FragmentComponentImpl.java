/*
 * Connects a fragment to the Hilt component chain by keeping the singleton, activity-retained and
 * activity components it was created under. It hands its ViewModel factory requests to the
 * activity component. Each request for a view builder creates a new builder that receives all
 * three parents plus this component.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentEntryPoint {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final ActivityComponentImpl activityComponent;

  /**
   * Same object as this; it is passed as the last argument to every new view builder.
   */
  public final FragmentComponentImpl self = this;

  public FragmentComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ActivityComponentImpl activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Returns whatever the activity component returns, so a fragment and its activity draw on one
    // source of ViewModel factories.
    return activityComponent.getHiltInternalFactoryFactory();
  }

  @Override
  public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    return new ViewWithFragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent, activityComponent, self);
  }
}
