/*
 * Binds a color swatch item: a LinearLayout root that holds one view with ID color_pallete. bind
 * requires only that child and reuses the root as containerPallete, so a binding holds just two
 * distinct view objects.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutColorPalleteBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class declared with this ID is accepted without a type
   * mismatch.
   */
  @NonNull
  public final View colorPallete;

  /**
   * The same object as rootView, taken by a cast in bind rather than an ID lookup.
   */
  @NonNull
  public final LinearLayout containerPallete;

  private CustomLayoutColorPalleteBinding(@NonNull LinearLayout rootView,
      @NonNull View colorPallete, @NonNull LinearLayout containerPallete) {
    this.rootView = rootView;
    this.colorPallete = colorPallete;
    this.containerPallete = containerPallete;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutColorPalleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutColorPalleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it throws a NullPointerException when
    // asked to attach with a null parent.
    View root = inflater.inflate(R.layout.custom_layout_color_pallete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutColorPalleteBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.color_pallete;
      View colorPallete = ViewBindings.findChildViewById(rootView, id);
      if (colorPallete == null) {
        break missingId;
      }

      // Cast after the lookup, so a root that is not a LinearLayout fails here with a
      // ClassCastException rather than with the missing-view message.
      LinearLayout containerPallete = (LinearLayout) rootView;

      return new CustomLayoutColorPalleteBinding((LinearLayout) rootView, colorPallete,
          containerPallete);
    }
    // With a single lookup, the only ID that can appear in this message is color_pallete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
