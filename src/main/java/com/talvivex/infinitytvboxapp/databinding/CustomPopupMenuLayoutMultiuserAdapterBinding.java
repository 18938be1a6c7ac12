/*
 * Binds the popup menu layout for the multiuser adapter, whose LinearLayout root holds four
 * TextView options, to typed fields. Both inflate overloads inflate the layout unattached, add it
 * to the parent only when asked, and pass the root to bind. bind requires all four views and
 * throws, naming the first missing id, if any lookup returns null.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvivex.infinitytvboxapp.R;

public final class CustomPopupMenuLayoutMultiuserAdapterBinding {
  private final LinearLayout rootView;

  public final TextView deleteUser;

  public final TextView loginUser;

  public final TextView removePlaylistPic;

  public final TextView updatePlaylistPic;

  private CustomPopupMenuLayoutMultiuserAdapterBinding(LinearLayout rootView,
      TextView deleteUser, TextView loginUser,
      TextView removePlaylistPic, TextView updatePlaylistPic) {
    this.rootView = rootView;
    this.deleteUser = deleteUser;
    this.loginUser = loginUser;
    this.removePlaylistPic = removePlaylistPic;
    this.updatePlaylistPic = updatePlaylistPic;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomPopupMenuLayoutMultiuserAdapterBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomPopupMenuLayoutMultiuserAdapterBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_popup_menu_layout_multiuser_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the options in the order written. If login_user is missing, for example, deleteUser
   * is found, the block exits with id set to login_user, and the two playlist options are never
   * checked.
   */
  public static CustomPopupMenuLayoutMultiuserAdapterBinding bind(View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.delete_user;
      TextView deleteUser = ViewBindings.findChildViewById(rootView, id);
      if (deleteUser == null) {
        break missingId;
      }

      id = R.id.login_user;
      TextView loginUser = ViewBindings.findChildViewById(rootView, id);
      if (loginUser == null) {
        break missingId;
      }

      id = R.id.remove_playlist_pic;
      TextView removePlaylistPic = ViewBindings.findChildViewById(rootView, id);
      if (removePlaylistPic == null) {
        break missingId;
      }

      id = R.id.update_playlist_pic;
      TextView updatePlaylistPic = ViewBindings.findChildViewById(rootView, id);
      if (updatePlaylistPic == null) {
        break missingId;
      }

      // Built only when all four lookups succeeded. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new CustomPopupMenuLayoutMultiuserAdapterBinding((LinearLayout) rootView, deleteUser,
          loginUser, removePlaylistPic, updatePlaylistPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
