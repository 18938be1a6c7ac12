/*
 * Gives typed, non-null access to the four child views of the
 * custom_dialog_browser_forgot_password layout, with no lookups left to the caller. Either inflate
 * overload builds the view tree and passes it to bind. bind finds each child by id and only then
 * calls the private constructor. A caller that already holds an inflated tree can call bind
 * directly. The root must be a ConstraintLayout, and a missing child stops binding with an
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

public final class CustomDialogBrowserForgotPasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnOk;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final TextView containerTop;

  @NonNull
  public final TextView tvOk;

  /**
   * Called only from bind, after every argument has passed its null check, so each public field is
   * set once and is never null.
   */
  private CustomDialogBrowserForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnOk, @NonNull LinearLayout containerInfo,
      @NonNull TextView containerTop, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.containerInfo = containerInfo;
    this.containerTop = containerTop;
    this.tvOk = tvOk;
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
  public static CustomDialogBrowserForgotPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBrowserForgotPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it, and the
    // view is added by hand below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_browser_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBrowserForgotPasswordBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_ok;
      LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.container_info;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.container_top;
      TextView containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new CustomDialogBrowserForgotPasswordBinding((ConstraintLayout) rootView, btnOk,
          containerInfo, containerTop, tvOk);
    }
    // id still holds the id whose lookup failed, so if tv_ok is absent the message ends in
    // id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
