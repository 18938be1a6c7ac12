/*
 * Observable base for a titled boolean setting: the title is fixed at construction, subclasses
 * supply getValue(), and setValue() notifies observers.
 */
package com.talvivex.infinitytvboxapp.viewmodel;

import androidx.databinding.BaseObservable;

public abstract class InputToggleViewModel extends BaseObservable {

    private String mTitle;

    public InputToggleViewModel(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public abstract boolean getValue();

    /**
     * The argument is not stored here; the call only fires a change notification for property id
     * 4.
     */
    public void setValue(boolean settingValue) {
        notifyPropertyChanged(4);
    }
}
