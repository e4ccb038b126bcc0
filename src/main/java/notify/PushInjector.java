/*
 * Sets VxinMessagingService's pushManager and notificationHelper fields directly, with one static
 * method per field, so whoever builds the service assigns each dependency.
 */
package notify;

import app.notify.NotificationHelper;

import com.dorlatra.app.core.push.VxinMessagingService;

/** Members injector of VxinMessagingService. */
public final class PushInjector {
  /**
   * The constructor is private, so only the static methods are used.
   */
  private PushInjector() {
  }

  public static void injectPushManager(VxinMessagingService instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectNotificationHelper(VxinMessagingService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
