/*
 * Binds the fragment_general_settings layout, whose root ConstraintLayout is kept as llContainer
 * and whose only looked-up child is the DpadRecyclerView rvGeneralSettings. inflate builds the
 * tree and hands its root to bind; bind casts the root first and then looks up the list, throwing
 * a NullPointerException with the id's name if the list is missing.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentGeneralSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final DpadRecyclerView rvGeneralSettings;

  private FragmentGeneralSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llContainer, @NonNull DpadRecyclerView rvGeneralSettings) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rvGeneralSettings = rvGeneralSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the value passed to bind is the layout's root and never
    // the parent.
    View root = inflater.inflate(R.layout.fragment_general_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralSettingsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit to the throw: the break taken when
    // rv_general_settings is absent.
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException even if the
      // list exists.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.rv_general_settings;
      DpadRecyclerView rvGeneralSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvGeneralSettings == null) {
        break missingId;
      }

      return new FragmentGeneralSettingsBinding((ConstraintLayout) rootView, llContainer,
          rvGeneralSettings);
    }
    // Reached only when the list lookup returned null, so id is always R.id.rv_general_settings
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
