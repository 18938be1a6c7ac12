/*
 * Binds one recent-search keyword entry. inflate builds the view from
 * R.layout.custom_layout_recent_master_search_keywords and hands it to bind. bind reuses the root
 * ConstraintLayout as containerKeyword and looks up only tvKeyword by id. A missing tvKeyword ends
 * in a NullPointerException naming that id.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutRecentMasterSearchKeywordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, because bind assigns the same object here and to rootView.
   */
  @NonNull
  public final ConstraintLayout containerKeyword;

  @NonNull
  public final TextView tvKeyword;

  private CustomLayoutRecentMasterSearchKeywordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerKeyword, @NonNull TextView tvKeyword) {
    this.rootView = rootView;
    this.containerKeyword = containerKeyword;
    this.tvKeyword = tvKeyword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutRecentMasterSearchKeywordsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutRecentMasterSearchKeywordsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. It is added to parent only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.custom_layout_recent_master_search_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutRecentMasterSearchKeywordsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it names the view that was not found.
    int id;
    missingId: {
      // This cast replaces a lookup, so it cannot break out of the block. A root of another type
      // throws ClassCastException instead.
      ConstraintLayout containerKeyword = (ConstraintLayout) rootView;

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      return new CustomLayoutRecentMasterSearchKeywordsBinding((ConstraintLayout) rootView,
          containerKeyword, tvKeyword);
    }
    // Reached only when tv_keyword is absent. The message then ends with a resource name ending in
    // id/tv_keyword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
