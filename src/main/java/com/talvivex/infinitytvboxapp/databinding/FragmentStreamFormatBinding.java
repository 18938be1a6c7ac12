/*
 * Holds typed references to the stream format layout: a ConstraintLayout root, the ivBack
 * ImageView, and a LinearLayout container, RadioButton and TextView for each of the m3u8 and ts
 * choices. inflate builds the tree from R.layout.fragment_stream_format and hands it to bind,
 * which finds the seven views in alphabetical id order and throws NullPointerException naming the
 * first missing one; a returned instance has every field set.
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
 * Typed references to the views of R.layout.fragment_stream_format.
 * Every field is a required view found below the root.
 */
public final class FragmentStreamFormatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerM3u8;

  @NonNull
  public final LinearLayout containerTs;

  @NonNull
  public final ImageView ivBack;

  /**
   * rbM3u8 and rbTs are separate fields; nothing here limits how many are checked.
   */
  @NonNull
  public final RadioButton rbM3u8;

  @NonNull
  public final RadioButton rbTs;

  @NonNull
  public final TextView tvM3u8;

  @NonNull
  public final TextView tvTs;

  /**
   * Called only by bind; same-typed pairs of containers, RadioButtons and TextViews mean a swapped
   * pair would compile, so the argument order must match the fields.
   */
  private FragmentStreamFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerM3u8, @NonNull LinearLayout containerTs,
      @NonNull ImageView ivBack, @NonNull RadioButton rbM3u8, @NonNull RadioButton rbTs,
      @NonNull TextView tvM3u8, @NonNull TextView tvTs) {
    this.rootView = rootView;
    this.containerM3u8 = containerM3u8;
    this.containerTs = containerTs;
    this.ivBack = ivBack;
    this.rbM3u8 = rbM3u8;
    this.rbTs = rbTs;
    this.tvM3u8 = tvM3u8;
    this.tvTs = tvTs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stream_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamFormatBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id left at that view's id.
    missingId: {
      id = R.id.container_m3u8;
      LinearLayout containerM3u8 = ViewBindings.findChildViewById(rootView, id);
      if (containerM3u8 == null) {
        break missingId;
      }

      id = R.id.container_ts;
      LinearLayout containerTs = ViewBindings.findChildViewById(rootView, id);
      if (containerTs == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_m3u8;
      RadioButton rbM3u8 = ViewBindings.findChildViewById(rootView, id);
      if (rbM3u8 == null) {
        break missingId;
      }

      id = R.id.rb_ts;
      RadioButton rbTs = ViewBindings.findChildViewById(rootView, id);
      if (rbTs == null) {
        break missingId;
      }

      id = R.id.tv_m3u8;
      TextView tvM3u8 = ViewBindings.findChildViewById(rootView, id);
      if (tvM3u8 == null) {
        break missingId;
      }

      id = R.id.tv_ts;
      TextView tvTs = ViewBindings.findChildViewById(rootView, id);
      if (tvTs == null) {
        break missingId;
      }

      return new FragmentStreamFormatBinding((ConstraintLayout) rootView, containerM3u8,
          containerTs, ivBack, rbM3u8, rbTs, tvM3u8, tvTs);
    }
    // Example: with rb_ts missing, the first four lookups pass, the fifth breaks with id equal to
    // R.id.rb_ts, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
