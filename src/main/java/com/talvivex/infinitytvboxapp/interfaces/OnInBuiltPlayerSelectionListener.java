package com.talvivex.infinitytvboxapp.interfaces;

import com.talvivex.infinitytvboxapp.model.InbuiltPlayersModelClass;

/**
 * A built-in player picked from the list. Java because the caller passes a nullable item while the
 * implementer takes it as non-null.
 */
public interface OnInBuiltPlayerSelectionListener {
    void onInBuiltPlayerSelectedByUser(InbuiltPlayersModelClass selectedPlayer);
}
