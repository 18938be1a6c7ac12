/*
 * Binds the layout shown when no content is available: retry and logout buttons with their labels,
 * a container for them, and title and message texts under a ConstraintLayout root. inflate loads
 * the layout and passes the root to bind. bind resolves seven child IDs in sequence, storing each
 * in id before looking it up, and creates the binding only after the last one succeeds; otherwise
 * it throws with the missing view's name.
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
 * The private rootView is exposed only through getRoot, which returns it typed as
 * ConstraintLayout; that is the view a caller adds to the screen.
 */
public final class CustomLayoutNoContentAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final LinearLayout btnRetry;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  private CustomLayoutNoContentAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLogout, @NonNull LinearLayout btnRetry,
      @NonNull LinearLayout containerBtn, @NonNull TextView tvLogout, @NonNull TextView tvMessage,
      @NonNull TextView tvRetry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnRetry = btnRetry;
    this.containerBtn = containerBtn;
    this.tvLogout = tvLogout;
    this.tvMessage = tvMessage;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutNoContentAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutNoContentAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is left to addView below, so root
    // is the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.custom_layout_no_content_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutNoContentAvailableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which name an error reports: if btn_logout and tv_title are
      // both missing, only btn_logout is named, because the first null breaks out.
      id = R.id.btn_logout;
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      LinearLayout btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameters; btnLogout, btnRetry and
      // containerBtn share one type, as do the four TextViews, so a swapped pair would compile but
      // mix up the views.
      return new CustomLayoutNoContentAvailableBinding((ConstraintLayout) rootView, btnLogout,
          btnRetry, containerBtn, tvLogout, tvMessage, tvRetry, tvTitle);
    }
    // Reached only by a break; the message carries the resource name for id, for example one
    // ending in tv_message when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
