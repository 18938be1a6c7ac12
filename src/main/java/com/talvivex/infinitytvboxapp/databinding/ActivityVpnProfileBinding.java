/*
 * Builds one object holding typed references to an inflated R.layout.activity_vpn_profile tree:
 * its root and ten views found below it. Both inflate overloads inflate the layout and hand its
 * root to bind, and callers that already have the tree can call bind directly. bind casts the root
 * first, then looks up each id in a fixed order and stops at the first one it cannot find, so a
 * binding exists only with every field set.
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

/**
 * Typed references to the views of R.layout.activity_vpn_profile.
 * Every field is a required view found below the root.
 */
public final class ActivityVpnProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout containerLoading;

  @NonNull
  public final ImageView ivAddNewProfile;

  @NonNull
  public final ImageView ivAddProfile;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAddNewProfile;

  @NonNull
  public final LinearLayout llAddProfile;

  /**
   * The view at R.id.rv_vpn_profiles must be a DpadRecyclerView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final DpadRecyclerView rvVpnProfiles;

  @NonNull
  public final TextView tvAddNewProfile;

  @NonNull
  public final TextView tvAddProfile;

  @NonNull
  public final View viewDialogShadow;

  private ActivityVpnProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout containerLoading,
      @NonNull ImageView ivAddNewProfile, @NonNull ImageView ivAddProfile,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llAddNewProfile,
      @NonNull LinearLayout llAddProfile, @NonNull DpadRecyclerView rvVpnProfiles,
      @NonNull TextView tvAddNewProfile, @NonNull TextView tvAddProfile,
      @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.containerLoading = containerLoading;
    this.ivAddNewProfile = ivAddNewProfile;
    this.ivAddProfile = ivAddProfile;
    this.ivLogo = ivLogo;
    this.llAddNewProfile = llAddNewProfile;
    this.llAddProfile = llAddProfile;
    this.rvVpnProfiles = rvVpnProfiles;
    this.tvAddNewProfile = tvAddNewProfile;
    this.tvAddProfile = tvAddProfile;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root, which bind
    // needs; with true it would return the parent instead, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_vpn_profile, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.container_loading;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id, which triggers the break.
      LinearLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.iv_add_new_profile;
      ImageView ivAddNewProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNewProfile == null) {
        break missingId;
      }

      id = R.id.iv_add_profile;
      ImageView ivAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivAddProfile == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_add_new_profile;
      LinearLayout llAddNewProfile = ViewBindings.findChildViewById(rootView, id);
      if (llAddNewProfile == null) {
        break missingId;
      }

      id = R.id.ll_add_profile;
      LinearLayout llAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (llAddProfile == null) {
        break missingId;
      }

      id = R.id.rv_vpn_profiles;
      DpadRecyclerView rvVpnProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rvVpnProfiles == null) {
        break missingId;
      }

      id = R.id.tv_add_new_profile;
      TextView tvAddNewProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewProfile == null) {
        break missingId;
      }

      id = R.id.tv_add_profile;
      TextView tvAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvAddProfile == null) {
        break missingId;
      }

      // This id is camel case, unlike the snake-case ids above, so the layout must declare exactly
      // this name.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the second cast of rootView yields the same
      // object already held as clRoot.
      return new ActivityVpnProfileBinding((ConstraintLayout) rootView, clRoot, containerLoading,
          ivAddNewProfile, ivAddProfile, ivLogo, llAddNewProfile, llAddProfile, rvVpnProfiles,
          tvAddNewProfile, tvAddProfile, viewDialogShadow);
    }
    // getResourceName gives the package:type/name form, so a missing R.id.iv_logo yields a message
    // ending in id/iv_logo; if several views are missing, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
