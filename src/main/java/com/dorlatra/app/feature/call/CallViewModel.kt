package com.dorlatra.app.feature.call

import androidx.lifecycle.ViewModel
import app.groupcall.CallManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CallViewModel @Inject constructor(
    private val callManager: CallManager
) : ViewModel()
