package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

// Compiled names on library types, as the lowered UI code calls them: value-class constructors, the
// stability fields, and the composable getters that take the composer. A file that calls one imports it.

@Suppress("FunctionName")
fun Dp.Companion.`constructor-impl`(value: Float): Dp = Dp(value)

fun Dp.Companion.constructor_impl(value: Float): Dp = Dp(value)

val MaterialTheme.`$stable`: Int get() = 0

val LocalViewModelStoreOwner.`$stable`: Int get() = 0

private val materialTheme = Compiled(MaterialTheme::class.java)

fun MaterialTheme.getColorScheme(composer: Composer, changed: Int): ColorScheme =
    materialTheme.call("getColorScheme", arrayOf(composer, changed), this) as ColorScheme

fun MaterialTheme.getTypography(composer: Composer, changed: Int): Typography =
    materialTheme.call("getTypography", arrayOf(composer, changed), this) as Typography

/** A colour as the compiled code carries it: the packed value. */
private val Color.packed: Long get() = value.toLong()

fun ColorScheme.`getOnSurfaceVariant-0d7_KjU`(): Long = onSurfaceVariant.packed

fun ColorScheme.getOutlineVariant_0d7_KjU(): Long = outlineVariant.packed

fun ColorScheme.`getError-0d7_KjU`(): Long = error.packed

fun ColorScheme.getError_0d7_KjU(): Long = error.packed

/** [TextOverflow.Ellipsis] as its JVM value. */
fun TextOverflow.Companion.getEllipsis_gIe3tQ8(): Int = Compiled.unboxed(Ellipsis) as Int

fun Arrangement.spacedBy_0680j_4(space: Float): Arrangement.HorizontalOrVertical = spacedBy(Dp(space))

/** `androidx.compose.runtime.updateChangedFlags` (internal to the runtime), as restart lambdas call it. */
fun updateChangedFlags(flags: Int): Int = RecomposeScopeImplKt.updateChangedFlags(flags)

/** `androidx.compose.runtime.internal.composableLambda`, typed as the composable parameter that it is passed to. */
@Suppress("UNCHECKED_CAST")
fun <T> composableLambda(composer: androidx.compose.runtime.Composer, key: Int, tracked: Boolean, block: Any): T =
    androidx.compose.runtime.internal.composableLambda(composer, key, tracked, block) as T

private val viewModelStoreOwners = Compiled(LocalViewModelStoreOwner::class.java)

fun LocalViewModelStoreOwner.getCurrent(composer: Composer, changed: Int): androidx.lifecycle.ViewModelStoreOwner? =
    viewModelStoreOwners.call("getCurrent", arrayOf(composer, changed), this) as androidx.lifecycle.ViewModelStoreOwner?

fun Arrangement.spacedBy_0680j_4(space: Dp): Arrangement.HorizontalOrVertical = spacedBy(space)

/** `rememberRipple` (an error to call in this Compose): the material3 ripple, with the same parameters. */
@androidx.compose.runtime.Composable
fun rememberRipple(
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified,
): androidx.compose.foundation.Indication = androidx.compose.material3.ripple(bounded, radius, color)
