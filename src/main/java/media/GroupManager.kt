package media

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext

class GroupManager(@ApplicationContext private val context: Context)
