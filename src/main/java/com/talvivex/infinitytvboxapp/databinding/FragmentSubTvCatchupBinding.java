/*
 * Binds the views of the fragment_sub_tv_catchup layout: both inflate overloads build the view
 * tree and hand its root to bind, which looks up the one required DpadRecyclerView below the root
 * and wraps it with the root in a holder of final fields. The root, cast to ConstraintLayout,
 * fills both rootView and layout.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_sub_tv_catchup.
 * Every field is a required view found below the root.
 */
public final class FragmentSubTvCatchupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of searching for it, so this field can
   * never be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final DpadRecyclerView rvCatchup;

  private FragmentSubTvCatchupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull DpadRecyclerView rvCatchup) {
    this.rootView = rootView;
    this.layout = layout;
    this.rvCatchup = rvCatchup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubTvCatchupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubTvCatchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // attachment stays under the attachToParent flag; parent must be non-null when that flag is
    // true.
    View root = inflater.inflate(R.layout.fragment_sub_tv_catchup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubTvCatchupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rv_catchup;
      DpadRecyclerView rvCatchup = ViewBindings.findChildViewById(rootView, id);
      if (rvCatchup == null) {
        break missingId;
      }

      return new FragmentSubTvCatchupBinding((ConstraintLayout) rootView, layout, rvCatchup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
