/*
 * Holds typed references to the parental control layout's ConstraintLayout root and ten of its
 * descendants, so callers reach each view through a field instead of repeated lookups. An instance
 * comes from inflate, which builds the tree from R.layout.fragment_parental_control and passes it
 * on, or from bind on a tree that already exists. bind resolves the views in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a returned instance has
 * every field set.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_parental_control.
 * Every field is a required view found below the root.
 */
public final class FragmentParentalControlBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is typed as ConstraintLayout because bind casts
   * whatever root it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are ordered alphabetically by view id, and bind looks them up and the
   * constructor receives them in that same order.
   */
  @NonNull
  public final LinearLayout btnEnableDisableAdultContent;

  @NonNull
  public final LinearLayout btnSetUpPinCode;

  @NonNull
  public final LinearLayout btnUpdatePinCode;

  @NonNull
  public final ImageView ivSetupPincode;

  @NonNull
  public final ImageView ivSwitchEnableDisableAdultContent;

  @NonNull
  public final ImageView ivUpdatePinCode;

  @NonNull
  public final SwitchCompat switchAdultContent;

  @NonNull
  public final TextView tvSetupPincode;

  @NonNull
  public final TextView tvSwitchEnableDisableAdultContent;

  @NonNull
  public final TextView tvUpdatePinCode;

  /**
   * Private so that instances are created only by bind, after every argument has been found
   * non-null.
   */
  private FragmentParentalControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnEnableDisableAdultContent, @NonNull LinearLayout btnSetUpPinCode,
      @NonNull LinearLayout btnUpdatePinCode, @NonNull ImageView ivSetupPincode,
      @NonNull ImageView ivSwitchEnableDisableAdultContent, @NonNull ImageView ivUpdatePinCode,
      @NonNull SwitchCompat switchAdultContent, @NonNull TextView tvSetupPincode,
      @NonNull TextView tvSwitchEnableDisableAdultContent, @NonNull TextView tvUpdatePinCode) {
    this.rootView = rootView;
    this.btnEnableDisableAdultContent = btnEnableDisableAdultContent;
    this.btnSetUpPinCode = btnSetUpPinCode;
    this.btnUpdatePinCode = btnUpdatePinCode;
    this.ivSetupPincode = ivSetupPincode;
    this.ivSwitchEnableDisableAdultContent = ivSwitchEnableDisableAdultContent;
    this.ivUpdatePinCode = ivUpdatePinCode;
    this.switchAdultContent = switchAdultContent;
    this.tvSetupPincode = tvSetupPincode;
    this.tvSwitchEnableDisableAdultContent = tvSwitchEnableDisableAdultContent;
    this.tvUpdatePinCode = tvUpdatePinCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parental_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalControlBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies the
    // view that was not found.
    int id;
    // A null lookup breaks out of this block; the block returns only when all ten succeed, so the
    // code after it runs only for a missing view.
    missingId: {
      id = R.id.btn_enable_disable_adult_content;
      LinearLayout btnEnableDisableAdultContent = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableDisableAdultContent == null) {
        break missingId;
      }

      id = R.id.btn_set_up_pin_code;
      LinearLayout btnSetUpPinCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSetUpPinCode == null) {
        break missingId;
      }

      id = R.id.btn_update_pin_code;
      LinearLayout btnUpdatePinCode = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePinCode == null) {
        break missingId;
      }

      id = R.id.iv_setup_pincode;
      ImageView ivSetupPincode = ViewBindings.findChildViewById(rootView, id);
      if (ivSetupPincode == null) {
        break missingId;
      }

      id = R.id.iv_switch_enable_disable_adult_content;
      ImageView ivSwitchEnableDisableAdultContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchEnableDisableAdultContent == null) {
        break missingId;
      }

      id = R.id.iv_update_pin_code;
      ImageView ivUpdatePinCode = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdatePinCode == null) {
        break missingId;
      }

      id = R.id.switch_adult_content;
      SwitchCompat switchAdultContent = ViewBindings.findChildViewById(rootView, id);
      if (switchAdultContent == null) {
        break missingId;
      }

      id = R.id.tv_setup_pincode;
      TextView tvSetupPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupPincode == null) {
        break missingId;
      }

      id = R.id.tv_switch_enable_disable_adult_content;
      TextView tvSwitchEnableDisableAdultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchEnableDisableAdultContent == null) {
        break missingId;
      }

      id = R.id.tv_update_pin_code;
      TextView tvUpdatePinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePinCode == null) {
        break missingId;
      }

      return new FragmentParentalControlBinding((ConstraintLayout) rootView,
          btnEnableDisableAdultContent, btnSetUpPinCode, btnUpdatePinCode, ivSetupPincode,
          ivSwitchEnableDisableAdultContent, ivUpdatePinCode, switchAdultContent, tvSetupPincode,
          tvSwitchEnableDisableAdultContent, tvUpdatePinCode);
    }
    // Example: if btn_set_up_pin_code is absent, the second check breaks with id still equal to
    // R.id.btn_set_up_pin_code, and getResourceName gives a package:id/btn_set_up_pin_code style
    // name for the message. Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
