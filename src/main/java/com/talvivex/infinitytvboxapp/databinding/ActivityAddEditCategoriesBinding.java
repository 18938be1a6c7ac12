/*
 * Builds a typed view holder for the add/edit categories screen. inflate creates the tree from
 * R.layout.activity_add_edit_categories and passes it to bind, which looks up twelve child views
 * by ID and hands them, with the root, to the private constructor. The lookups run in a fixed
 * order and stop at the first one that finds nothing, so the exception names only that first
 * missing ID. The root must be a ConstraintLayout, because bind casts it before building the
 * instance.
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
 * Typed references to the views of R.layout.activity_add_edit_categories.
 * Every field is a required view found below the root.
 */
public final class ActivityAddEditCategoriesBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, unlike the child views, which are public final
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddCustomCategory;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout containerLoading;

  @NonNull
  public final LinearLayout containerNoContent;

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
  public final View viewDialogShadow;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before calling it.
   */
  private ActivityAddEditCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddCustomCategory, @NonNull TextView btnBack,
      @NonNull LinearLayout containerLoading, @NonNull LinearLayout containerNoContent,
      @NonNull DpadRecyclerView rvCategoriesLive, @NonNull DpadRecyclerView rvCategoriesMovies,
      @NonNull DpadRecyclerView rvCategoriesSeries, @NonNull TextView tabbLive,
      @NonNull TextView tabbMovies, @NonNull TextView tabbSeries,
      @NonNull TextView tvHiddenItensCount, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.btnAddCustomCategory = btnAddCustomCategory;
    this.btnBack = btnBack;
    this.containerLoading = containerLoading;
    this.containerNoContent = containerNoContent;
    this.rvCategoriesLive = rvCategoriesLive;
    this.rvCategoriesMovies = rvCategoriesMovies;
    this.rvCategoriesSeries = rvCategoriesSeries;
    this.tabbLive = tabbLive;
    this.tabbMovies = tabbMovies;
    this.tabbSeries = tabbSeries;
    this.tvHiddenItensCount = tvHiddenItensCount;
    this.viewDialogShadow = viewDialogShadow;
  }

  /**
   * Returns the same ConstraintLayout bind was given, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent and false, so the root is built without parent layout params and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityAddEditCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false so that the layout's own root comes back rather
    // than the parent; a non-null parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_add_edit_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means freshly inflated and existing trees get the same ID checks.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree and never returns null: a missing view ends in a
   * NullPointerException instead.
   */
  @NonNull
  public static ActivityAddEditCategoriesBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried, so after a break it still identifies the view that
    // was not found.
    int id;
    // Labelled block used as one shared exit: each failed lookup breaks to the error path after
    // it, while the success path returns from inside and never reaches it.
    missingId: {
      id = R.id.btn_add_custom_category;
      TextView btnAddCustomCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCustomCategory == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_loading;
      LinearLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.container_no_content;
      LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.rv_categories_live;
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

      // This ID is camelCase in the layout, so its R constant keeps that spelling and must match
      // the layout's android:id exactly.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all twelve
      // children were found.
      return new ActivityAddEditCategoriesBinding((ConstraintLayout) rootView,
          btnAddCustomCategory, btnBack, containerLoading, containerNoContent, rvCategoriesLive,
          rvCategoriesMovies, rvCategoriesSeries, tabbLive, tabbMovies, tabbSeries,
          tvHiddenItensCount, viewDialogShadow);
    }
    // Turns the numeric ID into its resource name so the message is readable; for example, if
    // tabb_movies is absent, the first eight lookups succeed and id still holds R.id.tabb_movies
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
