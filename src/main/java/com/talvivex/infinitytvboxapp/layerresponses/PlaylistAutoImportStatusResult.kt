package com.talvivex.infinitytvboxapp.layerresponses

/**
 * Whether a playlist's content must be imported again or the dashboard can open.
 */
sealed class PlaylistAutoImportStatusResult {
    object ProceedToImport : PlaylistAutoImportStatusResult()
    object ProceedToDashboard : PlaylistAutoImportStatusResult()
    object NoContentDownloadedInPlaylist : PlaylistAutoImportStatusResult()
}
