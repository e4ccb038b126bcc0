/*
 * Holds one user row's data and click handlers and, when invoked with a Composer, renders
 * UserDetailItem from them; onLongClick may be null.
 */
package app.contacts.ui

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import com.dorlatra.app.data.model.UserDetail
import kotlin.jvm.internal.Lambda

/** Compose 包装 lambda。 */
class UserDetailLambda(
    val user: UserDetail,
    val isFriend: Boolean,
    val isPending: Boolean,
    val onClick: () -> Unit,
    val onLongClick: (() -> Unit)?,
    @field:JvmField val `$changed`: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument passed in is not used; the forwarded flags are the stored
        // `$changed` with bit 0 set, run through updateChangedFlags.
        UserDetailItem(user, isFriend, isPending, onClick, onLongClick, composer, updateChangedFlags(`$changed` or 1))
    }
}
