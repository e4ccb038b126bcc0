/*
 * Opens the URL of the pager's current page; an out-of-range page index passes null to openPage.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.foundation.pager.PagerState

internal suspend fun openCurrentPageAction(context: Context, pageUrls: List<String>, pagerState: PagerState) {
    val pageUrl = pageUrls.getOrNull(pagerState.currentPage)
    openPage(context, pageUrl, null)
}
