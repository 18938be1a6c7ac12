/*
 * Gives typed access to the views of the add-EPG-source popup layout. Both inflate methods end in
 * bind, which looks up seven child views in a fixed order and builds the holder only if every one
 * is found. Otherwise bind throws an exception that names the first missing id.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutAddEpgSourcePopupBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout btnCancel;

  public final LinearLayout btnSave;

  public final LinearLayout containerBtn;

  public final TextView containerTop;

  /**
   * Typed as plain View, so bind accepts any kind of view under this id. Callers must cast it
   * before using methods of a subclass.
   */
  public final View etAddEpgSource;

  public final TextView tvCancel;

  public final TextView tvSave;

  private CustomLayoutAddEpgSourcePopupBinding(ConstraintLayout rootView,
      LinearLayout btnCancel, LinearLayout btnSave,
      LinearLayout containerBtn, TextView containerTop,
      View etAddEpgSource, TextView tvCancel, TextView tvSave) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.containerBtn = containerBtn;
    this.containerTop = containerTop;
    this.etAddEpgSource = etAddEpgSource;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomLayoutAddEpgSourcePopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomLayoutAddEpgSourcePopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; the view stays
    // detached, and bind receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.custom_layout_add_epg_source_popup, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomLayoutAddEpgSourcePopupBinding bind(View rootView) {
    int id;
    // After a break, id still holds the id whose lookup returned null, which the error code below
    // reads.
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

      id = R.id.container_top;
      TextView containerTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.et_add_epg_source;
      // No cast here, so the only way this lookup can fail is a missing id.
      View etAddEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (etAddEpgSource == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached once all seven views are found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new CustomLayoutAddEpgSourcePopupBinding((ConstraintLayout) rootView, btnCancel,
          btnSave, containerBtn, containerTop, etAddEpgSource, tvCancel, tvSave);
    }
    // For example, a layout without tv_save fails only at the last check, and the message names
    // that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
