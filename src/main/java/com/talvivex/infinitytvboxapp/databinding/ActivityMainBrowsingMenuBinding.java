/*
 * Wraps the activity_main_browsing_menu layout, whose root ConstraintLayout holds a RecyclerView
 * and a ScrollView. inflate builds the view tree, and bind looks up both children by id. If one is
 * absent, bind fails with a NullPointerException that names the first missing one.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvivex.infinitytvboxapp.R;

public final class ActivityMainBrowsingMenuBinding {
  private final ConstraintLayout rootView;

  /**
   * The layout root itself, the same object as rootView.
   */
  public final ConstraintLayout constraintRoot;

  public final RecyclerView mainRecyclerView;

  public final ScrollView optionsMenu;

  private ActivityMainBrowsingMenuBinding(final ConstraintLayout rootView,
      final ConstraintLayout constraintRoot, final RecyclerView mainRecyclerView,
      final ScrollView optionsMenu) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.mainRecyclerView = mainRecyclerView;
    this.optionsMenu = optionsMenu;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, or the first cast throws ClassCastException.
   * mainRecyclerView is checked before options_menu, so if both are missing only
   * mainRecyclerView's id is reported.
   */
  public static ActivityMainBrowsingMenuBinding bind(final View rootView) {
    final ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mainRecyclerView;
      final RecyclerView mainRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.options_menu;
      final ScrollView optionsMenu = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (optionsMenu == null) {
        break missingId;
      }

      return new ActivityMainBrowsingMenuBinding((ConstraintLayout) rootView, constraintRoot,
          mainRecyclerView, optionsMenu);
    }
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ActivityMainBrowsingMenuBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Inflation never attaches by itself, so
   * the binding's root is always the layout root, which addView attaches afterwards if requested.
   */
  public static ActivityMainBrowsingMenuBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_main_browsing_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
