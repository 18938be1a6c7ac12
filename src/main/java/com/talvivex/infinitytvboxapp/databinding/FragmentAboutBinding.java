/*
 * Binds R.layout.fragment_about to a ConstraintLayout root plus eight views below it: two
 * LinearLayouts, four ImageViews and two TextViews. bind looks them up in one pass and either
 * returns a full binding or throws NullPointerException naming the first absent id. The inflate
 * overloads only inflate the layout and pass its root to bind.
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
 * Typed references to the views of R.layout.fragment_about.
 * Every field is a required view found below the root.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnPrivacyPolicy;

  @NonNull
  public final LinearLayout btnTermsAndUsage;

  @NonNull
  public final ImageView ivPrivacyPolicy;

  @NonNull
  public final ImageView ivPrivacyPolicyLink;

  @NonNull
  public final ImageView ivTermsUsage;

  @NonNull
  public final ImageView ivTermsUsageLink;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsUsage;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnPrivacyPolicy, @NonNull LinearLayout btnTermsAndUsage,
      @NonNull ImageView ivPrivacyPolicy, @NonNull ImageView ivPrivacyPolicyLink,
      @NonNull ImageView ivTermsUsage, @NonNull ImageView ivTermsUsageLink,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermsUsage) {
    this.rootView = rootView;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnTermsAndUsage = btnTermsAndUsage;
    this.ivPrivacyPolicy = ivPrivacyPolicy;
    this.ivPrivacyPolicyLink = ivPrivacyPolicyLink;
    this.ivTermsUsage = ivTermsUsage;
    this.ivTermsUsageLink = ivTermsUsageLink;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsUsage = tvTermsUsage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, which bind needs; attaching
    // here would return the parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Holds the id under test; after a break it names the missing view.
    int id;
    missingId: {
      // The order of lookups, not the order of field declarations, decides which id is reported
      // when several are absent; here both follow the same alphabetical order.
      id = R.id.btn_privacy_policy;
      LinearLayout btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_terms_and_usage;
      LinearLayout btnTermsAndUsage = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsAndUsage == null) {
        break missingId;
      }

      id = R.id.iv_privacy_policy;
      ImageView ivPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.iv_privacy_policy_link;
      ImageView ivPrivacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.iv_terms_usage;
      ImageView ivTermsUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivTermsUsage == null) {
        break missingId;
      }

      id = R.id.iv_terms_usage_link;
      ImageView ivTermsUsageLink = ViewBindings.findChildViewById(rootView, id);
      if (ivTermsUsageLink == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_terms_usage;
      TextView tvTermsUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsUsage == null) {
        break missingId;
      }

      // Arguments are positional, and the four ImageView parameters share a type, so their order
      // must match the constructor exactly.
      return new FragmentAboutBinding((ConstraintLayout) rootView, btnPrivacyPolicy,
          btnTermsAndUsage, ivPrivacyPolicy, ivPrivacyPolicyLink, ivTermsUsage, ivTermsUsageLink,
          tvPrivacyPolicy, tvTermsUsage);
    }
    // Example: if only tv_terms_usage is absent, the first seven lookups pass and the message
    // names R.id.tv_terms_usage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
