/*
 * Binds one row of the player-choice list: a ConstraintLayout root, exposed both as the root and
 * as clPayerList, holding a RadioButton, a name text and a default-tag text. inflate builds the
 * row from its layout and passes the root to bind, which checks that each child ID is present
 * before creating the binding.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutInbuiltPlayerSelectionAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPayerList;

  @NonNull
  public final RadioButton ivCheckbox;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTagDefault;

  private CustomLayoutInbuiltPlayerSelectionAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPayerList, @NonNull RadioButton ivCheckbox,
      @NonNull TextView tvName, @NonNull TextView tvTagDefault) {
    this.rootView = rootView;
    this.clPayerList = clPayerList;
    this.ivCheckbox = ivCheckbox;
    this.tvName = tvName;
    this.tvTagDefault = tvTagDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutInbuiltPlayerSelectionAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutInbuiltPlayerSelectionAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching, when asked for, happens through
    // addView below, and then parent must not be null.
    View root = inflater.inflate(R.layout.custom_layout_inbuilt_player_selection_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutInbuiltPlayerSelectionAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clPayerList is the root itself, so it needs no ID lookup and cannot be missing; the cast
      // throws ClassCastException if the layout root is another type.
      ConstraintLayout clPayerList = (ConstraintLayout) rootView;

      // id is assigned before the first possible break, so the error path below always has a
      // lookup ID to report.
      id = R.id.iv_checkbox;
      RadioButton ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag_default;
      TextView tvTagDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvTagDefault == null) {
        break missingId;
      }

      return new CustomLayoutInbuiltPlayerSelectionAdapterBinding((ConstraintLayout) rootView,
          clPayerList, ivCheckbox, tvName, tvTagDefault);
    }
    // Reached only after a failed lookup, when id holds that view's ID; for example, iv_checkbox
    // is reported when the RadioButton is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
