package com.dorlatra.app.feature.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.update.ApkDownloader
import app.update.InstallManager
import app.update.UpdateAvailableInfo
import app.update.UpdateChecker
import app.update.dialog.Checking
import app.update.dialog.Idle
import app.update.dialog.NeedInstallPermission
import app.update.dialog.ReadyToInstall
import app.update.dialog.UpdateCheckRunner
import app.update.dialog.UpdateResult
import app.update.dialog.UpdateState
import app.update.dialog.downloadApkCoroutine
import app.update.dialog.runUpdateCheck
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The update check (silent, or in the update dialog), the APK's download and its install. */
@HiltViewModel
class UpdateViewModel @Inject constructor(
    val updateChecker: UpdateChecker,
    val apkDownloader: ApkDownloader,
    private val installManager: InstallManager
) : ViewModel() {
    val _uiState = MutableStateFlow<UpdateState>(Idle)
    val uiState: StateFlow<UpdateState> = _uiState

    val _silentResult = MutableStateFlow<UpdateResult?>(null)
    val silentResult: StateFlow<UpdateResult?> = _silentResult

    var availableVersion: UpdateAvailableInfo? = null
    var downloadedFile: File? = null

    /** The silent check: its result lands in [silentResult]. */
    fun check() {
        viewModelScope.launch { runUpdateCheck(this@UpdateViewModel) }
    }

    /** The update dialog's check: its result lands in [uiState]. */
    fun checkNow() {
        _uiState.value = Checking
        viewModelScope.launch { UpdateCheckRunner(this@UpdateViewModel) }
    }

    fun onSilent() {
        _silentResult.value = null
    }

    fun startDownload() {
        val version = availableVersion ?: return
        viewModelScope.launch { downloadApkCoroutine(this@UpdateViewModel, version) }
    }

    /** Hands the APK to the installer, or first asks for the permission to install. */
    fun installApk(file: File) {
        if (installManager.canInstallPackages()) {
            _uiState.value = ReadyToInstall(file)
            installManager.install(file)
        } else {
            _uiState.value = NeedInstallPermission(file)
        }
    }

    fun openInstallPermissionSettings() = installManager.openInstallPermissionSettings()

    /** Back from the permission page: installs if the permission was given. */
    fun onResume() {
        (uiState.value as? NeedInstallPermission)?.let { installApk(it.file) }
    }

    fun dismiss() {
        _uiState.value = Idle
    }
}
