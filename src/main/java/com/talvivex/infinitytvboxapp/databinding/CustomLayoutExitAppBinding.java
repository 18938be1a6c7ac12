/*
 * Binds the seven child views of the custom_layout_exit_app layout: three LinearLayouts and four
 * TextViews under a ConstraintLayout root. Both inflate overloads inflate that layout and then
 * call bind, which can also wrap a root inflated elsewhere. bind looks each id up under the root
 * in a fixed order and either passes all of them to the private constructor or throws
 * NullPointerException naming the first absent id. The fields are final, so the binding stays tied
 * to the one view tree it was built from.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutExitAppBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnExit;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final TextView containerTop;

  @NonNull
  public final TextView titleExitApp;

  @NonNull
  public final TextView tvNegativeButton;

  @NonNull
  public final TextView tvPositiveButton;

  /**
   * Private, so instances only come from bind with views already checked. Three LinearLayouts and
   * four TextViews share types, so argument order matters and a swap would compile.
   */
  private CustomLayoutExitAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnExit,
      @NonNull LinearLayout containerBtn, @NonNull TextView containerTop,
      @NonNull TextView titleExitApp, @NonNull TextView tvNegativeButton,
      @NonNull TextView tvPositiveButton) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.containerBtn = containerBtn;
    this.containerTop = containerTop;
    this.titleExitApp = titleExitApp;
    this.tvNegativeButton = tvNegativeButton;
    this.tvPositiveButton = tvPositiveButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place the returned root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params. The view is added separately below,
    // which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_layout_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutExitAppBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw. id is assigned before each search, so it always
    // names the view that was not found.
    missingId: {
      // The ids btn_cancel, container_btn, container_top and tv_negative_button/tv_positive_button
      // are also used by other layouts. This causes no clash because each lookup searches only
      // under this rootView.
      id = R.id.btn_cancel;
      LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      LinearLayout btnExit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_top;
      // Cast to TextView despite the container name, so the layout element must be a TextView or
      // subclass.
      TextView containerTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.title_exit_app;
      TextView titleExitApp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleExitApp == null) {
        break missingId;
      }

      id = R.id.tv_negative_button;
      TextView tvNegativeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeButton == null) {
        break missingId;
      }

      id = R.id.tv_positive_button;
      TextView tvPositiveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root element type makes bind throw
      // ClassCastException instead of the missing-view error.
      return new CustomLayoutExitAppBinding((ConstraintLayout) rootView, btnCancel, btnExit,
          containerBtn, containerTop, titleExitApp, tvNegativeButton, tvPositiveButton);
    }
    // Example: if btn_exit is missing but btn_cancel is present, id is R.id.btn_exit and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
