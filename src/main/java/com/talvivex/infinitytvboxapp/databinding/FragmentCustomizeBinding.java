/*
 * Wraps R.layout.fragment_customize so callers get its two row containers, two icons and two
 * labels as typed fields. Creation always ends in bind, whether the caller inflates through one of
 * the overloads or passes an existing root. bind fetches the six ids in order and, if one is
 * missing, stops there and throws with that id's resource name, so a partly filled binding is
 * never returned.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_customize.
 * Every field is a required view found below the root.
 */
public final class FragmentCustomizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Containers, icons and labels come in matching add/edit and reorder pairs; the binding keeps
   * them as independent fields, so any pairing between them is up to the caller.
   */
  @NonNull
  public final LinearLayout containerAddEditCategories;

  @NonNull
  public final LinearLayout containerReorderCategories;

  @NonNull
  public final ImageView ivAddEditCategories;

  @NonNull
  public final ImageView ivReorderCategories;

  @NonNull
  public final TextView tvAddEditCategories;

  @NonNull
  public final TextView tvReorderCategories;

  /**
   * All arguments after the root come in same-typed pairs, so this parameter order must stay
   * aligned with the return statement in bind; swapping the two LinearLayout arguments would still
   * compile and would silently cross the fields.
   */
  private FragmentCustomizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerAddEditCategories,
      @NonNull LinearLayout containerReorderCategories, @NonNull ImageView ivAddEditCategories,
      @NonNull ImageView ivReorderCategories, @NonNull TextView tvAddEditCategories,
      @NonNull TextView tvReorderCategories) {
    this.rootView = rootView;
    this.containerAddEditCategories = containerAddEditCategories;
    this.containerReorderCategories = containerReorderCategories;
    this.ivAddEditCategories = ivAddEditCategories;
    this.ivReorderCategories = ivReorderCategories;
    this.tvAddEditCategories = tvAddEditCategories;
    this.tvReorderCategories = tvReorderCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labeled block jumps to the error path below the block, skipping the
    // return.
    missingId: {
      id = R.id.container_add_edit_categories;
      LinearLayout containerAddEditCategories = ViewBindings.findChildViewById(rootView, id);
      if (containerAddEditCategories == null) {
        break missingId;
      }

      id = R.id.container_reorder_categories;
      LinearLayout containerReorderCategories = ViewBindings.findChildViewById(rootView, id);
      if (containerReorderCategories == null) {
        break missingId;
      }

      id = R.id.iv_add_edit_categories;
      ImageView ivAddEditCategories = ViewBindings.findChildViewById(rootView, id);
      if (ivAddEditCategories == null) {
        break missingId;
      }

      id = R.id.iv_reorder_categories;
      ImageView ivReorderCategories = ViewBindings.findChildViewById(rootView, id);
      if (ivReorderCategories == null) {
        break missingId;
      }

      id = R.id.tv_add_edit_categories;
      TextView tvAddEditCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEditCategories == null) {
        break missingId;
      }

      id = R.id.tv_reorder_categories;
      TextView tvReorderCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvReorderCategories == null) {
        break missingId;
      }

      // Positional call mirroring the constructor's parameter order; adding a view means adding it
      // at the same position in both places.
      return new FragmentCustomizeBinding((ConstraintLayout) rootView,
          containerAddEditCategories, containerReorderCategories, ivAddEditCategories,
          ivReorderCategories, tvAddEditCategories, tvReorderCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
