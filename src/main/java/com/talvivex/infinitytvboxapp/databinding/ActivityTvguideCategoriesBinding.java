/*
 * Gives typed access to the three required views of the activity_tvguide_categories layout, which
 * holds a LinearLayout, a DpadRecyclerView and a TextView. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks each view up below the root in order and stops at
 * the first one that is missing. The root is cast to ConstraintLayout only after all three are
 * found.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.activity_tvguide_categories.
 * Every field is a required view found below the root.
 */
public final class ActivityTvguideCategoriesBinding implements ViewBinding {
  /**
   * This field holds the root passed to bind, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLoadingCategories;

  @NonNull
  public final DpadRecyclerView rvCategories;

  @NonNull
  public final TextView tvNoRecordFound;

  private ActivityTvguideCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLoadingCategories, @NonNull DpadRecyclerView rvCategories,
      @NonNull TextView tvNoRecordFound) {
    this.rootView = rootView;
    this.containerLoadingCategories = containerLoadingCategories;
    this.rvCategories = rvCategories;
    this.tvNoRecordFound = tvNoRecordFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvguideCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, so that the call returns the root rather than the
   * parent. attachToParent true then adds the root to parent, which must be non-null.
   */
  @NonNull
  public static ActivityTvguideCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tvguide_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so when a lookup returns null, the break carries that view's id to
   * the exception. For example, if rv_categories is absent, tv_no_record_found is never searched
   * for.
   */
  @NonNull
  public static ActivityTvguideCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_loading_categories;
      LinearLayout containerLoadingCategories = ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingCategories == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      DpadRecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.tv_no_record_found;
      TextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) {
        break missingId;
      }

      return new ActivityTvguideCategoriesBinding((ConstraintLayout) rootView,
          containerLoadingCategories, rvCategories, tvNoRecordFound);
    }
    // Reached only when a lookup returned null. The resource name makes the message say which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
