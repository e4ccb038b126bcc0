/*
 * Fills in the messaging service's dependencies from the singleton component.
 * injectVxinMessagingService reads the push manager and notification helper provider fields, casts
 * each value and sets it on the service through PushInjector. The only state kept is the reference
 * to the singleton component.
 */
package com.dorlatra.app;

import app.notify.NotificationHelper;
import notify.PushInjector;
import notify.PushManager;

import com.dorlatra.app.core.push.VxinMessagingService;
import com.dorlatra.app.core.push.VxinMessagingService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponentImpl implements VxinMessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
  public final SingletonComponentImpl singletonComponent;

  public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public void injectVxinMessagingService(VxinMessagingService vxinMessagingService) {
    PushInjector.injectPushManager(vxinMessagingService, (PushManager) singletonComponent.pushManager.get());
    PushInjector.injectNotificationHelper(vxinMessagingService, (NotificationHelper) singletonComponent.notificationHelper.get());
  }
}
