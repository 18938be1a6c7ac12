/*
 * Gives typed, non-null references to the fourteen identified views of the VPN import layout:
 * buttons, two radio buttons, file and URL containers, two text inputs and labels. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each view by ID in a fixed
 * order and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing ID. getRoot returns the root ConstraintLayout.
 */
package com.talvivex.infinitytvboxapp.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvivex.infinitytvboxapp.R;
import com.talvivex.infinitytvboxapp.utils.MyCustomEditText;

/**
 * Typed references to the views of R.layout.activity_import_vpn.
 * Every field is a required view found below the root.
 */
public final class ActivityImportVpnBinding implements ViewBinding {
  /**
   * Private root reference, returned by getRoot. It is cast to ConstraintLayout only after every
   * child lookup succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The back, browse and import controls are TextViews, so the layout must keep TextView or a
   * subclass under these IDs, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnBrowseFile;

  @NonNull
  public final TextView btnImport;

  @NonNull
  public final LinearLayout containerFile;

  @NonNull
  public final LinearLayout containerUrl;

  /**
   * Typed as MyCustomEditText, while etM3uFilePath below is a plain EditText. Each field's type
   * must match the class used in the layout for its ID.
   */
  @NonNull
  public final MyCustomEditText etCertificate;

  @NonNull
  public final EditText etM3uFilePath;

  @NonNull
  public final ImageView ivLogo;

  /**
   * rbFile and rbUrl are looked up as separate required views. Nothing in this class links their
   * checked states.
   */
  @NonNull
  public final RadioButton rbFile;

  @NonNull
  public final RadioButton rbUrl;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvFileUrlBrowse;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final View viewDialogShadow;

  /**
   * Private constructor, reached only from bind after all fourteen views are resolved, so no field
   * is ever null.
   */
  private ActivityImportVpnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull TextView btnBrowseFile,
      @NonNull TextView btnImport, @NonNull LinearLayout containerFile,
      @NonNull LinearLayout containerUrl, @NonNull MyCustomEditText etCertificate,
      @NonNull EditText etM3uFilePath, @NonNull ImageView ivLogo, @NonNull RadioButton rbFile,
      @NonNull RadioButton rbUrl, @NonNull TextView tvFile, @NonNull TextView tvFileUrlBrowse,
      @NonNull TextView tvUrl, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBrowseFile = btnBrowseFile;
    this.btnImport = btnImport;
    this.containerFile = containerFile;
    this.containerUrl = containerUrl;
    this.etCertificate = etCertificate;
    this.etM3uFilePath = etM3uFilePath;
    this.ivLogo = ivLogo;
    this.rbFile = rbFile;
    this.rbUrl = rbUrl;
    this.tvFile = tvFile;
    this.tvFileUrlBrowse = tvFileUrlBrowse;
    this.tvUrl = tvUrl;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportVpnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind casts. Parent,
    // if given, is used only to build layout parameters.
    View root = inflater.inflate(R.layout.activity_import_vpn, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportVpnBinding bind(@NonNull View rootView) {
    // Always holds the ID being looked up, so the error path after the block can report exactly
    // which view was missing.
    int id;
    // Any null lookup breaks out here, skipping all later lookups and the construction.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_browse_file;
      TextView btnBrowseFile = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowseFile == null) {
        break missingId;
      }

      id = R.id.btn_import;
      TextView btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.container_file;
      LinearLayout containerFile = ViewBindings.findChildViewById(rootView, id);
      if (containerFile == null) {
        break missingId;
      }

      id = R.id.container_url;
      LinearLayout containerUrl = ViewBindings.findChildViewById(rootView, id);
      if (containerUrl == null) {
        break missingId;
      }

      id = R.id.et_certificate;
      // The assignment casts the found view to MyCustomEditText. A plain EditText under
      // et_certificate would throw ClassCastException.
      MyCustomEditText etCertificate = ViewBindings.findChildViewById(rootView, id);
      if (etCertificate == null) {
        break missingId;
      }

      id = R.id.et_m3u_file_path;
      EditText etM3uFilePath = ViewBindings.findChildViewById(rootView, id);
      if (etM3uFilePath == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rb_file;
      RadioButton rbFile = ViewBindings.findChildViewById(rootView, id);
      if (rbFile == null) {
        break missingId;
      }

      id = R.id.rb_url;
      RadioButton rbUrl = ViewBindings.findChildViewById(rootView, id);
      if (rbUrl == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_file_url_browse;
      TextView tvFileUrlBrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvFileUrlBrowse == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups are non-null. This is the only point where the root
      // is cast to ConstraintLayout.
      return new ActivityImportVpnBinding((ConstraintLayout) rootView, btnBack, btnBrowseFile,
          btnImport, containerFile, containerUrl, etCertificate, etM3uFilePath, ivLogo, rbFile,
          rbUrl, tvFile, tvFileUrlBrowse, tvUrl, viewDialogShadow);
    }
    // For example, if rb_url is the first absent ID, the message ends with ":id/rb_url". The views
    // after it in the order were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
