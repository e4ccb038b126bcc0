/*
 * Suspends the caller while the sheet animates to hidden, so it needs a coroutine.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.contacts.ui

import androidx.compose.material3.SheetState

/** Hides the sheet. */
suspend fun hideSheetCoroutine(sheetState: SheetState) {
    sheetState.hide()
}
