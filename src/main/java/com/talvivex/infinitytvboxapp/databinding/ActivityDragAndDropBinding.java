/*
 * Gives typed, non-null access to the sixteen identified views of the drag-and-drop layout, which
 * include three DpadRecyclerView lists for the live, movies and series categories. The inflate
 * overloads create the layout and pass its root to bind. bind resolves every view by ID before it
 * constructs anything. The first absent ID ends the search with a NullPointerException that names
 * it, and getRoot then exposes the root ConstraintLayout.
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
 * Typed references to the views of R.layout.activity_drag_and_drop.
 * Every field is a required view found below the root.
 */
public final class ActivityDragAndDropBinding implements ViewBinding {
  /**
   * The root view, reachable only through getRoot. bind assumes it is a ConstraintLayout, and the
   * cast happens after all child lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a LinearLayout, not a Button. The layout must keep a LinearLayout, or a subclass,
   * under btn_reset_order, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnResetOrder;

  /**
   * This is a TextView despite its name, so any click behaviour comes from how the TextView is
   * configured, not from a Button type.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout btnShowHideAll;

  @NonNull
  public final LinearLayout containerLoading;

  /**
   * One of three separate lists. Live, movies and series each have their own DpadRecyclerView, and
   * bind requires all three to be present.
   */
  @NonNull
  public final DpadRecyclerView rvCategoriesLive;

  @NonNull
  public final DpadRecyclerView rvCategoriesMovies;

  @NonNull
  public final DpadRecyclerView rvCategoriesSeries;

  @NonNull
  public final TextView tabbLive;

  @NonNull
  public final TextView tabbMovies;

  @NonNull
  public final TextView tabbSeries;

  @NonNull
  public final TextView tvHiddenItensCount;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNoRecordFound;

  @NonNull
  public final TextView tvResetOrder;

  @NonNull
  public final TextView tvShowHideAll;

  @NonNull
  public final View viewDialogShadow;

  /**
   * Private, so an instance exists only after bind has found every view. This makes each public
   * field safe to use without a null check.
   */
  private ActivityDragAndDropBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnResetOrder, @NonNull TextView btnSave,
      @NonNull LinearLayout btnShowHideAll, @NonNull LinearLayout containerLoading,
      @NonNull DpadRecyclerView rvCategoriesLive, @NonNull DpadRecyclerView rvCategoriesMovies,
      @NonNull DpadRecyclerView rvCategoriesSeries, @NonNull TextView tabbLive,
      @NonNull TextView tabbMovies, @NonNull TextView tabbSeries,
      @NonNull TextView tvHiddenItensCount, @NonNull TextView tvHint,
      @NonNull TextView tvNoRecordFound, @NonNull TextView tvResetOrder,
      @NonNull TextView tvShowHideAll, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.btnResetOrder = btnResetOrder;
    this.btnSave = btnSave;
    this.btnShowHideAll = btnShowHideAll;
    this.containerLoading = containerLoading;
    this.rvCategoriesLive = rvCategoriesLive;
    this.rvCategoriesMovies = rvCategoriesMovies;
    this.rvCategoriesSeries = rvCategoriesSeries;
    this.tabbLive = tabbLive;
    this.tabbMovies = tabbMovies;
    this.tabbSeries = tabbSeries;
    this.tvHiddenItensCount = tvHiddenItensCount;
    this.tvHint = tvHint;
    this.tvNoRecordFound = tvNoRecordFound;
    this.tvResetOrder = tvResetOrder;
    this.tvShowHideAll = tvShowHideAll;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDragAndDropBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDragAndDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout parameters for that
    // parent. Keeping attach false makes inflate return the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_drag_and_drop, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes parent.addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDragAndDropBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it pointing at the first view that could not
    // be found.
    int id;
    // The labelled block acts as a single exit for failures. Any null result breaks to the error
    // path after the block, and a full pass returns from inside it.
    missingId: {
      id = R.id.btn_reset_order;
      LinearLayout btnResetOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnResetOrder == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_show_hide_all;
      LinearLayout btnShowHideAll = ViewBindings.findChildViewById(rootView, id);
      if (btnShowHideAll == null) {
        break missingId;
      }

      id = R.id.container_loading;
      LinearLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.rv_categories_live;
      // findChildViewById searches the views below rootView. A view with this ID but of another
      // class causes ClassCastException on this assignment.
      DpadRecyclerView rvCategoriesLive = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesLive == null) {
        break missingId;
      }

      id = R.id.rv_categories_movies;
      DpadRecyclerView rvCategoriesMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesMovies == null) {
        break missingId;
      }

      id = R.id.rv_categories_series;
      DpadRecyclerView rvCategoriesSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesSeries == null) {
        break missingId;
      }

      id = R.id.tabb_live;
      TextView tabbLive = ViewBindings.findChildViewById(rootView, id);
      if (tabbLive == null) {
        break missingId;
      }

      id = R.id.tabb_movies;
      TextView tabbMovies = ViewBindings.findChildViewById(rootView, id);
      if (tabbMovies == null) {
        break missingId;
      }

      id = R.id.tabb_series;
      TextView tabbSeries = ViewBindings.findChildViewById(rootView, id);
      if (tabbSeries == null) {
        break missingId;
      }

      id = R.id.tv_hidden_itens_count;
      TextView tvHiddenItensCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenItensCount == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_no_record_found;
      TextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) {
        break missingId;
      }

      id = R.id.tv_reset_order;
      TextView tvResetOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvResetOrder == null) {
        break missingId;
      }

      id = R.id.tv_show_hide_all;
      TextView tvShowHideAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShowHideAll == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Only reached once all sixteen lookups have succeeded. The root cast fails with
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityDragAndDropBinding((ConstraintLayout) rootView, btnResetOrder, btnSave,
          btnShowHideAll, containerLoading, rvCategoriesLive, rvCategoriesMovies,
          rvCategoriesSeries, tabbLive, tabbMovies, tabbSeries, tvHiddenItensCount, tvHint,
          tvNoRecordFound, tvResetOrder, tvShowHideAll, viewDialogShadow);
    }
    // For example, if only tv_hint is missing, every lookup before it succeeds, id ends as
    // R.id.tv_hint, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
