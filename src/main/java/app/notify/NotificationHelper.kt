package app.notify

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext

class NotificationHelper(@ApplicationContext private val context: Context)
