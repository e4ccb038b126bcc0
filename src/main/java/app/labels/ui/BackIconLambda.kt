/*
 * Stateless singleton that composes one Material icon through runComposable, so every call site
 * shares the same instance.
 */
package app.labels.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import app.compose.runComposable

import kotlin.jvm.functions.Function2

/**
 * Back arrow icon of the friend labels top bar.
 */
object BackIconLambda : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = runComposable(composer) {
        // The auto-mirrored arrow flips in right-to-left layouts, and the description gives screen
        // readers a label.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
        )
    }
}
