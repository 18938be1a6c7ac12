/*
 * Gives typed access to the views of the add-or-rename custom category layout, including a text
 * input typed as EditText. Both inflate methods pass the inflated root to bind. bind looks up nine
 * child views in a fixed order and builds the holder only if every one is found, otherwise it
 * throws an exception naming the first missing id.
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

public final class CustomLayoutAddRenameCustomCategoryBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout btnCancel;

  public final LinearLayout btnSave;

  public final LinearLayout containerBtn;

  public final LinearLayout containerMessage;

  public final TextView containerTop;

  /**
   * Cast to EditText in bind. A view of another type under this id makes bind throw
   * ClassCastException rather than the missing-view exception.
   */
  public final EditText etAddEpgSource;

  public final TextView tvCancel;

  public final TextView tvMessage;

  public final TextView tvSave;

  private CustomLayoutAddRenameCustomCategoryBinding(ConstraintLayout rootView,
      LinearLayout btnCancel, LinearLayout btnSave,
      LinearLayout containerBtn, LinearLayout containerMessage,
      TextView containerTop, EditText etAddEpgSource, TextView tvCancel,
      TextView tvMessage, TextView tvSave) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.containerBtn = containerBtn;
    this.containerMessage = containerMessage;
    this.containerTop = containerTop;
    this.etAddEpgSource = etAddEpgSource;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvSave = tvSave;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root comes back detached and without
   * LayoutParams from any container.
   */
  public static CustomLayoutAddRenameCustomCategoryBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomLayoutAddRenameCustomCategoryBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the returned view is the layout's
    // root, which bind needs, and not parent.
    View root = inflater.inflate(R.layout.custom_layout_add_rename_custom_category, parent, false);
    // Requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomLayoutAddRenameCustomCategoryBinding bind(View rootView) {
    int id;
    // Lookups run in the order written; the first null breaks out, leaving its id in id for the
    // error message.
    missingId: {
      id = R.id.btn_cancel;
      LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_message;
      LinearLayout containerMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerMessage == null) {
        break missingId;
      }

      id = R.id.container_top;
      TextView containerTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.et_add_epg_source;
      // findChildViewById looks below rootView only, so the root itself never matches this id.
      EditText etAddEpgSource = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAddEpgSource == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all nine views are found, so a wrong
      // root type surfaces as ClassCastException at this point.
      return new CustomLayoutAddRenameCustomCategoryBinding((ConstraintLayout) rootView, btnCancel,
          btnSave, containerBtn, containerMessage, containerTop, etAddEpgSource, tvCancel,
          tvMessage, tvSave);
    }
    // For example, if only tv_message is missing, the first four lookups pass, id is
    // R.id.tv_message, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
