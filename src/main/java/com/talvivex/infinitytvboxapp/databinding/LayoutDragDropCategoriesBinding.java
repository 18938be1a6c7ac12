/*
 * Binds the drag-and-drop category row layout: the root, an eye container and image, a title
 * container, a drag arrow image and the category name text. inflate builds the layout and passes
 * its root to bind, which resolves each child by ID and throws naming the first missing one.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class LayoutDragDropCategoriesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so clCategory and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final LinearLayout containerEye;

  @NonNull
  public final ConstraintLayout containerTitle;

  @NonNull
  public final ImageView ivDragArrow;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final TextView tvCategoryName;

  private LayoutDragDropCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategory, @NonNull LinearLayout containerEye,
      @NonNull ConstraintLayout containerTitle, @NonNull ImageView ivDragArrow,
      @NonNull ImageView ivEye, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.clCategory = clCategory;
    this.containerEye = containerEye;
    this.containerTitle = containerTitle;
    this.ivDragArrow = ivDragArrow;
    this.ivEye = ivEye;
    this.tvCategoryName = tvCategoryName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDragDropCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDragDropCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not parent, comes back for bind; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_drag_drop_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDragDropCategoriesBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its ID for the error below.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing ID can be reported.
      ConstraintLayout clCategory = (ConstraintLayout) rootView;

      // The remaining views are required in this order; the first one absent leaves the block with
      // its ID in id, so a missing iv_eye reports iv_eye even if tv_category_name is also absent.
      id = R.id.container_eye;
      LinearLayout containerEye = ViewBindings.findChildViewById(rootView, id);
      if (containerEye == null) {
        break missingId;
      }

      id = R.id.container_title;
      ConstraintLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.iv_drag_arrow;
      ImageView ivDragArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDragArrow == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // rootView is cast again here for the root field, giving the same object as clCategory.
      return new LayoutDragDropCategoriesBinding((ConstraintLayout) rootView, clCategory,
          containerEye, containerTitle, ivDragArrow, ivEye, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
