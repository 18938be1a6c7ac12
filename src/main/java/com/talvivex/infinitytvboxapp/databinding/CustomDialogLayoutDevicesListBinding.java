/*
 * Gives typed access to the seven required child views of the custom_dialog_layout_devices_list
 * layout: three LinearLayouts, three TextViews and one recycler view under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind. bind finds each child by id and calls the
 * private constructor only if all are found. If any is absent, the exception names the first
 * missing id.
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

public final class CustomDialogLayoutDevicesListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnActivate;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final LinearLayout containerBtn;

  /**
   * Typed as a TextView despite its container name.
   */
  @NonNull
  public final TextView containerTop;

  /**
   * The binding only locates this recycler view; the caller supplies its adapter and items.
   */
  @NonNull
  public final DpadRecyclerView rvDevices;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvClose;

  /**
   * Parameter order matches the fields, sorted by id, and bind passes its arguments in the same
   * order; three of them are TextViews, so a swap would still compile but bind the wrong view.
   */
  private CustomDialogLayoutDevicesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnActivate, @NonNull LinearLayout btnClose,
      @NonNull LinearLayout containerBtn, @NonNull TextView containerTop,
      @NonNull DpadRecyclerView rvDevices, @NonNull TextView tvActivate, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.btnClose = btnClose;
    this.containerBtn = containerBtn;
    this.containerTop = containerTop;
    this.rvDevices = rvDevices;
    this.tvActivate = tvActivate;
    this.tvClose = tvClose;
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
  public static CustomDialogLayoutDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params can be built from it; attaching is done
    // by hand below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_dialog_layout_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutDevicesListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // id is updated before each search, so after a break it names the view that was not found; the
    // return inside runs only when all seven are present.
    missingId: {
      id = R.id.btn_activate;
      LinearLayout btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btn_close;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      // If both rv_devices and tv_close are absent, only rv_devices is reported, because lookups
      // stop at the first miss.
      id = R.id.rv_devices;
      DpadRecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tv_activate;
      TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a root of another class throws
      // ClassCastException here.
      return new CustomDialogLayoutDevicesListBinding((ConstraintLayout) rootView, btnActivate,
          btnClose, containerBtn, containerTop, rvDevices, tvActivate, tvClose);
    }
    // Gives the full resource name of the failed id, ending in something like id/btn_close, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
