/*
 * Binds the refresh-EPG popup layout. inflate builds the tree from
 * R.layout.custom_layout_refresh_epg_popup and passes the root to bind. bind resolves seven
 * required children by id: the cancel and refresh buttons, their labels, a button container and
 * two text views. They are stored with the ConstraintLayout root in immutable public fields. The
 * lookups run in a fixed order, and the first one that returns null aborts with a
 * NullPointerException that names its id. A constructed binding therefore always holds non-null
 * views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutRefreshEpgPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnRefresh;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final TextView containerTop;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvRefreshEpgNow;

  /**
   * The constructor is private, so instances exist only after bind has found every child.
   */
  private CustomLayoutRefreshEpgPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnRefresh,
      @NonNull LinearLayout containerBtn, @NonNull TextView containerTop, @NonNull TextView tvCancel,
      @NonNull TextView tvRefresh, @NonNull TextView tvRefreshEpgNow) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRefresh = btnRefresh;
    this.containerBtn = containerBtn;
    this.containerTop = containerTop;
    this.tvCancel = tvCancel;
    this.tvRefresh = tvRefresh;
    this.tvRefreshEpgNow = tvRefreshEpgNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutRefreshEpgPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutRefreshEpgPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false defers attaching
    // to the step below.
    View root = inflater.inflate(R.layout.custom_layout_refresh_epg_popup, parent, false);
    // This step requires a non-null parent when attachToParent is true, since addView is invoked
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutRefreshEpgPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id is updated before every lookup so that a break reports the view that actually failed.
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      LinearLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_refresh_epg_now;
      TextView tvRefreshEpgNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshEpgNow == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top element is not a
      // ConstraintLayout, even if every child was found.
      return new CustomLayoutRefreshEpgPopupBinding((ConstraintLayout) rootView, btnCancel,
          btnRefresh, containerBtn, containerTop, tvCancel, tvRefresh, tvRefreshEpgNow);
    }
    // The failing id is converted to its resource name for the message. For example, a missing
    // tv_refresh_epg_now gives a name ending in id/tv_refresh_epg_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
