package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

// The icons of the account screens' fields, from the lazily built set of IconsKt.

/** The round checkbox's tick. */
val checkIcon: Lazy<ImageVector> = iconLazyV

/** The password field's lock. */
val passwordFieldIcon: Lazy<ImageVector> = lazy { iconLazyR.value as ImageVector }

/** The password toggle: the password shown (an eye) and hidden (an eye struck through). */
val passwordShownIcon: Lazy<ImageVector> = iconLazyT
val passwordHiddenIcon: Lazy<ImageVector> = iconLazyS

val phoneFieldIcon: Lazy<ImageVector> = lazy { iconLazyI.value as ImageVector }
val accountFieldIcon: Lazy<ImageVector> = lazy { iconLazyAB.value as ImageVector }
val inviteCodeFieldIcon: Lazy<ImageVector> = lazy { iconLazyU.value as ImageVector }
val serverFieldIcon: Lazy<ImageVector> = lazy { iconLazyN.value as ImageVector }
