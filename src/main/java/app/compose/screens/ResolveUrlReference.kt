/*
 * Function object that forwards each string to the call-history ViewModel's resolveUrl and returns
 * that result.
 */
package app.compose.screens

import com.dorlatra.app.feature.callhistory.CallHistoryViewModel

internal class ResolveUrlReference(
    private val model: CallHistoryViewModel,
) : Function1<String, String> {
    override fun invoke(url: String): String = model.resolveUrl(url)
}
