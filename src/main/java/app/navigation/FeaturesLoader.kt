package app.navigation

import com.dorlatra.app.navigation.AppViewModel

/**
 * Loads the feature flags from the config API. A failed call is swallowed and
 * leaves the current flags unchanged.
 */
class FeaturesLoader(private val viewModel: AppViewModel) {
    suspend fun run() {
        // runCatching also catches CancellationException, so cancellation during the call is
        // swallowed too.
        runCatching { viewModel.configApi.getConfig() }
            .onSuccess { viewModel._features.value = it.features }
    }
}
