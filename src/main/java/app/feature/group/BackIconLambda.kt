/*
 * Draws the auto-mirrored back arrow, which flips for right-to-left layouts, as a composable icon.
 */
package app.feature.group

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * InviteMembersScreen.kt:54
 */
object BackIconLambda {

    @Composable
    fun invoke() {
        // Label read by accessibility services.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }
}
