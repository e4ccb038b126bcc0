package com.dorlatra.app.feature.contacts

import androidx.lifecycle.ViewModel
import app.gallery.LocalDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ContactRepository
import javax.inject.Inject

@HiltViewModel
class ContactsViewModel @Inject constructor(
    private val contactRepository: ContactRepository,
    private val localDatabase: LocalDatabase
) : ViewModel()
