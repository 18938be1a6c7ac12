/*
 * Inflates or wraps the fragment_master_search_history layout and exposes its thirteen public
 * views as typed final fields. inflate inflates the layout, may add it to a parent and calls bind.
 * bind resolves each child by id in a fixed order and builds the binding through the private
 * constructor. A missing child ends binding with a NullPointerException naming that id, and
 * llContainer is the root view itself.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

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

import com.talvivex.infinitytvboxapp.R;

/**
 * Each instance refers only to the view tree it was bound to; a fresh inflate produces a separate
 * instance with its own views.
 */
public final class FragmentMasterSearchHistoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnClearHistory;

  @NonNull
  public final ConstraintLayout btnEnableDisableMasterSearchHistory;

  @NonNull
  public final LinearLayout btnHistoryLimit;

  @NonNull
  public final LinearLayout containerDropDown;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDropDownIcon;

  /**
   * Not looked up by id: bind stores the root view here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  /**
   * Typed as SwitchCompat, so the view under switch_master_search_history must be a SwitchCompat
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchMasterSearchHistory;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvHistoryLimit;

  @NonNull
  public final TextView tvHistoryLimitCount;

  @NonNull
  public final TextView tvSwitchEnableDisableMasterSearchHistory;

  @NonNull
  public final TextView tvTitle;

  /**
   * Positional like the call in bind; the last five parameters are all TextView, so swapping two
   * of them compiles but cross-wires fields.
   */
  private FragmentMasterSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnClearHistory,
      @NonNull ConstraintLayout btnEnableDisableMasterSearchHistory,
      @NonNull LinearLayout btnHistoryLimit, @NonNull LinearLayout containerDropDown,
      @NonNull ImageView ivBack, @NonNull ImageView ivDropDownIcon,
      @NonNull ConstraintLayout llContainer, @NonNull SwitchCompat switchMasterSearchHistory,
      @NonNull TextView tvClearHistory, @NonNull TextView tvHistoryLimit,
      @NonNull TextView tvHistoryLimitCount,
      @NonNull TextView tvSwitchEnableDisableMasterSearchHistory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
    this.btnEnableDisableMasterSearchHistory = btnEnableDisableMasterSearchHistory;
    this.btnHistoryLimit = btnHistoryLimit;
    this.containerDropDown = containerDropDown;
    this.ivBack = ivBack;
    this.ivDropDownIcon = ivDropDownIcon;
    this.llContainer = llContainer;
    this.switchMasterSearchHistory = switchMasterSearchHistory;
    this.tvClearHistory = tvClearHistory;
    this.tvHistoryLimit = tvHistoryLimit;
    this.tvHistoryLimitCount = tvHistoryLimitCount;
    this.tvSwitchEnableDisableMasterSearchHistory = tvSwitchEnableDisableMasterSearchHistory;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that bind receives the inflated root rather than parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_master_search_history, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose tree holds every listed id with the declared view
   * type.
   */
  @NonNull
  public static FragmentMasterSearchHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // Example: if only tv_title is absent, the last check breaks with id equal to R.id.tv_title,
      // and that name appears in the exception.
      id = R.id.btn_clear_history;
      LinearLayout btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btn_enable_disable_master_search_history;
      ConstraintLayout btnEnableDisableMasterSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableDisableMasterSearchHistory == null) {
        break missingId;
      }

      id = R.id.btn_history_limit;
      LinearLayout btnHistoryLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryLimit == null) {
        break missingId;
      }

      id = R.id.container_drop_down;
      LinearLayout containerDropDown = ViewBindings.findChildViewById(rootView, id);
      if (containerDropDown == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_drop_down_icon;
      ImageView ivDropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDownIcon == null) {
        break missingId;
      }

      // Cast, not looked up: a root that is not a ConstraintLayout throws ClassCastException here,
      // after the six lookups above have succeeded and before switch_master_search_history is
      // checked.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.switch_master_search_history;
      SwitchCompat switchMasterSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (switchMasterSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_limit;
      TextView tvHistoryLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLimit == null) {
        break missingId;
      }

      id = R.id.tv_history_limit_count;
      TextView tvHistoryLimitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLimitCount == null) {
        break missingId;
      }

      id = R.id.tv_switch_enable_disable_master_search_history;
      TextView tvSwitchEnableDisableMasterSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchEnableDisableMasterSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameters.
      return new FragmentMasterSearchHistoryBinding((ConstraintLayout) rootView, btnClearHistory,
          btnEnableDisableMasterSearchHistory, btnHistoryLimit, containerDropDown, ivBack,
          ivDropDownIcon, llContainer, switchMasterSearchHistory, tvClearHistory, tvHistoryLimit,
          tvHistoryLimitCount, tvSwitchEnableDisableMasterSearchHistory, tvTitle);
    }
    // Reached only through a break, with id naming the failed lookup as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
