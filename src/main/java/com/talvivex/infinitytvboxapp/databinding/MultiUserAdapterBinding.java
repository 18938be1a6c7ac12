/*
 * Binds R.layout.multi_user_adapter: a LinearLayout root holding a ConstraintLayout container, an
 * image view and two text views. Inflating a new tree and binding an existing view both end in
 * bind. bind looks the four views up in declaration order and throws on the first one missing.
 * Because the constructor is private, every instance has all of its fields set.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;

/**
 * Typed references to the views of R.layout.multi_user_adapter.
 * Every field is a required view found below the root.
 */
public final class MultiUserAdapterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivPlaylistIcon;

  @NonNull
  public final TextView tvPlaylistName;

  @NonNull
  public final TextView tvPlaylistType;

  private MultiUserAdapterBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clContainer, @NonNull ImageView ivPlaylistIcon, @NonNull TextView tvPlaylistName, @NonNull TextView tvPlaylistType) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivPlaylistIcon = ivPlaylistIcon;
    this.tvPlaylistName = tvPlaylistName;
    this.tvPlaylistType = tvPlaylistType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiUserAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout parameters generated by that
   * parent without adding it; passing true adds it at once and needs a non-null parent.
   */
  @NonNull
  public static MultiUserAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multi_user_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiUserAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block leaves id at the first missing view's ID; reaching the
    // return means all four views were found.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_playlist_icon;
      ImageView ivPlaylistIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylistIcon == null) {
        break missingId;
      }

      id = R.id.tv_playlist_name;
      TextView tvPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistName == null) {
        break missingId;
      }

      // Checked last, so tv_playlist_type is reported only when the three earlier views exist.
      id = R.id.tv_playlist_type;
      TextView tvPlaylistType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistType == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout, and this happens
      // only after all four lookups succeed.
      return new MultiUserAdapterBinding((LinearLayout) rootView, clContainer, ivPlaylistIcon, tvPlaylistName, tvPlaylistType);
    }
    // For a missing iv_playlist_icon the message ends in ":id/iv_playlist_icon", and the resource
    // name reflects the first gap found, not all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
