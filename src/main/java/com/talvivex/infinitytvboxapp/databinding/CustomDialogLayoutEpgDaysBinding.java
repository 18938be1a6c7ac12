/*
 * Gives typed access to the seven required child views of the custom_dialog_layout_epg_days
 * layout, under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks
 * up each child by id in a fixed order and constructs the binding only when every lookup succeeds.
 * A caller with an existing tree may call bind directly. A missing child ends binding with an
 * exception that names its id.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class CustomDialogLayoutEpgDaysBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout containerBtn;

  /**
   * Typed as a TextView despite its container name.
   */
  @NonNull
  public final TextView containerTop;

  /**
   * Named after the id rv_devices, which is searched within this layout's own tree.
   */
  @NonNull
  public final DpadRecyclerView rvDevices;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters follow the fields in id order, and bind must pass its arguments in exactly that
   * order; three share the TextView type, so a swap would compile but bind the wrong view.
   */
  private CustomDialogLayoutEpgDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnSave,
      @NonNull LinearLayout containerBtn, @NonNull TextView containerTop,
      @NonNull DpadRecyclerView rvDevices, @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.containerBtn = containerBtn;
    this.containerTop = containerTop;
    this.rvDevices = rvDevices;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutEpgDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutEpgDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by hand below, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_layout_epg_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutEpgDaysBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each step sets id before it searches, so after a break id identifies the missing view; the
    // constructor call inside runs only when all seven views are present.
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

      id = R.id.container_top;
      TextView containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      // If both rv_devices and tv_save are missing, only rv_devices is reported, because the
      // search stops at the first miss.
      id = R.id.rv_devices;
      DpadRecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException
      // here.
      return new CustomDialogLayoutEpgDaysBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          containerBtn, containerTop, rvDevices, tvCancel, tvSave);
    }
    // Turns the failed id into its full resource name, ending in something like id/tv_cancel, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
