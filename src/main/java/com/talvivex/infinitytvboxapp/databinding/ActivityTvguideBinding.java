/*
 * Wraps the root of the activity_tvguide layout, which must be a ConstraintLayout, and exposes no
 * child views. The inflate overloads inflate the layout and pass the root to bind. bind only
 * checks for null and casts the root, so no lookup can fail.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvivex.infinitytvboxapp.R;

/**
 * Binding for R.layout.activity_tvguide; only the root is exposed.
 */
public final class ActivityTvguideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTvguideBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tvguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root is rejected with a NullPointerException whose message is "rootView". A non-null
   * root of any type other than ConstraintLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static ActivityTvguideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTvguideBinding((ConstraintLayout) rootView);
  }
}
