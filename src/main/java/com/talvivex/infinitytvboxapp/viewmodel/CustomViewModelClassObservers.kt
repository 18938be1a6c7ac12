package com.talvivex.infinitytvboxapp.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.map
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository

// What the dashboard rows observe through the view model: the synced favourites and
// continue-watching state of the logged-in user (named by the login preferences). The series lists
// arrive as one list per emission. Kept apart from CustomViewModelClass so that class does not
// depend on the repository.
fun CustomViewModelClass.observeAllMoviesFavorite(loginPrefs: SharedPreferences) = FirebaseRepository.moviesFavoriteObserver

fun CustomViewModelClass.observeAllSeriesFavorite(loginPrefs: SharedPreferences) = FirebaseRepository.seriesFavoriteObserver

fun CustomViewModelClass.observeAllMoviesRecentlyWatched(loginPrefs: SharedPreferences) =
    FirebaseRepository.moviesContinueWatchingObserver

fun CustomViewModelClass.observeAllSeriesRecentlyWatched(loginPrefs: SharedPreferences) =
    FirebaseRepository.seriesContinueWatchingObserver.map { listOf(it) }

fun CustomViewModelClass.observeAllSeriesRecentlyWatchedEpisodes(loginPrefs: SharedPreferences) =
    FirebaseRepository.seriesEpisodesContinueWatchingObserver.map { listOf(it) }
