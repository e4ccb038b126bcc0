package com.dorlatra.app.feature.favorites

import androidx.lifecycle.ViewModel
import app.gallery.LocalDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.FavoritesRepository
import javax.inject.Inject

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val localDatabase: LocalDatabase
) : ViewModel()
