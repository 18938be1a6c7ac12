package com.talvivex.infinitytvboxapp.interfaces;

import com.talvivex.infinitytvboxapp.model.ExoTrackModel;

/**
 * A track picked in the track dialog. Java so that implementers may take the track as nullable
 * or not (both kinds of override exist).
 */
public interface ExoPlayerTrackSelectedListener {
    void onTrackSelected(ExoTrackModel track);
}
