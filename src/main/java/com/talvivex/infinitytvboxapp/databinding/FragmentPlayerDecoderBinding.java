/*
 * Holds typed references to the player decoder layout: its ConstraintLayout root, the ivBack
 * ImageView, and two LinearLayout containers, two RadioButtons and two TextViews named for
 * hardware and software decoding. inflate builds the tree from R.layout.fragment_player_decoder
 * and hands it to bind; bind can also wrap a tree that already exists. bind looks up the seven
 * views in alphabetical id order and throws NullPointerException naming the first one missing, so
 * a returned instance has every field set.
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
 * Typed references to the views of R.layout.fragment_player_decoder.
 * Every field is a required view found below the root.
 */
public final class FragmentPlayerDecoderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerHardwareDecoder;

  @NonNull
  public final LinearLayout containerSoftwareDecoder;

  @NonNull
  public final ImageView ivBack;

  /**
   * The two RadioButtons are independent fields; nothing in this class keeps only one of them
   * checked.
   */
  @NonNull
  public final RadioButton rbHardwareDecoder;

  @NonNull
  public final RadioButton rbSoftwareDecoder;

  @NonNull
  public final TextView tvHardwareDecoder;

  @NonNull
  public final TextView tvSoftwareDecoder;

  /**
   * Reached only from bind, which passes the views in the same alphabetical id order as the
   * fields.
   */
  private FragmentPlayerDecoderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerHardwareDecoder,
      @NonNull LinearLayout containerSoftwareDecoder, @NonNull ImageView ivBack,
      @NonNull RadioButton rbHardwareDecoder, @NonNull RadioButton rbSoftwareDecoder,
      @NonNull TextView tvHardwareDecoder, @NonNull TextView tvSoftwareDecoder) {
    this.rootView = rootView;
    this.containerHardwareDecoder = containerHardwareDecoder;
    this.containerSoftwareDecoder = containerSoftwareDecoder;
    this.ivBack = ivBack;
    this.rbHardwareDecoder = rbHardwareDecoder;
    this.rbSoftwareDecoder = rbSoftwareDecoder;
    this.tvHardwareDecoder = tvHardwareDecoder;
    this.tvSoftwareDecoder = tvSoftwareDecoder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerDecoderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerDecoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player_decoder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerDecoderBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value of the failed lookup when a null result breaks out of this block.
    missingId: {
      id = R.id.container_hardware_decoder;
      LinearLayout containerHardwareDecoder = ViewBindings.findChildViewById(rootView, id);
      if (containerHardwareDecoder == null) {
        break missingId;
      }

      id = R.id.container_software_decoder;
      LinearLayout containerSoftwareDecoder = ViewBindings.findChildViewById(rootView, id);
      if (containerSoftwareDecoder == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_hardware_decoder;
      RadioButton rbHardwareDecoder = ViewBindings.findChildViewById(rootView, id);
      if (rbHardwareDecoder == null) {
        break missingId;
      }

      id = R.id.rb_software_decoder;
      RadioButton rbSoftwareDecoder = ViewBindings.findChildViewById(rootView, id);
      if (rbSoftwareDecoder == null) {
        break missingId;
      }

      id = R.id.tv_hardware_decoder;
      TextView tvHardwareDecoder = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareDecoder == null) {
        break missingId;
      }

      id = R.id.tv_software_decoder;
      TextView tvSoftwareDecoder = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftwareDecoder == null) {
        break missingId;
      }

      return new FragmentPlayerDecoderBinding((ConstraintLayout) rootView,
          containerHardwareDecoder, containerSoftwareDecoder, ivBack, rbHardwareDecoder,
          rbSoftwareDecoder, tvHardwareDecoder, tvSoftwareDecoder);
    }
    // Example: with rb_software_decoder missing, the first four lookups pass, the fifth breaks
    // with id set to R.id.rb_software_decoder, and the message ends with that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
