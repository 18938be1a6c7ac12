/*
 * Binds the eleven child views of the custom_layout_edit_epg_source layout: two EditTexts, a
 * SwitchCompat, three LinearLayouts, four TextViews and one untyped View. Both inflate overloads
 * inflate that layout and delegate to bind. bind can also be called alone on a root inflated
 * elsewhere. bind resolves every id in a fixed order and either builds the binding through the
 * private constructor or throws NullPointerException naming the first id it could not find. The
 * binding holds no state beyond these final references, all taken from one view tree.
 */
package com.talvivex.infinitytvboxapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvivex.infinitytvboxapp.R;

public final class CustomLayoutEditEpgSourceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final TextView containerTop;

  @NonNull
  public final EditText etSourceName;

  @NonNull
  public final EditText etSourceUrl;

  @NonNull
  public final SwitchCompat switchDefault;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteSource;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View viewDialogShadow;

  /**
   * Several parameters share a type (three LinearLayouts, four TextViews, two EditTexts), so
   * swapping two arguments in the call from bind would still compile but bind the wrong views.
   */
  private CustomLayoutEditEpgSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnSave,
      @NonNull LinearLayout containerBtn, @NonNull TextView containerTop,
      @NonNull EditText etSourceName, @NonNull EditText etSourceUrl,
      @NonNull SwitchCompat switchDefault, @NonNull TextView tvCancel,
      @NonNull TextView tvDeleteSource, @NonNull TextView tvSave, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.containerBtn = containerBtn;
    this.containerTop = containerTop;
    this.etSourceName = etSourceName;
    this.etSourceUrl = etSourceUrl;
    this.switchDefault = switchDefault;
    this.tvCancel = tvCancel;
    this.tvDeleteSource = tvDeleteSource;
    this.tvSave = tvSave;
    this.viewDialogShadow = viewDialogShadow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutEditEpgSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and the caller
    // must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutEditEpgSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached below by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_layout_edit_epg_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutEditEpgSourceBinding bind(@NonNull View rootView) {
    int id;
    // id records the last lookup, so the error names the first absent view. The order here follows
    // the field names, not the positions of the views in the layout.
    missingId: {
      // Lookups search under rootView only, so R.id.btn_cancel and R.id.tv_cancel can also be used
      // by other layouts without clashing.
      id = R.id.btn_cancel;
      LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_top;
      // container_top is cast to TextView, so the layout must declare it as a TextView or a
      // subclass, such as an EditText.
      TextView containerTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.et_source_name;
      EditText etSourceName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSourceName == null) {
        break missingId;
      }

      id = R.id.et_source_url;
      EditText etSourceUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSourceUrl == null) {
        break missingId;
      }

      id = R.id.switch_default;
      // The cast requires the androidx SwitchCompat class (or a subclass) in the layout; the
      // platform Switch widget would fail here with a ClassCastException.
      SwitchCompat switchDefault = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchDefault == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_source;
      TextView tvDeleteSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSource == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      // There is no cast, so any view type carrying this id is accepted; only its absence fails.
      // Unlike the other ids, this one is camelCase, and it must stay exactly as declared in the
      // layout.
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root element in the layout makes bind
      // throw ClassCastException.
      return new CustomLayoutEditEpgSourceBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          containerBtn, containerTop, etSourceName, etSourceUrl, switchDefault, tvCancel,
          tvDeleteSource, tvSave, viewDialogShadow);
    }
    // Example: if et_source_url is missing, every earlier lookup succeeded, id equals
    // R.id.et_source_url, and the message ends with its full resource name. getResourceName itself
    // throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
