/*
 * Passes each new FCM token to PushManager. The two fields are filled by hand through Hilt's
 * ServiceComponentManager when the service is created.
 */
package com.dorlatra.app.core.push

import app.notify.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import javax.inject.Inject
import notify.PushManager

class VxinMessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var pushManager: PushManager

    @Inject
    lateinit var notificationHelper: NotificationHelper

    /**
     * Injection runs before super.onCreate, so pushManager is set before any callback reads it;
     * reading an unset lateinit field would throw.
     */
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as VxinMessagingService_GeneratedInjector)
            .injectVxinMessagingService(this)
        super.onCreate()
    }

    /** FCM gave this device a new token: the server gets it. */
    override fun onNewToken(token: String) {
        pushManager.onNewToken(token)
    }
}
