/*
 * Holds typed references to the views of the activity_login_m3u_activity layout, so callers avoid
 * repeated id lookups. Callers get an instance either from one of the inflate overloads or by
 * passing an already inflated root to bind. Both paths end in bind, which resolves every required
 * child by id and only then calls the private constructor. Because construction happens only after
 * all lookups succeed, every public field is non-null on a returned instance. A layout lacking any
 * required id fails instead with a NullPointerException naming that id.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvivex.infinitytvboxapp.R;

public final class ActivityLoginM3uActivityBinding {
  /**
   * The layout root; bind casts the supplied view to ConstraintLayout before it is stored here,
   * and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind assigns the root view itself to this field, so background and
   * getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout background;

  /**
   * Like the other public fields, set only from a lookup that bind has already checked, so it is
   * non-null for the life of the binding.
   */
  @NonNull
  public final LinearLayout btnAddPlaylist;

  @NonNull
  public final LinearLayout btnBrowseM3uFile;

  @NonNull
  public final LinearLayout btnListPlaylist;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout containerM3uFile;

  @NonNull
  public final LinearLayout containerM3uUrl;

  @NonNull
  public final EditText etM3uFilePath;

  @NonNull
  public final EditText etM3uUrl;

  @NonNull
  public final EditText etPlaylistName;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RadioButton rbM3uFile;

  @NonNull
  public final RadioButton rbM3uUrl;

  @NonNull
  public final TextView tvAddPlaylist;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvFileUrlBrowse;

  @NonNull
  public final TextView tvListPlaylist;

  @NonNull
  public final TextView tvM3uFile;

  @NonNull
  public final TextView tvM3uUrl;

  @NonNull
  public final TextView tvPlaylistName;

  @NonNull
  public final TextView tvPlaylistType;

  @NonNull
  public final View viewDialogShadow;

  /**
   * Private so that bind is the only way to build a binding; it stores the references as given and
   * checks nothing, relying on bind to have rejected any null.
   */
  private ActivityLoginM3uActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull LinearLayout btnAddPlaylist,
      @NonNull LinearLayout btnBrowseM3uFile, @NonNull LinearLayout btnListPlaylist,
      @NonNull ConstraintLayout container, @NonNull LinearLayout containerM3uFile,
      @NonNull LinearLayout containerM3uUrl, @NonNull EditText etM3uFilePath,
      @NonNull EditText etM3uUrl, @NonNull EditText etPlaylistName,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop, @NonNull ImageView ivLogo,
      @NonNull RadioButton rbM3uFile, @NonNull RadioButton rbM3uUrl, @NonNull TextView tvAddPlaylist,
      @NonNull TextView tvBrowse, @NonNull TextView tvFileUrlBrowse,
      @NonNull TextView tvListPlaylist, @NonNull TextView tvM3uFile, @NonNull TextView tvM3uUrl,
      @NonNull TextView tvPlaylistName, @NonNull TextView tvPlaylistType,
      @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.background = background;
    this.btnAddPlaylist = btnAddPlaylist;
    this.btnBrowseM3uFile = btnBrowseM3uFile;
    this.btnListPlaylist = btnListPlaylist;
    this.container = container;
    this.containerM3uFile = containerM3uFile;
    this.containerM3uUrl = containerM3uUrl;
    this.etM3uFilePath = etM3uFilePath;
    this.etM3uUrl = etM3uUrl;
    this.etPlaylistName = etPlaylistName;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivLogo = ivLogo;
    this.rbM3uFile = rbM3uFile;
    this.rbM3uUrl = rbM3uUrl;
    this.tvAddPlaylist = tvAddPlaylist;
    this.tvBrowse = tvBrowse;
    this.tvFileUrlBrowse = tvFileUrlBrowse;
    this.tvListPlaylist = tvListPlaylist;
    this.tvM3uFile = tvM3uFile;
    this.tvM3uUrl = tvM3uUrl;
    this.tvPlaylistName = tvPlaylistName;
    this.tvPlaylistType = tvPlaylistType;
    this.viewDialogShadow = viewDialogShadow;
  }

  /**
   * Returns the same view that was handed to bind, so after inflate with attachToParent true it is
   * already a child of that parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static ActivityLoginM3uActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginM3uActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_login_m3u_activity, parent, false);
    // Attaching is a separate step; with attachToParent true, parent must be non-null because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation runs after any attachment, so a missing id throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works for any view inflated from this layout; rootView must be a ConstraintLayout, otherwise
   * the cast below throws ClassCastException before any child lookup runs.
   */
  @NonNull
  public static ActivityLoginM3uActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup leaves this labeled block with break and falls through to the exception
    // after it; reaching the return inside means every lookup succeeded, and id always holds the
    // id that was sought last.
    missingId: {
      // The root doubles as the background view, so no lookup is made for it and it can never be
      // reported missing.
      ConstraintLayout background = (ConstraintLayout) rootView;

      // Lookups run in this fixed order, so when several ids are absent only the first of them in
      // the sequence is named.
      id = R.id.btn_add_playlist;
      // findChildViewById searches beneath rootView and returns null when no view has the id; the
      // result type comes from the declared variable, so a view of another class under this id
      // throws ClassCastException instead of being reported missing.
      LinearLayout btnAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlaylist == null) {
        break missingId;
      }

      id = R.id.btn_browse_m3u_file;
      LinearLayout btnBrowseM3uFile = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowseM3uFile == null) {
        break missingId;
      }

      id = R.id.btn_list_playlist;
      LinearLayout btnListPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnListPlaylist == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_m3u_file;
      LinearLayout containerM3uFile = ViewBindings.findChildViewById(rootView, id);
      if (containerM3uFile == null) {
        break missingId;
      }

      id = R.id.container_m3u_url;
      LinearLayout containerM3uUrl = ViewBindings.findChildViewById(rootView, id);
      if (containerM3uUrl == null) {
        break missingId;
      }

      id = R.id.et_m3u_file_path;
      EditText etM3uFilePath = ViewBindings.findChildViewById(rootView, id);
      if (etM3uFilePath == null) {
        break missingId;
      }

      id = R.id.et_m3u_url;
      EditText etM3uUrl = ViewBindings.findChildViewById(rootView, id);
      if (etM3uUrl == null) {
        break missingId;
      }

      id = R.id.et_playlist_name;
      EditText etPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistName == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rb_m3u_file;
      RadioButton rbM3uFile = ViewBindings.findChildViewById(rootView, id);
      if (rbM3uFile == null) {
        break missingId;
      }

      id = R.id.rb_m3u_url;
      RadioButton rbM3uUrl = ViewBindings.findChildViewById(rootView, id);
      if (rbM3uUrl == null) {
        break missingId;
      }

      id = R.id.tv_add_playlist;
      TextView tvAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_browse;
      TextView tvBrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowse == null) {
        break missingId;
      }

      id = R.id.tv_file_url_browse;
      TextView tvFileUrlBrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvFileUrlBrowse == null) {
        break missingId;
      }

      id = R.id.tv_list_playlist;
      TextView tvListPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvListPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_m3u_file;
      TextView tvM3uFile = ViewBindings.findChildViewById(rootView, id);
      if (tvM3uFile == null) {
        break missingId;
      }

      id = R.id.tv_m3u_url;
      TextView tvM3uUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvM3uUrl == null) {
        break missingId;
      }

      id = R.id.tv_playlist_name;
      TextView tvPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistName == null) {
        break missingId;
      }

      id = R.id.tv_playlist_type;
      TextView tvPlaylistType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistType == null) {
        break missingId;
      }

      // If this final check passes, every required child has been found and construction can go
      // ahead.
      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held as background.
      return new ActivityLoginM3uActivityBinding((ConstraintLayout) rootView, background,
          btnAddPlaylist, btnBrowseM3uFile, btnListPlaylist, container, containerM3uFile,
          containerM3uUrl, etM3uFilePath, etM3uUrl, etPlaylistName, guidelineBottom, guidelineLeft,
          guidelineRight, guidelineTop, ivLogo, rbM3uFile, rbM3uUrl, tvAddPlaylist, tvBrowse,
          tvFileUrlBrowse, tvListPlaylist, tvM3uFile, tvM3uUrl, tvPlaylistName, tvPlaylistType,
          viewDialogShadow);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, e.g. one ending in id/btn_add_playlist when the first lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need not catch it; it means the inflated layout and this class
    // disagree about which ids exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
