/*
 * Mirrors CustomLayoutCastRelatedMovieSeriesCategoriesAdapterBinding but inflates the separate
 * custom_layout_cast_related_movie_series_categories_adapter_rtl resource. That layout may arrange
 * its views differently, but it must declare the same category_name and mainRecyclerView IDs. bind
 * resolves both, takes the root as rootContainer, and throws naming the first missing ID.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class CustomLayoutCastRelatedMovieSeriesCategoriesAdapterRtlBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryName;

  /**
   * The section's nested DpadRecyclerView; nothing here configures it, so its adapter must be set
   * elsewhere before it shows items.
   */
  @NonNull
  public final DpadRecyclerView mainRecyclerView;

  /**
   * Holds the same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private CustomLayoutCastRelatedMovieSeriesCategoriesAdapterRtlBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView categoryName,
      @NonNull DpadRecyclerView mainRecyclerView, @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.mainRecyclerView = mainRecyclerView;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutCastRelatedMovieSeriesCategoriesAdapterRtlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutCastRelatedMovieSeriesCategoriesAdapterRtlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the left-to-right binding; attaching still happens
    // through addView below, and a null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.custom_layout_cast_related_movie_series_categories_adapter_rtl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutCastRelatedMovieSeriesCategoriesAdapterRtlBinding bind(
      @NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // Same camel-case ID as in the left-to-right layout; both layouts must use this exact name
      // for bind to succeed.
      id = R.id.mainRecyclerView;
      DpadRecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      // Cast only after both children are found, so a missing ID is reported before a wrong root
      // type would surface as a ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new CustomLayoutCastRelatedMovieSeriesCategoriesAdapterRtlBinding(
          (ConstraintLayout) rootView, categoryName, mainRecyclerView, rootContainer);
    }
    // Example: if the RTL layout lacks category_name, the first break fires with id still at
    // R.id.category_name, and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
