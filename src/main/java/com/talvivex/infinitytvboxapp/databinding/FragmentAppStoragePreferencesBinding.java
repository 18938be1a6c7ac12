/*
 * Gives typed access to the views of the fragment_app_storage_preferences layout. inflate builds
 * that layout and calls bind, which resolves five child views by id in order. bind throws at the
 * first one absent, and otherwise builds the instance through the private constructor. Every field
 * of a returned object is therefore non-null.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class FragmentAppStoragePreferencesBinding {
  /**
   * The root of the bound tree, the same object as llContainer.
   */
  private final ConstraintLayout rootView;

  public final TextView appStoragePreferenceDescription;

  public final TextView appStoragePreferenceTitle;

  /**
   * A nested ConstraintLayout found by id, distinct from the root held in llContainer.
   */
  public final ConstraintLayout containerStorageTitle;

  public final ImageView ivBack;

  /**
   * The root view itself, assigned by a cast in bind, not a lookup.
   */
  public final ConstraintLayout llContainer;

  public final TextView tvTitle;

  private FragmentAppStoragePreferencesBinding(ConstraintLayout rootView,
      TextView appStoragePreferenceDescription,
      TextView appStoragePreferenceTitle,
      ConstraintLayout containerStorageTitle, ImageView ivBack,
      ConstraintLayout llContainer, TextView tvTitle) {
    this.rootView = rootView;
    this.appStoragePreferenceDescription = appStoragePreferenceDescription;
    this.appStoragePreferenceTitle = appStoragePreferenceTitle;
    this.containerStorageTitle = containerStorageTitle;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root ConstraintLayout widened to View.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root is not attached and gets no container layout params.
   */
  public static FragmentAppStoragePreferencesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached so parent only provides layout params. addView then runs when
   * attachToParent is true, and requires parent to be non-null then.
   */
  public static FragmentAppStoragePreferencesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_storage_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing view, or ClassCastException if the root is
   * not a ConstraintLayout.
   */
  public static FragmentAppStoragePreferencesBinding bind(View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // A break here lands on the throw below with id on the failed lookup. If
    // container_storage_title is absent, iv_back and tv_title are never searched, and the message
    // names container_storage_title.
    missingId: {
      id = R.id.app_storage_preference_description;
      TextView appStoragePreferenceDescription = ViewBindings.findChildViewById(rootView, id);
      if (appStoragePreferenceDescription == null) {
        break missingId;
      }

      id = R.id.app_storage_preference_title;
      TextView appStoragePreferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (appStoragePreferenceTitle == null) {
        break missingId;
      }

      id = R.id.container_storage_title;
      ConstraintLayout containerStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerStorageTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Cast, not searched: a root of another type throws here before tv_title is looked up.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded.
      return new FragmentAppStoragePreferencesBinding((ConstraintLayout) rootView,
          appStoragePreferenceDescription, appStoragePreferenceTitle, containerStorageTitle, ivBack,
          llContainer, tvTitle);
    }
    // Turns the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
