/*
 * Wraps the live-categories multiscreen row layout so callers reach its views through typed final
 * fields instead of repeated id lookups. Both inflate overloads build the view tree from the
 * layout resource and pass it to bind. bind looks up each required child by id and casts the root
 * itself. It then either returns a filled instance or throws, naming the first view it could not
 * find. The root ConstraintLayout is held twice, as rootView for getRoot and as clLiveCategory,
 * and both point to the same object.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

public final class LayoutLiveCategoriesAdapterMultiscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLiveCategory;

  @NonNull
  public final ImageView ivArrowIconRight;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final TextView tvCategoryCount;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected any
   * null view before calling this.
   */
  private LayoutLiveCategoriesAdapterMultiscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveCategory, @NonNull ImageView ivArrowIconRight,
      @NonNull ImageView ivLockIcon, @NonNull TextView tvCategoryCount,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.clLiveCategory = clLiveCategory;
    this.ivArrowIconRight = ivArrowIconRight;
    this.ivLockIcon = ivLockIcon;
    this.tvCategoryCount = tvCategoryCount;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveCategoriesAdapterMultiscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveCategoriesAdapterMultiscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root.
    // Attaching is always left to the explicit addView below, so attachToParent set to true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_categories_adapter_multiscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveCategoriesAdapterMultiscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is the category container itself, so it needs no lookup. A root that is not a
      // ConstraintLayout fails here with a ClassCastException before any child is checked.
      ConstraintLayout clLiveCategory = (ConstraintLayout) rootView;

      id = R.id.iv_arrow_icon_right;
      ImageView ivArrowIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowIconRight == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.tv_category_count;
      TextView tvCategoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryCount == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new LayoutLiveCategoriesAdapterMultiscreenBinding((ConstraintLayout) rootView,
          clLiveCategory, ivArrowIconRight, ivLockIcon, tvCategoryCount, tvCategoryName);
    }
    // Example: if iv_arrow_icon_right is found but iv_lock_icon is not, id still holds
    // R.id.iv_lock_icon, and the exception message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
