/*
 * Binds the custom_layout_epg_reminder_suggestions_adapter layout, whose root ConstraintLayout
 * holds a single required TextView. Both inflate overloads inflate that layout and then call bind,
 * which finds the text view and builds the binding, or throws if it is absent.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutEpgReminderSuggestionsAdapterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerKeyword;

  @NonNull
  public final TextView tvKeyword;

  private CustomLayoutEpgReminderSuggestionsAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerKeyword, @NonNull TextView tvKeyword) {
    this.rootView = rootView;
    this.containerKeyword = containerKeyword;
    this.tvKeyword = tvKeyword;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutEpgReminderSuggestionsAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutEpgReminderSuggestionsAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only shapes layout params. When attachToParent is true,
    // a non-null parent is required because addView is called on it.
    View root = inflater.inflate(R.layout.custom_layout_epg_reminder_suggestions_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutEpgReminderSuggestionsAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the keyword container.
      ConstraintLayout containerKeyword = (ConstraintLayout) rootView;

      // No lookup precedes this one, so tv_keyword is the only id that can reach the throw below,
      // and id is always assigned before any break.
      id = R.id.tv_keyword;
      TextView tvKeyword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      // containerKeyword and the private root are the same object, so changes made through either
      // reference affect one view.
      return new CustomLayoutEpgReminderSuggestionsAdapterBinding((ConstraintLayout) rootView,
          containerKeyword, tvKeyword);
    }
    // Example: without tv_keyword in the layout, the message ends with the resource name of
    // R.id.tv_keyword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
