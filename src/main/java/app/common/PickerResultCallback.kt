package app.common

import android.net.Uri
import com.dorlatra.app.feature.moments.MomentComposeViewModel

/**
 * A result callback of several screens (an R8 merge); [kind] picks whose. Only the moment compose screen's is in the tree:
 * 4: the images picked in the system's picker are added. The others' kinds throw until their screens bring them.
 */
class PickerResultCallback(private val target: Any?, private val kind: Int) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (kind) {
            // A result that isn't a List throws here. The element type is unchecked, so a non-Uri
            // element only fails when it is read.
            4 -> (target as MomentComposeViewModel).addImages(result as List<Uri>)
            else -> error("PickerResultCallback kind $kind")
        }
    }
}
