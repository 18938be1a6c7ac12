/*
 * Gives typed, non-null access to the seven views of the custom_layout_downloading_apk layout: a
 * container, a SpinKitView loader and five TextViews. Callers either inflate the layout with one
 * of the two inflate overloads or pass an already inflated root to bind. Both routes end in bind,
 * which looks up each child by id and hands them to the private constructor. If any view is
 * missing, bind throws instead of returning. The fields are final and set once, so one binding
 * always describes one inflated view tree.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutDownloadingApkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerProgress;

  @NonNull
  public final SpinKitView pbLoader;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvProgressMessageValue;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private CustomLayoutDownloadingApkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerProgress, @NonNull SpinKitView pbLoader,
      @NonNull TextView tvCancel, @NonNull TextView tvMessage,
      @NonNull TextView tvProgressMessageValue, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerProgress = containerProgress;
    this.pbLoader = pbLoader;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvProgressMessageValue = tvProgressMessageValue;
    this.tvProgressPercent = tvProgressPercent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutDownloadingApkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is attached nowhere and its layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutDownloadingApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view. Attachment happens separately below, and only when asked. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.custom_layout_downloading_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutDownloadingApkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id always
    // holds the last id tried, the exception names the first missing view in this lookup order.
    missingId: {
      id = R.id.container_progress;
      // Each cast fails with a ClassCastException, not the missing-view error, if a view with this
      // id exists but has another type.
      ConstraintLayout containerProgress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerProgress == null) {
        break missingId;
      }

      id = R.id.pb_loader;
      SpinKitView pbLoader = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_progress_message_value;
      TextView tvProgressMessageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMessageValue == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails if the layout's root element is any
      // other type.
      return new CustomLayoutDownloadingApkBinding((ConstraintLayout) rootView, containerProgress,
          pbLoader, tvCancel, tvMessage, tvProgressMessageValue, tvProgressPercent, tvTitle);
    }
    // Example: if tv_message is absent, id is R.id.tv_message and getResourceName yields a name of
    // the form package:id/tv_message, which is appended to the message. The method throws if the
    // id itself is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
