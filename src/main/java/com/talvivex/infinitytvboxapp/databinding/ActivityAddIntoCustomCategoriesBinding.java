/*
 * Builds a typed view holder for the screen that adds items into custom categories. inflate
 * creates the tree from R.layout.activity_add_into_custom_categories and calls bind, which finds
 * eleven required children in a fixed order and passes them, with the root, to the private
 * constructor. The first lookup that returns null stops the sequence and leads to a
 * NullPointerException naming that ID. The root is cast to ConstraintLayout, so the layout's top
 * element must be one.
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

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.utils.MyCustomEditText;

/**
 * Typed references to the views of R.layout.activity_add_into_custom_categories.
 * Every field is a required view found below the root.
 */
public final class ActivityAddIntoCustomCategoriesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the eleven child views are public final fields set once in the
   * constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout containerLoading;

  @NonNull
  public final LinearLayout containerNoContent;

  @NonNull
  public final LinearLayout containerSelectAll;

  @NonNull
  public final MyCustomEditText etSearchCategories;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final DpadRecyclerView rvCategoriesMovies;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvHiddenItensCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, after checking each view for null, is the only way to create an
   * instance.
   */
  private ActivityAddIntoCustomCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull LinearLayout btnSave,
      @NonNull LinearLayout containerLoading, @NonNull LinearLayout containerNoContent,
      @NonNull LinearLayout containerSelectAll, @NonNull MyCustomEditText etSearchCategories,
      @NonNull ImageView ivSelectAll, @NonNull DpadRecyclerView rvCategoriesMovies,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvHiddenItensCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.containerLoading = containerLoading;
    this.containerNoContent = containerNoContent;
    this.containerSelectAll = containerSelectAll;
    this.etSearchCategories = etSearchCategories;
    this.ivSelectAll = ivSelectAll;
    this.rvCategoriesMovies = rvCategoriesMovies;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvHiddenItensCount = tvHiddenItensCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Gives back the exact root bind received, typed as ConstraintLayout so callers can use it
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, producing a detached tree that has no parent layout
   * params.
   */
  @NonNull
  public static ActivityAddIntoCustomCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddIntoCustomCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root; when attachToParent is true
    // the root is added to parent afterwards instead.
    View root = inflater.inflate(R.layout.activity_add_into_custom_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere; the result is never null, since a missing child throws
   * instead of returning.
   */
  @NonNull
  public static ActivityAddIntoCustomCategoriesBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that failed rather than
    // the last one found.
    int id;
    // Single exit for every failed lookup: success returns from inside the block, so the code
    // after it runs only when a view is missing.
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      id = R.id.container_select_all;
      LinearLayout containerSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (containerSelectAll == null) {
        break missingId;
      }

      id = R.id.et_search_categories;
      // findChildViewById is generic, so the result is assigned straight to MyCustomEditText with
      // no explicit cast.
      MyCustomEditText etSearchCategories = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCategories == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_categories_movies;
      DpadRecyclerView rvCategoriesMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesMovies == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_hidden_itens_count;
      TextView tvHiddenItensCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenItensCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, even though every child
      // lookup succeeded.
      return new ActivityAddIntoCustomCategoriesBinding((ConstraintLayout) rootView, btnBack,
          btnSave, containerLoading, containerNoContent, containerSelectAll, etSearchCategories,
          ivSelectAll, rvCategoriesMovies, tvEmptyTitle, tvHiddenItensCount, tvTitle);
    }
    // getResourceName turns the numeric ID into a readable name; for example, if iv_select_all is
    // missing, the first six lookups succeed and id still holds R.id.iv_select_all here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
