/*
 * Gives typed access to the fragment_hardware_acceleration_support_v_l_c layout, which holds three
 * groups named automatic, decoding acceleration and disabled, each being a container, a radio
 * button and a text view, plus a back icon and a title. The inflate overloads build the tree from
 * the layout and pass the root to bind, which looks up eleven children by id, treats the root
 * itself as llContainer, and only then calls the private constructor. The binding sets no state on
 * the views; which radio button is checked is left to the caller.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

public final class FragmentHardwareAccelerationSupportVLCBinding implements ViewBinding {
  /**
   * Private root, read through getRoot; same reference as llContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerAutomatic;

  @NonNull
  public final LinearLayout containerDecodingAcceleration;

  @NonNull
  public final LinearLayout containerDisabled;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llContainer;

  /**
   * Three separate RadioButton fields; nothing here groups them or makes their checked states
   * exclusive.
   */
  @NonNull
  public final RadioButton rbAutomatic;

  @NonNull
  public final RadioButton rbDecodingAcceleration;

  @NonNull
  public final RadioButton rbDisabled;

  @NonNull
  public final TextView tvAutomatic;

  @NonNull
  public final TextView tvDecodingAcceleration;

  @NonNull
  public final TextView tvDisabled;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after verifying each view; the arguments are stored as given.
   */
  private FragmentHardwareAccelerationSupportVLCBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerAutomatic,
      @NonNull LinearLayout containerDecodingAcceleration,
      @NonNull LinearLayout containerDisabled, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llContainer, @NonNull RadioButton rbAutomatic,
      @NonNull RadioButton rbDecodingAcceleration, @NonNull RadioButton rbDisabled,
      @NonNull TextView tvAutomatic, @NonNull TextView tvDecodingAcceleration,
      @NonNull TextView tvDisabled, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerAutomatic = containerAutomatic;
    this.containerDecodingAcceleration = containerDecodingAcceleration;
    this.containerDisabled = containerDisabled;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.rbAutomatic = rbAutomatic;
    this.rbDecodingAcceleration = rbDecodingAcceleration;
    this.rbDisabled = rbDisabled;
    this.tvAutomatic = tvAutomatic;
    this.tvDecodingAcceleration = tvDecodingAcceleration;
    this.tvDisabled = tvDisabled;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHardwareAccelerationSupportVLCBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHardwareAccelerationSupportVLCBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        R.layout.fragment_hardware_acceleration_support_v_l_c, parent, false);
    // attachToParent true with a null parent throws from addView before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHardwareAccelerationSupportVLCBinding bind(@NonNull View rootView) {
    int id;
    // Each block assigns id before its lookup so the throw after the block can name exactly the
    // view that was absent; the first absent one ends the search.
    missingId: {
      id = R.id.container_automatic;
      LinearLayout containerAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (containerAutomatic == null) {
        break missingId;
      }

      id = R.id.container_decoding_acceleration;
      LinearLayout containerDecodingAcceleration = ViewBindings.findChildViewById(rootView, id);
      if (containerDecodingAcceleration == null) {
        break missingId;
      }

      id = R.id.container_disabled;
      LinearLayout containerDisabled = ViewBindings.findChildViewById(rootView, id);
      if (containerDisabled == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root cast sits between the ivBack and rbAutomatic lookups, so a root that is not a
      // ConstraintLayout throws here once the first four views are found.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.rb_automatic;
      RadioButton rbAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (rbAutomatic == null) {
        break missingId;
      }

      id = R.id.rb_decoding_acceleration;
      RadioButton rbDecodingAcceleration = ViewBindings.findChildViewById(rootView, id);
      if (rbDecodingAcceleration == null) {
        break missingId;
      }

      id = R.id.rb_disabled;
      RadioButton rbDisabled = ViewBindings.findChildViewById(rootView, id);
      if (rbDisabled == null) {
        break missingId;
      }

      id = R.id.tv_automatic;
      TextView tvAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomatic == null) {
        break missingId;
      }

      id = R.id.tv_decoding_acceleration;
      TextView tvDecodingAcceleration = ViewBindings.findChildViewById(rootView, id);
      if (tvDecodingAcceleration == null) {
        break missingId;
      }

      id = R.id.tv_disabled;
      TextView tvDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabled == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups were non-null, so every field of the new instance is
      // set.
      return new FragmentHardwareAccelerationSupportVLCBinding((ConstraintLayout) rootView,
          containerAutomatic, containerDecodingAcceleration, containerDisabled, ivBack, llContainer,
          rbAutomatic, rbDecodingAcceleration, rbDisabled, tvAutomatic, tvDecodingAcceleration,
          tvDisabled, tvTitle);
    }
    // Example: with tv_decoding_acceleration missing but every earlier view present, the message
    // ends in a name of the form package:id/tv_decoding_acceleration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
