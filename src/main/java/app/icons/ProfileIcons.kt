package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** An icon of the lazily built set, as an image. */
val Lazy<Any?>.image: ImageVector get() = value as ImageVector

/** The "me" tab's card icons: invite a friend (a person with a plus), switch account (people). */
val inviteFriendIcon: Lazy<ImageVector> = lazy { iconLazyP.image }
val switchAccountIcon: Lazy<ImageVector> = lazy { iconLazyQ.image }

/** My QR code's icon. */
val QrCode: ImageVector get() = iconLazyD.image
