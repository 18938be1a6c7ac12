/*
 * Binds the fragment_subtitle_settings layout: a back ImageView, a DpadRecyclerView and a TextView
 * held under a ConstraintLayout root. inflate turns the layout into views and bind resolves the
 * three children by ID, returning a holder of final fields or throwing as soon as one is not
 * found.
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
 * Typed references to the views of R.layout.fragment_subtitle_settings.
 * Every field is a required view found below the root.
 */
public final class FragmentSubtitleSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final DpadRecyclerView rvSubtitleSettings;

  @NonNull
  public final TextView tvInfoMessage1;

  private FragmentSubtitleSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull DpadRecyclerView rvSubtitleSettings,
      @NonNull TextView tvInfoMessage1) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvSubtitleSettings = rvSubtitleSettings;
    this.tvInfoMessage1 = tvInfoMessage1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubtitleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Callers that need layout params from a container should use the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubtitleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subtitle_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubtitleSettingsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and can name
    // the missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_subtitle_settings;
      DpadRecyclerView rvSubtitleSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSubtitleSettings == null) {
        break missingId;
      }

      // Lookups are by ID alone: a view with ID tv_info_message_1 of another type would pass the
      // null check and fail at the implicit cast to TextView on assignment.
      id = R.id.tv_info_message_1;
      TextView tvInfoMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMessage1 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here; it is not searched, so the root itself needs no
      // ID.
      return new FragmentSubtitleSettingsBinding((ConstraintLayout) rootView, ivBack,
          rvSubtitleSettings, tvInfoMessage1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
