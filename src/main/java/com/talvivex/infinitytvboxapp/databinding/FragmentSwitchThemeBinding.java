/*
 * Binds the fragment_switch_theme layout, which holds two LinearLayout rows, each with a
 * RadioButton and a TextView, plus a DpadRecyclerView. Both inflate overloads end in bind, which
 * looks up the seven children in constructor order and returns the holder only if every lookup
 * succeeds. The first ID that resolves to null stops the search and is reported by name in a
 * NullPointerException.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.fragment_switch_theme.
 * Every field is a required view found below the root.
 */
public final class FragmentSwitchThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSwitchToDarkMode;

  @NonNull
  public final LinearLayout btnSwitchToLightMode;

  @NonNull
  public final RadioButton rbSwitchToDarkMode;

  @NonNull
  public final RadioButton rbSwitchToLightMode;

  @NonNull
  public final DpadRecyclerView rvTheme;

  @NonNull
  public final TextView tvSwitchToDarkMode;

  @NonNull
  public final TextView tvSwitchToLightMode;

  /**
   * Each of the seven arguments is stored once in a final field; nothing reassigns them, so the
   * holder's references never change after bind returns it.
   */
  private FragmentSwitchThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSwitchToDarkMode, @NonNull LinearLayout btnSwitchToLightMode,
      @NonNull RadioButton rbSwitchToDarkMode, @NonNull RadioButton rbSwitchToLightMode,
      @NonNull DpadRecyclerView rvTheme, @NonNull TextView tvSwitchToDarkMode,
      @NonNull TextView tvSwitchToLightMode) {
    this.rootView = rootView;
    this.btnSwitchToDarkMode = btnSwitchToDarkMode;
    this.btnSwitchToLightMode = btnSwitchToLightMode;
    this.rbSwitchToDarkMode = rbSwitchToDarkMode;
    this.rbSwitchToLightMode = rbSwitchToLightMode;
    this.rvTheme = rvTheme;
    this.tvSwitchToDarkMode = tvSwitchToDarkMode;
    this.tvSwitchToLightMode = tvSwitchToLightMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_switch_theme, parent, false);
    if (attachToParent) {
      // addView uses the layout params the inflater built from parent, since the root was inflated
      // against it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The dark-mode row is checked first; if btn_switch_to_light_mode is the only absent view,
      // the second check breaks out after one successful lookup and the message names it.
      id = R.id.btn_switch_to_dark_mode;
      LinearLayout btnSwitchToDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToDarkMode == null) {
        break missingId;
      }

      id = R.id.btn_switch_to_light_mode;
      LinearLayout btnSwitchToLightMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToLightMode == null) {
        break missingId;
      }

      id = R.id.rb_switch_to_dark_mode;
      RadioButton rbSwitchToDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (rbSwitchToDarkMode == null) {
        break missingId;
      }

      id = R.id.rb_switch_to_light_mode;
      RadioButton rbSwitchToLightMode = ViewBindings.findChildViewById(rootView, id);
      if (rbSwitchToLightMode == null) {
        break missingId;
      }

      // The list sits fifth in the order, so it is reached only when all four row views before it
      // were found.
      id = R.id.rv_theme;
      DpadRecyclerView rvTheme = ViewBindings.findChildViewById(rootView, id);
      if (rvTheme == null) {
        break missingId;
      }

      id = R.id.tv_switch_to_dark_mode;
      TextView tvSwitchToDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchToDarkMode == null) {
        break missingId;
      }

      id = R.id.tv_switch_to_light_mode;
      TextView tvSwitchToLightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchToLightMode == null) {
        break missingId;
      }

      // Four views of like type come in pairs here; the constructor takes them positionally, so
      // the dark and light arguments must stay in this order.
      return new FragmentSwitchThemeBinding((ConstraintLayout) rootView, btnSwitchToDarkMode,
          btnSwitchToLightMode, rbSwitchToDarkMode, rbSwitchToLightMode, rvTheme,
          tvSwitchToDarkMode, tvSwitchToLightMode);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to the resources,
    // replacing the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
