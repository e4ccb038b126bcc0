package com.dorlatra.app

import app.events.SignalingClient
import app.groupcall.CallManager
import app.notify.NotificationHelper
import javax.inject.Inject

class MainActivity : MainActivityHolder() {
    @Inject
    lateinit var socketManager: SignalingClient

    @Inject
    lateinit var callManager: CallManager

    @Inject
    lateinit var notificationHelper: NotificationHelper
}
