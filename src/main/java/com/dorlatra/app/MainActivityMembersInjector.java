/*
 * Static helpers that each write one injected dependency into the matching field of a
 * MainActivity. They only assign, with no null or state checks, so a later call for the same field
 * overwrites the earlier value.
 */
package com.dorlatra.app;

import app.events.SignalingClient;
import app.groupcall.CallManager;
import app.notify.NotificationHelper;

public abstract class MainActivityMembersInjector {
  public static void injectSocketManager(MainActivity instance, SignalingClient socketManager) {
    instance.socketManager = socketManager;
  }

  public static void injectCallManager(MainActivity instance, CallManager callManager) {
    instance.callManager = callManager;
  }

  public static void injectNotificationHelper(MainActivity instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
