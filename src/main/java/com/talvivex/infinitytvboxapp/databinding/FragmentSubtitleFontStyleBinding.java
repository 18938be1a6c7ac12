/*
 * Binds the fragment_subtitle_font_style layout to a holder with a back ImageView, a
 * DpadRecyclerView and a sample TextView. The one-argument inflate delegates to the three-argument
 * form, which inflates, optionally attaches, then calls bind; bind can also be used alone on a
 * tree that already exists.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_subtitle_font_style.
 * Every field is a required view found below the root.
 */
public final class FragmentSubtitleFontStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final DpadRecyclerView rvFontStyle;

  @NonNull
  public final TextView tvSample;

  /**
   * Private, so holders come only from bind, after every lookup has succeeded.
   */
  private FragmentSubtitleFontStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull DpadRecyclerView rvFontStyle,
      @NonNull TextView tvSample) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvFontStyle = rvFontStyle;
    this.tvSample = tvSample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubtitleFontStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the three-argument path never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubtitleFontStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subtitle_font_style, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if a required view is missing the exception is thrown after
      // root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubtitleFontStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_back is checked first; if it is absent the error names it even when rv_font_style and
      // tvSample are also missing.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_font_style;
      DpadRecyclerView rvFontStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvFontStyle == null) {
        break missingId;
      }

      id = R.id.tvSample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      return new FragmentSubtitleFontStyleBinding((ConstraintLayout) rootView, ivBack,
          rvFontStyle, tvSample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
