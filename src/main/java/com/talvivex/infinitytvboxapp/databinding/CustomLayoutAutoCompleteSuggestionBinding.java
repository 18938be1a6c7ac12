/*
 * Binds one autocomplete suggestion row: a name text, a type text and a divider inside a
 * ConstraintLayout root. inflate builds the row and passes it to bind, which checks the three
 * child IDs and either returns the binding or throws naming the first one missing.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutAutoCompleteSuggestionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind takes it by casting the root, not by an ID lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout containerSuggestion;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private CustomLayoutAutoCompleteSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerSuggestion, @NonNull View divider,
      @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.containerSuggestion = containerSuggestion;
    this.divider = divider;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutAutoCompleteSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutAutoCompleteSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row; addView below does that when asked, and throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.custom_layout_auto_complete_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutAutoCompleteSuggestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a ConstraintLayout fails
      // with a ClassCastException, not the missing-view message; id is read only after a break,
      // and each break follows an assignment.
      ConstraintLayout containerSuggestion = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new CustomLayoutAutoCompleteSuggestionBinding((ConstraintLayout) rootView,
          containerSuggestion, divider, tvName, tvType);
    }
    // Example: with no tv_type view in the row, id still equals R.id.tv_type, and the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
