package com.dorlatra.app.feature.labels

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ContactRepository
import data.repository.LabelRepository
import javax.inject.Inject

@HiltViewModel
class BelneNexViewModel @Inject constructor(
    private val labelRepository: LabelRepository,
    private val contactRepository: ContactRepository
) : ViewModel()
