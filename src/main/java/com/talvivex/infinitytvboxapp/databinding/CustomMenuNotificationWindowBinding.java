/*
 * Binds a small menu layout whose LinearLayout root holds a single required TextView, option1.
 * inflate loads the layout without attaching it and then calls bind. bind either returns a binding
 * or throws with the missing id's resource name.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvivex.infinitytvboxapp.R;

public final class CustomMenuNotificationWindowBinding {
  private final LinearLayout rootView;

  public final TextView option1;

  private CustomMenuNotificationWindowBinding(LinearLayout rootView,
      TextView option1) {
    this.rootView = rootView;
    this.option1 = option1;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomMenuNotificationWindowBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomMenuNotificationWindowBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_menu_notification_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, any failure names option1. The root must be a LinearLayout, or the cast
   * throws ClassCastException.
   */
  public static CustomMenuNotificationWindowBinding bind(View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.option1;
      TextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      return new CustomMenuNotificationWindowBinding((LinearLayout) rootView, option1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
