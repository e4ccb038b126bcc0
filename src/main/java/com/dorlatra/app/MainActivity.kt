/*
 * Hosts the app's UI in one activity. Its Hilt base injects the three fields, and onCreate sets
 * the themed composable tree as the content.
 */
package com.dorlatra.app

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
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

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate runs first so the base class can set up its saved-state holder before any
        // ViewModel is requested by the content.
        setContent(content = ComposableSingletons.lambda182346619 as @Composable () -> Unit)
    }
}
