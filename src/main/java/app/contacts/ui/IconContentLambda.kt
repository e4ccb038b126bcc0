/*
 * Keeps every argument for one ContactsPieces.IconContent call and replays them, with the given
 * Composer, when invoked as a two-argument composable function.
 */
package app.contacts.ui

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.internal.Lambda

/** Compose 包装 lambda。 */
class IconContentLambda(
    val icon: ImageVector,
    val tint: Color,
    val contentDescription: String?,
    val surfaceRole: Int,
    val onClick: () -> Unit,
    @field:JvmField val `$changed`: Int,
    @field:JvmField val `$default`: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the stored `$changed` bits with bit 0 set go
        // through updateChangedFlags instead.
        ContactsPieces.IconContent(icon, tint, contentDescription, surfaceRole, onClick, composer, updateChangedFlags(`$changed` or 1), `$default`)
    }
}
