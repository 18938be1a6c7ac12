/*
 * Gives typed access to the views of a list row layout whose root is itself a ConstraintLayout.
 * bind looks up three child views in a fixed order and throws an exception naming the first id it
 * cannot find.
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

public final class CustomLayoutAllM3uListBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot, because bind assigns the root to it.
   */
  public final ConstraintLayout clM3uList;

  public final ImageView ivAddToFav;

  public final TextView tvName;

  public final TextView tvNum;

  private CustomLayoutAllM3uListBinding(ConstraintLayout rootView,
      ConstraintLayout clM3uList, ImageView ivAddToFav,
      TextView tvName, TextView tvNum) {
    this.rootView = rootView;
    this.clM3uList = clM3uList;
    this.ivAddToFav = ivAddToFav;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomLayoutAllM3uListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomLayoutAllM3uListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_layout_all_m3u_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomLayoutAllM3uListBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException before any missing-id check can run.
      ConstraintLayout clM3uList = (ConstraintLayout) rootView;

      id = R.id.iv_add_to_fav;
      // Searches the views below rootView; null means no view carries this id.
      ImageView ivAddToFav = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFav == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new CustomLayoutAllM3uListBinding((ConstraintLayout) rootView, clM3uList, ivAddToFav,
          tvName, tvNum);
    }
    // For example, if iv_add_to_fav exists but tv_name does not, id is R.id.tv_name and its
    // resource name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
