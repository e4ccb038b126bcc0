/*
 * Fetches the remote config and copies its invite-required flag into the register UI state. Any
 * failure is swallowed and the previous flag is kept.
 */
package app.auth.forgot

import com.dorlatra.app.feature.auth.RegisterViewModel
import kotlinx.coroutines.flow.update

/** 注册配置加载（用于判断邀请码开关） */
suspend fun loadRegisterConfig(viewModel: RegisterViewModel) {
    runCatching { viewModel.configApi.getConfig() }
        .onSuccess { cfg ->
            viewModel._uiState.update { it.copy(inviteRequired = cfg.features.inviteRequired) }
        }
}
