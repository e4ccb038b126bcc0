package store

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext

class SettingsStore(@ApplicationContext private val context: Context)
