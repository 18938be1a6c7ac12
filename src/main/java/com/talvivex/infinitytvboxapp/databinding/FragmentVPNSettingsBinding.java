/*
 * Ties the fragment_v_p_n_settings layout's ConstraintLayout root to seven fields. Two
 * LinearLayouts, two ImageViews and two TextViews are found below the root. llContainer is the
 * root itself. The inflate overloads inflate the layout and hand its root to bind, the only path
 * to the private constructor. bind verifies all six lookups before constructing, so a returned
 * binding has no null fields.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class FragmentVPNSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddCertificate;

  @NonNull
  public final LinearLayout btnViewProfiles;

  @NonNull
  public final ImageView ivAddCertificate;

  @NonNull
  public final ImageView ivViewProfiles;

  /**
   * Not found by id: it is the root view cast to ConstraintLayout, the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvAddCertificate;

  @NonNull
  public final TextView tvViewProfiles;

  /**
   * Parameters are positional and several share a type, such as two LinearLayouts and two
   * ImageViews. Swapping two of them in bind would still compile but assign the wrong views.
   */
  private FragmentVPNSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddCertificate, @NonNull LinearLayout btnViewProfiles,
      @NonNull ImageView ivAddCertificate, @NonNull ImageView ivViewProfiles,
      @NonNull ConstraintLayout llContainer, @NonNull TextView tvAddCertificate,
      @NonNull TextView tvViewProfiles) {
    this.rootView = rootView;
    this.btnAddCertificate = btnAddCertificate;
    this.btnViewProfiles = btnViewProfiles;
    this.ivAddCertificate = ivAddCertificate;
    this.ivViewProfiles = ivViewProfiles;
    this.llContainer = llContainer;
    this.tvAddCertificate = tvAddCertificate;
    this.tvViewProfiles = tvViewProfiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVPNSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVPNSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root. parent only supplies layout params unless
    // attachToParent adds the root afterwards. That path throws NullPointerException when parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_v_p_n_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVPNSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The id is set before each lookup so a break leaves it naming the view that failed. Only
      // the first absent view in this order is ever reported.
      id = R.id.btn_add_certificate;
      LinearLayout btnAddCertificate = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCertificate == null) {
        break missingId;
      }

      id = R.id.btn_view_profiles;
      LinearLayout btnViewProfiles = ViewBindings.findChildViewById(rootView, id);
      if (btnViewProfiles == null) {
        break missingId;
      }

      id = R.id.iv_add_certificate;
      // findChildViewById returns whatever type the variable declares. A view with this id but
      // another class throws ClassCastException here rather than reaching the missing-view branch.
      ImageView ivAddCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCertificate == null) {
        break missingId;
      }

      id = R.id.iv_view_profiles;
      ImageView ivViewProfiles = ViewBindings.findChildViewById(rootView, id);
      if (ivViewProfiles == null) {
        break missingId;
      }

      // Casting here, before tv_add_certificate is looked up, means a non-ConstraintLayout root
      // fails with ClassCastException before either TextView is checked.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_add_certificate;
      TextView tvAddCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCertificate == null) {
        break missingId;
      }

      id = R.id.tv_view_profiles;
      TextView tvViewProfiles = ViewBindings.findChildViewById(rootView, id);
      if (tvViewProfiles == null) {
        break missingId;
      }

      return new FragmentVPNSettingsBinding((ConstraintLayout) rootView, btnAddCertificate,
          btnViewProfiles, ivAddCertificate, ivViewProfiles, llContainer, tvAddCertificate,
          tvViewProfiles);
    }
    // For example, if both buttons and iv_add_certificate are found but iv_view_profiles is not,
    // id holds R.id.iv_view_profiles. The message then names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
