package com.dorlatra.app;

import events.SocketManager;
import groupcall.CallManager;
import notify.NotificationHelper;

public abstract class MainActivityMembersInjector {
  public static void injectSocketManager(MainActivity instance, SocketManager socketManager) {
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
