package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.ui.graphics.vector.ImageVector

/** The group info's "邀请成员" row's icon. */
val inviteMemberIcon: ImageVector get() = Icons.Filled.PersonAdd
