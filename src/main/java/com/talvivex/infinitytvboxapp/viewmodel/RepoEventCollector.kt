/*
 * Turns events from the import repository's flow into UI events on the given ImportDataViewModel.
 * Collecting that flow with this collector calls emit once per event. Most event kinds are copied
 * field by field into a matching UiEvent and sent on the view model's _uiEventAction. Because emit
 * waits on that inner emit, any suspension there also pauses collection of the repository flow.
 */
package com.talvivex.infinitytvboxapp.viewmodel

import com.talvivex.infinitytvboxapp.repository.ImportDataRepository
import kotlinx.coroutines.flow.FlowCollector

class RepoEventCollector(private val model: ImportDataViewModel):FlowCollector<ImportDataRepository.RepoEvent>{

    override suspend fun emit(value: ImportDataRepository.RepoEvent) {

        when(value)
        {
            // Success and Error produce no UI event
            is ImportDataRepository.RepoEvent.Success -> {
            }
            is ImportDataRepository.RepoEvent.Error -> {
            }
            is ImportDataRepository.RepoEvent.OnEmptyMoviesListFound -> {
                // The content type is the literal "movies", not a field of the event. The series
                // branch passes "series" the same way.
                model._uiEventAction.emit(
                    ImportDataViewModel.UiEvent.OnRecentlyAddedMoviesListEmptyFound(
                        value.username,
                        value.password,
                        value.oneStreamToken,
                        "movies",
                        value.loginType,
                        value.userID
                    )
                )
            }
            is ImportDataRepository.RepoEvent.UpdateCurrentStreamTypeResponse -> {
                // Passes on the request count and four last-added list sizes unchanged from the
                // repository event. There is one size for each movies/series and
                // XtreamCodes/OneStreamAPI pair.
                model._uiEventAction.emit(
                    ImportDataViewModel.UiEvent.UpdateCurrentlyCompletedStreamTypeProgress(
                        value.streamType,
                        value.requestCount,
                        value.lastAddedMoviesListXtreamCodesSize,
                        value.lastAddedSeriesListXtreamCodesSize,
                        value.lastAddedMoviesListOneStreamAPISize,
                        value.lastAddedSeriesListOneStreamAPISize,
                        value.loginType
                    )
                )
            }
            is ImportDataRepository.RepoEvent.AllMoviesInfoFetchedSuccessfully -> {
                // Arguments go in the UiEvent constructor's order, where userID comes before
                // oneStreamToken. Keep them in step if either signature changes.
                model._uiEventAction.emit(
                    ImportDataViewModel.UiEvent.AllMoviesInfoFetchedSuccessfully(
                        value.username,
                        value.password,
                        value.userID,
                        value.oneStreamToken,
                        value.loginType
                    )
                )

            }
            is ImportDataRepository.RepoEvent.OnEmptySeriesListFound -> {
                // Same as the movies branch, with "series" as the fixed content type.
                model._uiEventAction.emit(
                    ImportDataViewModel.UiEvent.OnRecentlyAddedSeriesListEmptyFound(
                        value.username,
                        value.password,
                        value.oneStreamToken,
                        "series",
                        value.loginType,
                        value.userID
                    )
                )
            }
            is ImportDataRepository.RepoEvent.AllSeriesInfoFetchedSuccessfully -> {
                // Emitted without arguments, so none of the repository event's data reaches the
                // UI.
                model._uiEventAction.emit(ImportDataViewModel.UiEvent.AllSeriesInfoFetchedSuccessfully)
            }
        }
    }
}
