/*
 * Creates Handlers that post asynchronous messages where the platform allows it. API 28 and later
 * call Handler.createAsync through reflection, and older releases try the hidden constructor that
 * takes an async flag. If that constructor is missing, a plain Handler is returned. The init block
 * runs createHandler once on the main looper when the object is first used, and any failure there
 * is swallowed.
 */
package app.util.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerCompat {

    const val DEFAULT_FLAG = 0
    @Volatile private var choreographer: Choreographer? = null

    init {
        // Built eagerly on the main looper; the result is not kept.
        runCatching { kotlinx.coroutines.android.HandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            // Older releases: use the hidden async constructor when it exists.
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Reached only when the three-argument constructor does not exist, so this Handler
                // is synchronous.
                return Handler(looper)
            }

            // The arguments match the looked-up signature: no callback, and async set to true.
            constructor.newInstance(looper, null, true)
        }
    }
}
