/*
 * Gives typed access to the views of the activity_multi_screen layout. Callers either inflate the
 * layout through one of the inflate overloads, both of which end in bind, or pass an already
 * inflated root straight to bind. bind looks up each required view by id below the root, in a
 * fixed order, and builds an instance only once all ten are found. The first view that is missing
 * stops the lookups with a NullPointerException that names its resource. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.activity_multi_screen.
 * Every field is a required view found below the root.
 */
public final class ActivityMultiScreenBinding implements ViewBinding {
  /**
   * This is the exact view that bind received, not a copy, and getRoot returns it unchanged so the
   * caller can place the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerContentLayouts;

  @NonNull
  public final ImageView deafult;

  @NonNull
  public final View dummyContainer;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final ImageView screen1;

  @NonNull
  public final ImageView screen2;

  @NonNull
  public final ImageView screen3;

  @NonNull
  public final ImageView screen4;

  @NonNull
  public final ImageView screen5;

  @NonNull
  public final TextView tvInfoMessage;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every lookup has returned a non-null view.
   */
  private ActivityMultiScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerContentLayouts, @NonNull ImageView deafult,
      @NonNull View dummyContainer, @NonNull ProgressBar progressBarLoading,
      @NonNull ImageView screen1, @NonNull ImageView screen2, @NonNull ImageView screen3,
      @NonNull ImageView screen4, @NonNull ImageView screen5, @NonNull TextView tvInfoMessage) {
    this.rootView = rootView;
    this.containerContentLayouts = containerContentLayouts;
    this.deafult = deafult;
    this.dummyContainer = dummyContainer;
    this.progressBarLoading = progressBarLoading;
    this.screen1 = screen1;
    this.screen2 = screen2;
    this.screen3 = screen3;
    this.screen4 = screen4;
    this.screen5 = screen5;
    this.tvInfoMessage = tvInfoMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * container.
   */
  @NonNull
  public static ActivityMultiScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false even when a parent is given. The parent is then used only to
   * build the root's layout params, and the inflater returns the layout's own root rather than the
   * parent. Attaching is done by hand afterwards, so attachToParent set to true needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityMultiScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id currently being looked up, so breaking out of missingId leaves the id
   * of the first absent view. For example, if screen3 and screen4 are both absent, the lookups
   * stop at screen3 and the message names only screen3.
   */
  @NonNull
  public static ActivityMultiScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_content_layouts;
      ConstraintLayout containerContentLayouts = ViewBindings.findChildViewById(rootView, id);
      if (containerContentLayouts == null) {
        break missingId;
      }

      id = R.id.deafult;
      ImageView deafult = ViewBindings.findChildViewById(rootView, id);
      if (deafult == null) {
        break missingId;
      }

      id = R.id.dummy_container;
      View dummyContainer = ViewBindings.findChildViewById(rootView, id);
      if (dummyContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.screen1;
      ImageView screen1 = ViewBindings.findChildViewById(rootView, id);
      if (screen1 == null) {
        break missingId;
      }

      id = R.id.screen2;
      ImageView screen2 = ViewBindings.findChildViewById(rootView, id);
      if (screen2 == null) {
        break missingId;
      }

      id = R.id.screen3;
      ImageView screen3 = ViewBindings.findChildViewById(rootView, id);
      if (screen3 == null) {
        break missingId;
      }

      id = R.id.screen4;
      ImageView screen4 = ViewBindings.findChildViewById(rootView, id);
      if (screen4 == null) {
        break missingId;
      }

      id = R.id.screen5;
      ImageView screen5 = ViewBindings.findChildViewById(rootView, id);
      if (screen5 == null) {
        break missingId;
      }

      id = R.id.tv_info_message;
      TextView tvInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child was found.
      return new ActivityMultiScreenBinding((ConstraintLayout) rootView, containerContentLayouts,
          deafult, dummyContainer, progressBarLoading, screen1, screen2, screen3, screen4,
          screen5, tvInfoMessage);
    }
    // getResourceName turns the integer id into its package:type/entry name so that the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
