/*
 * Binds a file chooser dialog layout: a top title text, a ListViewMaxHeight listing directories,
 * and a button row with back and cancel containers and positive and negative label texts. inflate
 * builds the tree and calls bind, which requires all seven children. bind returns a fully
 * populated binding or throws naming the first missing ID, checked in the order btn_back,
 * btn_cancel, container_btn, container_top, lv_dirs, tv_negative_button, tv_positive_button.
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
import com.talvivex.infinitytvboxapp.utils.ListViewMaxHeight;

public final class CustomLayoutDialogFileChooserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the views declared with these IDs must be LinearLayouts or
   * subclasses; otherwise the assignment in bind throws a ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final TextView containerTop;

  /**
   * Uses the ListViewMaxHeight view type, so the lv_dirs element must be that class or a subclass
   * for the lookup's result to be assigned.
   */
  @NonNull
  public final ListViewMaxHeight lvDirs;

  @NonNull
  public final TextView tvNegativeButton;

  @NonNull
  public final TextView tvPositiveButton;

  private CustomLayoutDialogFileChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull LinearLayout btnCancel,
      @NonNull LinearLayout containerBtn, @NonNull TextView containerTop,
      @NonNull ListViewMaxHeight lvDirs, @NonNull TextView tvNegativeButton,
      @NonNull TextView tvPositiveButton) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.containerBtn = containerBtn;
    this.containerTop = containerTop;
    this.lvDirs = lvDirs;
    this.tvNegativeButton = tvNegativeButton;
    this.tvPositiveButton = tvPositiveButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutDialogFileChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutDialogFileChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done once by addView below, never by the inflater; a true attachToParent with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.custom_layout_dialog_file_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutDialogFileChooserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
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

      id = R.id.lv_dirs;
      // A view with this ID but a different class would pass the null check but fail on assignment
      // with a ClassCastException.
      ListViewMaxHeight lvDirs = ViewBindings.findChildViewById(rootView, id);
      if (lvDirs == null) {
        break missingId;
      }

      id = R.id.tv_negative_button;
      TextView tvNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeButton == null) {
        break missingId;
      }

      id = R.id.tv_positive_button;
      TextView tvPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveButton == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so any missing child is reported
      // before a wrong root type is.
      return new CustomLayoutDialogFileChooserBinding((ConstraintLayout) rootView, btnBack,
          btnCancel, containerBtn, containerTop, lvDirs, tvNegativeButton, tvPositiveButton);
    }
    // Example: if only tv_positive_button is missing, the first six lookups succeed, id ends at
    // R.id.tv_positive_button, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
