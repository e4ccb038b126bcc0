/*
 * Builds the Hilt service component. service() stores a non-null Service and returns this so calls
 * can be chained. build() then checks that a service was given and creates a ServiceComponentImpl
 * from the singleton component passed to the constructor.
 */
package com.dorlatra.app;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import dagger.internal.Preconditions;

import java.util.Objects;

public final class ServiceComponentBuilderImpl implements VxinApp_HiltComponents$ServiceC$Builder {
    public final SingletonComponentImpl singletonComponent;

    public Service service;

    public ServiceComponentBuilderImpl(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
   }

    @Override
    public final ServiceComponentBuilder service(Service service) {
      Objects.requireNonNull(service);
      this.service = service;
      return this;
   }

    @Override
    public final ServiceComponent build() {
      // Throws when service() was never called before build().
      Preconditions.checkBuilderRequirement(this.service, Service.class);
      return new ServiceComponentImpl(this.singletonComponent);
   }
}
