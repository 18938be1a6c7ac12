/*
 * Binds the VPN credentials layout, with two input fields, save and cancel buttons and their
 * labels, to typed fields. Both inflate overloads inflate the layout without attaching it, add it
 * to the parent only when asked, and then pass the root to bind. bind resolves each required child
 * by id and fails on the first one missing. The root also fills containerDialogNeedCredentials, so
 * that field and getRoot refer to the same object.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutVpnAuthCredentialsBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout btnCancel;

  public final LinearLayout btnSave;

  public final LinearLayout containerBtn;

  public final ConstraintLayout containerDialogNeedCredentials;

  public final TextView containerTop;

  public final EditText etSourceName;

  public final EditText etSourceUrl;

  public final TextView tvCancel;

  public final TextView tvDescription;

  public final TextView tvSave;

  public final View viewDialogShadow;

  private CustomLayoutVpnAuthCredentialsBinding(ConstraintLayout rootView,
      LinearLayout btnCancel, LinearLayout btnSave,
      LinearLayout containerBtn,
      ConstraintLayout containerDialogNeedCredentials, TextView containerTop,
      EditText etSourceName, EditText etSourceUrl, TextView tvCancel,
      TextView tvDescription, TextView tvSave, View viewDialogShadow) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.containerBtn = containerBtn;
    this.containerDialogNeedCredentials = containerDialogNeedCredentials;
    this.containerTop = containerTop;
    this.etSourceName = etSourceName;
    this.etSourceUrl = etSourceUrl;
    this.tvCancel = tvCancel;
    this.tvDescription = tvDescription;
    this.tvSave = tvSave;
    this.viewDialogShadow = viewDialogShadow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomLayoutVpnAuthCredentialsBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomLayoutVpnAuthCredentialsBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root. bind needs that view, not the
    // parent, for the later cast to work.
    View root = inflater.inflate(R.layout.custom_layout_vpn_auth_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each view in the order written and stops at the first missing id, which the error then
   * names. If etSourceName is absent, for example, the lookups for etSourceUrl and all views after
   * it are skipped.
   */
  public static CustomLayoutVpnAuthCredentialsBinding bind(View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      // This view is the root itself, so there is no id lookup and no null check. The cast happens
      // in the middle of the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the remaining views are searched.
      ConstraintLayout containerDialogNeedCredentials = (ConstraintLayout) rootView;

      id = R.id.container_top;
      TextView containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.et_source_name;
      EditText etSourceName = ViewBindings.findChildViewById(rootView, id);
      if (etSourceName == null) {
        break missingId;
      }

      id = R.id.et_source_url;
      EditText etSourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (etSourceUrl == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      return new CustomLayoutVpnAuthCredentialsBinding((ConstraintLayout) rootView, btnCancel,
          btnSave, containerBtn, containerDialogNeedCredentials, containerTop, etSourceName,
          etSourceUrl, tvCancel, tvDescription, tvSave, viewDialogShadow);
    }
    // Reached only through a break. id still holds the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
