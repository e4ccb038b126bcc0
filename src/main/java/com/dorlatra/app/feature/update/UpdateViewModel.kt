package com.dorlatra.app.feature.update

import androidx.lifecycle.ViewModel
import app.update.ApkDownloader
import app.update.InstallManager
import app.update.UpdateChecker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UpdateViewModel @Inject constructor(
    private val updateChecker: UpdateChecker,
    private val apkDownloader: ApkDownloader,
    private val installManager: InstallManager
) : ViewModel()
