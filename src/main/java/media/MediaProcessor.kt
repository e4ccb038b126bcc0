/*
 * Holds the application context, injected under Hilt's qualifier, and nothing else.
 */
package media

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext

class MediaProcessor(@ApplicationContext val context: Context)
