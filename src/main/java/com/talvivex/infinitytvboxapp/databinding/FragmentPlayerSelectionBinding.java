/*
 * Wraps the player selection layout, whose ConstraintLayout root holds a single required
 * DpadRecyclerView from the dpadrecyclerview library. inflate builds the tree and passes it to
 * bind, which resolves the list view or throws NullPointerException with its resource name.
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
 * Typed references to the views of R.layout.fragment_player_selection.
 * Every field is a required view found below the root.
 */
public final class FragmentPlayerSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this id must be a DpadRecyclerView; a plain RecyclerView there makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final DpadRecyclerView rvPlayerSelection;

  private FragmentPlayerSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull DpadRecyclerView rvPlayerSelection) {
    this.rootView = rootView;
    this.rvPlayerSelection = rvPlayerSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_player_selection;
      DpadRecyclerView rvPlayerSelection = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayerSelection == null) {
        break missingId;
      }

      return new FragmentPlayerSelectionBinding((ConstraintLayout) rootView, rvPlayerSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
