/*
 * Binds the fragment_subtitles_background_color layout, which holds two RadioButtons, a colour
 * list, a Material Slider and two TextViews under a ConstraintLayout root. Both inflate overloads
 * build the views and feed the root to bind, which resolves seven children in a fixed order. The
 * holder is created only when all seven are present; otherwise bind stops at the first absent ID
 * and throws a NullPointerException carrying its resource name.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_subtitles_background_color.
 * Every field is a required view found below the root.
 */
public final class FragmentSubtitlesBackgroundColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbBackgroundColor;

  @NonNull
  public final RadioButton rbTextColor;

  @NonNull
  public final DpadRecyclerView rvColorPalleteSubtitlesBackground;

  /**
   * The view with ID seekbar must be a Slider or a subclass, since the lookup result is cast to
   * the declared type on assignment.
   */
  @NonNull
  public final Slider seekbar;

  @NonNull
  public final TextView tvOpacity;

  @NonNull
  public final TextView tvSample;

  private FragmentSubtitlesBackgroundColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RadioButton rbBackgroundColor,
      @NonNull RadioButton rbTextColor,
      @NonNull DpadRecyclerView rvColorPalleteSubtitlesBackground, @NonNull Slider seekbar,
      @NonNull TextView tvOpacity, @NonNull TextView tvSample) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rbBackgroundColor = rbBackgroundColor;
    this.rbTextColor = rbTextColor;
    this.rvColorPalleteSubtitlesBackground = rvColorPalleteSubtitlesBackground;
    this.seekbar = seekbar;
    this.tvOpacity = tvOpacity;
    this.tvSample = tvSample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubtitlesBackgroundColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubtitlesBackgroundColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subtitles_background_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubtitlesBackgroundColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Seven lookups follow in constructor order; with iv_back and rb_background_color present
      // but rb_text_color missing, the third check breaks out and the error names rb_text_color.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_background_color;
      RadioButton rbBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (rbBackgroundColor == null) {
        break missingId;
      }

      id = R.id.rb_text_color;
      RadioButton rbTextColor = ViewBindings.findChildViewById(rootView, id);
      if (rbTextColor == null) {
        break missingId;
      }

      // This ID is shared with the font-colour layout's list; each binding searches only its own
      // tree, so both layouts can use it.
      id = R.id.rv_color_pallete_subtitles_background;
      DpadRecyclerView rvColorPalleteSubtitlesBackground =
          ViewBindings.findChildViewById(rootView, id);
      if (rvColorPalleteSubtitlesBackground == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvOpacity;
      TextView tvOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvOpacity == null) {
        break missingId;
      }

      id = R.id.tvSample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      // Arguments must follow constructor order; the two RadioButtons and two TextViews share
      // types, so swapping a pair would compile and bind the wrong views.
      return new FragmentSubtitlesBackgroundColorBinding((ConstraintLayout) rootView, ivBack,
          rbBackgroundColor, rbTextColor, rvColorPalleteSubtitlesBackground, seekbar, tvOpacity,
          tvSample);
    }
    // Reached only through a break, so id is always the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
