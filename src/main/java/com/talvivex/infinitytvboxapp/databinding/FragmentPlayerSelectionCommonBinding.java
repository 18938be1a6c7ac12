/*
 * Holds typed references to the shared player selection layout: a ConstraintLayout root, a tvTitle
 * TextView, the ivBack ImageView and, for each of three choices named native, vlc and
 * hardware/software decoder, a LinearLayout container, a RadioButton and a TextView. inflate
 * builds the tree from R.layout.fragment_player_selection_common and passes it to bind, while bind
 * alone wraps an existing tree. bind resolves the eleven views in alphabetical id order and throws
 * NullPointerException naming the first one it cannot find, so every field of a returned instance
 * is set.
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

/**
 * Typed references to the views of R.layout.fragment_player_selection_common.
 * Every field is a required view found below the root.
 */
public final class FragmentPlayerSelectionCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are grouped by view kind, not by choice: the three containers first, then the back
   * image, the RadioButtons and the TextViews, following alphabetical id order.
   */
  @NonNull
  public final LinearLayout containerBuiltInPlayerHardwareSoftwareDecoder;

  @NonNull
  public final LinearLayout containerBuiltInPlayerNative;

  @NonNull
  public final LinearLayout containerBuiltInPlayerVlc;

  @NonNull
  public final ImageView ivBack;

  /**
   * Three independent RadioButtons; nothing in this class limits how many are checked at once.
   */
  @NonNull
  public final RadioButton rbBuiltInPlayerHardwareSoftwareDecoder;

  @NonNull
  public final RadioButton rbBuiltInPlayerNative;

  @NonNull
  public final RadioButton rbBuiltInPlayerVlc;

  @NonNull
  public final TextView tvBuiltInPlayerHardwareSoftwareDecoder;

  @NonNull
  public final TextView tvBuiltInPlayerNative;

  @NonNull
  public final TextView tvBuiltInPlayerVlc;

  /**
   * Last because tv_title sorts after the tv_built_in_player ids; it is the only field not tied to
   * one of the three choices.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Takes twelve positional arguments, several of the same type (three LinearLayouts, three
   * RadioButtons, four TextViews), so swapping two same-typed arguments still compiles but wires
   * the wrong views; keep the order aligned with the fields.
   */
  private FragmentPlayerSelectionCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerBuiltInPlayerHardwareSoftwareDecoder,
      @NonNull LinearLayout containerBuiltInPlayerNative,
      @NonNull LinearLayout containerBuiltInPlayerVlc, @NonNull ImageView ivBack,
      @NonNull RadioButton rbBuiltInPlayerHardwareSoftwareDecoder,
      @NonNull RadioButton rbBuiltInPlayerNative, @NonNull RadioButton rbBuiltInPlayerVlc,
      @NonNull TextView tvBuiltInPlayerHardwareSoftwareDecoder,
      @NonNull TextView tvBuiltInPlayerNative, @NonNull TextView tvBuiltInPlayerVlc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerBuiltInPlayerHardwareSoftwareDecoder = containerBuiltInPlayerHardwareSoftwareDecoder;
    this.containerBuiltInPlayerNative = containerBuiltInPlayerNative;
    this.containerBuiltInPlayerVlc = containerBuiltInPlayerVlc;
    this.ivBack = ivBack;
    this.rbBuiltInPlayerHardwareSoftwareDecoder = rbBuiltInPlayerHardwareSoftwareDecoder;
    this.rbBuiltInPlayerNative = rbBuiltInPlayerNative;
    this.rbBuiltInPlayerVlc = rbBuiltInPlayerVlc;
    this.tvBuiltInPlayerHardwareSoftwareDecoder = tvBuiltInPlayerHardwareSoftwareDecoder;
    this.tvBuiltInPlayerNative = tvBuiltInPlayerNative;
    this.tvBuiltInPlayerVlc = tvBuiltInPlayerVlc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerSelectionCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerSelectionCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player_selection_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerSelectionCommonBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still holding the failed id; the block returns only when
    // all eleven are found.
    missingId: {
      id = R.id.container_built_in_player_hardware_software_decoder;
      LinearLayout containerBuiltInPlayerHardwareSoftwareDecoder =
          ViewBindings.findChildViewById(rootView, id);
      if (containerBuiltInPlayerHardwareSoftwareDecoder == null) {
        break missingId;
      }

      id = R.id.container_built_in_player_native;
      LinearLayout containerBuiltInPlayerNative = ViewBindings.findChildViewById(rootView, id);
      if (containerBuiltInPlayerNative == null) {
        break missingId;
      }

      id = R.id.container_built_in_player_vlc;
      LinearLayout containerBuiltInPlayerVlc = ViewBindings.findChildViewById(rootView, id);
      if (containerBuiltInPlayerVlc == null) {
        break missingId;
      }

      // R.id.iv_back is one id used by several layouts; the search runs below this root only, so
      // it returns this layout's view.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_built_in_player_hardware_software_decoder;
      RadioButton rbBuiltInPlayerHardwareSoftwareDecoder =
          ViewBindings.findChildViewById(rootView, id);
      if (rbBuiltInPlayerHardwareSoftwareDecoder == null) {
        break missingId;
      }

      id = R.id.rb_built_in_player_native;
      RadioButton rbBuiltInPlayerNative = ViewBindings.findChildViewById(rootView, id);
      if (rbBuiltInPlayerNative == null) {
        break missingId;
      }

      id = R.id.rb_built_in_player_vlc;
      RadioButton rbBuiltInPlayerVlc = ViewBindings.findChildViewById(rootView, id);
      if (rbBuiltInPlayerVlc == null) {
        break missingId;
      }

      id = R.id.tv_built_in_player_hardware_software_decoder;
      TextView tvBuiltInPlayerHardwareSoftwareDecoder =
          ViewBindings.findChildViewById(rootView, id);
      if (tvBuiltInPlayerHardwareSoftwareDecoder == null) {
        break missingId;
      }

      id = R.id.tv_built_in_player_native;
      TextView tvBuiltInPlayerNative = ViewBindings.findChildViewById(rootView, id);
      if (tvBuiltInPlayerNative == null) {
        break missingId;
      }

      id = R.id.tv_built_in_player_vlc;
      TextView tvBuiltInPlayerVlc = ViewBindings.findChildViewById(rootView, id);
      if (tvBuiltInPlayerVlc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPlayerSelectionCommonBinding((ConstraintLayout) rootView,
          containerBuiltInPlayerHardwareSoftwareDecoder, containerBuiltInPlayerNative,
          containerBuiltInPlayerVlc, ivBack, rbBuiltInPlayerHardwareSoftwareDecoder,
          rbBuiltInPlayerNative, rbBuiltInPlayerVlc, tvBuiltInPlayerHardwareSoftwareDecoder,
          tvBuiltInPlayerNative, tvBuiltInPlayerVlc, tvTitle);
    }
    // Example: if tv_title is absent, the first ten lookups pass and the eleventh breaks with id
    // equal to R.id.tv_title, so the message names that id; with several views missing, only the
    // earliest in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
