/*
 * Binds R.layout.fragment_e_p_g_options, whose only required child is the rv_epg_settings recycler
 * list under a ConstraintLayout root. Both inflate overloads funnel into bind, which returns a
 * binding only if that list is found and otherwise throws with the id's resource name.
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

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_e_p_g_options.
 * Every field is a required view found below the root.
 */
public final class FragmentEPGOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as DpadRecyclerView; a view of another class with this id fails with ClassCastException
   * in bind rather than with the missing-id exception.
   */
  @NonNull
  public final DpadRecyclerView rvEpgSettings;

  private FragmentEPGOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DpadRecyclerView rvEpgSettings) {
    this.rootView = rootView;
    this.rvEpgSettings = rvEpgSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEPGOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEPGOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_e_p_g_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEPGOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_epg_settings;
      DpadRecyclerView rvEpgSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvEpgSettings == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws even though the lookup has
      // already succeeded.
      return new FragmentEPGOptionsBinding((ConstraintLayout) rootView, rvEpgSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
