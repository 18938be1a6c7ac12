/*
 * Gives typed, non-null access to the fourteen identified views of the login layout: clickable
 * ConstraintLayout containers, four MyCustomEditText inputs, labels, a logo and a shadow view. The
 * inflate methods create the view tree and pass its root to bind. bind looks up each ID in a fixed
 * order and builds the binding only when all are found. The first absent ID ends the search with a
 * NullPointerException that names it. getRoot exposes the root ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.utils.MyCustomEditText;

/**
 * Typed references to the views of R.layout.activity_login.
 * Every field is a required view found below the root.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root, returned by getRoot. bind casts the given view to ConstraintLayout only after all
   * fourteen lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three cl_ fields are ConstraintLayouts, not Buttons. Each paired tv_ field is a separate
   * TextView looked up on its own.
   */
  @NonNull
  public final ConstraintLayout clLoginButton;

  @NonNull
  public final ConstraintLayout clLoginWithMobileButton;

  @NonNull
  public final ConstraintLayout clM3u;

  @NonNull
  public final LinearLayout containerLoginWithUsername;

  /**
   * The four input fields share the MyCustomEditText type. The layout must use that class, or a
   * subclass, for each of these IDs, or bind throws ClassCastException.
   */
  @NonNull
  public final MyCustomEditText etPassword;

  @NonNull
  public final MyCustomEditText etPlaylistName;

  @NonNull
  public final MyCustomEditText etServerUrl;

  @NonNull
  public final MyCustomEditText etUsername;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLoginButton;

  @NonNull
  public final TextView tvLoginWithMobileButton;

  @NonNull
  public final TextView tvLoginWithUsername;

  @NonNull
  public final TextView tvM3u;

  /**
   * This field is looked up under R.id.view_dialog_shadow, unlike the other bindings, which use
   * R.id.viewDialogShadow for their field of the same name.
   */
  @NonNull
  public final View viewDialogShadow;

  /**
   * Private, so instances come only from bind, and every public field is non-null from
   * construction on.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLoginButton, @NonNull ConstraintLayout clLoginWithMobileButton, @NonNull ConstraintLayout clM3u, @NonNull LinearLayout containerLoginWithUsername, @NonNull MyCustomEditText etPassword, @NonNull MyCustomEditText etPlaylistName, @NonNull MyCustomEditText etServerUrl, @NonNull MyCustomEditText etUsername, @NonNull ImageView ivLogo, @NonNull TextView tvLoginButton, @NonNull TextView tvLoginWithMobileButton, @NonNull TextView tvLoginWithUsername, @NonNull TextView tvM3u, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.clLoginButton = clLoginButton;
    this.clLoginWithMobileButton = clLoginWithMobileButton;
    this.clM3u = clM3u;
    this.containerLoginWithUsername = containerLoginWithUsername;
    this.etPassword = etPassword;
    this.etPlaylistName = etPlaylistName;
    this.etServerUrl = etServerUrl;
    this.etUsername = etUsername;
    this.ivLogo = ivLogo;
    this.tvLoginButton = tvLoginButton;
    this.tvLoginWithMobileButton = tvLoginWithMobileButton;
    this.tvLoginWithUsername = tvLoginWithUsername;
    this.tvM3u = tvM3u;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller gets a detached root without parent-supplied
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the layout's ConstraintLayout rather than parent.
    // This keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that was not found.
    int id;
    // A single labelled block collects all failure exits. The first null breaks out, and a full
    // pass returns from inside it.
    missingId: {
      id = R.id.cl_login_button;
      ConstraintLayout clLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (clLoginButton == null) {
        break missingId;
      }

      id = R.id.cl_login_with_mobile_button;
      ConstraintLayout clLoginWithMobileButton = ViewBindings.findChildViewById(rootView, id);
      if (clLoginWithMobileButton == null) {
        break missingId;
      }

      id = R.id.cl_m3u;
      ConstraintLayout clM3u = ViewBindings.findChildViewById(rootView, id);
      if (clM3u == null) {
        break missingId;
      }

      id = R.id.container_login_with_username;
      LinearLayout containerLoginWithUsername = ViewBindings.findChildViewById(rootView, id);
      if (containerLoginWithUsername == null) {
        break missingId;
      }

      id = R.id.et_password;
      // A view under et_password of another class causes ClassCastException on this assignment,
      // which is distinct from the missing-view NullPointerException.
      MyCustomEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_playlist_name;
      MyCustomEditText etPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistName == null) {
        break missingId;
      }

      id = R.id.et_server_url;
      MyCustomEditText etServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (etServerUrl == null) {
        break missingId;
      }

      id = R.id.et_username;
      MyCustomEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_login_button;
      TextView tvLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginButton == null) {
        break missingId;
      }

      id = R.id.tv_login_with_mobile_button;
      TextView tvLoginWithMobileButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithMobileButton == null) {
        break missingId;
      }

      id = R.id.tv_login_with_username;
      TextView tvLoginWithUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithUsername == null) {
        break missingId;
      }

      id = R.id.tv_m3u;
      TextView tvM3u = ViewBindings.findChildViewById(rootView, id);
      if (tvM3u == null) {
        break missingId;
      }

      id = R.id.view_dialog_shadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, clLoginButton, clLoginWithMobileButton, clM3u, containerLoginWithUsername, etPassword, etPlaylistName, etServerUrl, etUsername, ivLogo, tvLoginButton, tvLoginWithMobileButton, tvLoginWithUsername, tvM3u, viewDialogShadow);
    }
    // For example, if the layout lacks tv_m3u but has every view before it, id is R.id.tv_m3u, so
    // the message ends with ":id/tv_m3u" and view_dialog_shadow is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
