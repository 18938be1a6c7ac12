/*
 * Binds the dialog layout for a reached connection limit: an OK button with its label, a button
 * container, a top text, a title and a limit message, all children of a ConstraintLayout root.
 * inflate creates the view tree from the layout and hands the root to bind. bind resolves six
 * child IDs in turn and either returns a complete binding or throws, naming the first absent view.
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

/**
 * Callers read the public final fields directly; the binding is built only when every one of those
 * views was found, so none needs a null check.
 */
public final class CustomLayoutMaxConnectionsReachedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnOk;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final TextView containerTop;

  @NonNull
  public final TextView titleExitApp;

  @NonNull
  public final TextView tvMaxConnectionLimit;

  @NonNull
  public final TextView tvOk;

  private CustomLayoutMaxConnectionsReachedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnOk, @NonNull LinearLayout containerBtn,
      @NonNull TextView containerTop, @NonNull TextView titleExitApp,
      @NonNull TextView tvMaxConnectionLimit, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.containerBtn = containerBtn;
    this.containerTop = containerTop;
    this.titleExitApp = titleExitApp;
    this.tvMaxConnectionLimit = tvMaxConnectionLimit;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutMaxConnectionsReachedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutMaxConnectionsReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects; a true
    // attachToParent adds it by hand afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_layout_max_connections_reached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutMaxConnectionsReachedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns the found view cast to the declared type, so an ID that belongs
      // to a different widget class throws ClassCastException instead of breaking out; btnOk and
      // containerBtn must be LinearLayouts and the other four views TextViews.
      id = R.id.btn_ok;
      LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      id = R.id.title_exit_app;
      TextView titleExitApp = ViewBindings.findChildViewById(rootView, id);
      if (titleExitApp == null) {
        break missingId;
      }

      id = R.id.tv_max_connection_limit;
      TextView tvMaxConnectionLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxConnectionLimit == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only with all six views found, and only here is the root cast to ConstraintLayout.
      return new CustomLayoutMaxConnectionsReachedBinding((ConstraintLayout) rootView, btnOk,
          containerBtn, containerTop, titleExitApp, tvMaxConnectionLimit, tvOk);
    }
    // id holds the ID whose lookup returned null, and it is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
