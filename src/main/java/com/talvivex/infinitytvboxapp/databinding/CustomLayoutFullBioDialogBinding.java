/*
 * Holds typed references to the views of the full-bio dialog layout: an icon container and title,
 * a person image, a DpadRecyclerView of cast images, a dismiss text, name and bio texts, a
 * more-images heading, and paired title and value texts for aka, birthday, birth place,
 * profession, popularity and adult. inflate turns the layout resource into a view tree and passes
 * its root to bind. bind looks up the twenty children one after another and builds the binding
 * only when all of them exist, so a caller gets either a complete binding or an exception. The
 * root must be a ConstraintLayout, and getRoot returns it.
 */
package com.talvivex.infinitytvboxapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talvivex.infinitytvboxapp.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Instances never change after creation, because every view field is final and set once by the
 * private constructor, which only bind calls after all lookups succeed.
 */
public final class CustomLayoutFullBioDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerIcon;

  @NonNull
  public final TextView containerTitle;

  @NonNull
  public final ShapeableImageView ivPersonIcon;

  /**
   * Looked up like the other children; the binding only holds the reference, and nothing here sets
   * an adapter or layout manager on it.
   */
  @NonNull
  public final DpadRecyclerView rvCastImages;

  @NonNull
  public final TextView tvAdult;

  @NonNull
  public final TextView tvAdultTitle;

  @NonNull
  public final TextView tvAka;

  @NonNull
  public final TextView tvAkaTitle;

  @NonNull
  public final TextView tvBirthPlace;

  @NonNull
  public final TextView tvBirthPlaceTitle;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvMoreImagesTitle;

  @NonNull
  public final TextView tvPersonBio;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvPopularity;

  @NonNull
  public final TextView tvPopularityTitle;

  @NonNull
  public final TextView tvProfession;

  @NonNull
  public final TextView tvProfessionTitle;

  /**
   * Private, so a binding can only come from bind, directly or through inflate. The argument order
   * must match the call at the end of bind, since most parameters share the TextView type and a
   * swapped pair would still compile.
   */
  private CustomLayoutFullBioDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerIcon, @NonNull TextView containerTitle,
      @NonNull ShapeableImageView ivPersonIcon, @NonNull DpadRecyclerView rvCastImages,
      @NonNull TextView tvAdult, @NonNull TextView tvAdultTitle, @NonNull TextView tvAka,
      @NonNull TextView tvAkaTitle, @NonNull TextView tvBirthPlace,
      @NonNull TextView tvBirthPlaceTitle, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayTitle, @NonNull TextView tvDismiss,
      @NonNull TextView tvMoreImagesTitle, @NonNull TextView tvPersonBio,
      @NonNull TextView tvPersonName, @NonNull TextView tvPopularity,
      @NonNull TextView tvPopularityTitle, @NonNull TextView tvProfession,
      @NonNull TextView tvProfessionTitle) {
    this.rootView = rootView;
    this.containerIcon = containerIcon;
    this.containerTitle = containerTitle;
    this.ivPersonIcon = ivPersonIcon;
    this.rvCastImages = rvCastImages;
    this.tvAdult = tvAdult;
    this.tvAdultTitle = tvAdultTitle;
    this.tvAka = tvAka;
    this.tvAkaTitle = tvAkaTitle;
    this.tvBirthPlace = tvBirthPlace;
    this.tvBirthPlaceTitle = tvBirthPlaceTitle;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvDismiss = tvDismiss;
    this.tvMoreImagesTitle = tvMoreImagesTitle;
    this.tvPersonBio = tvPersonBio;
    this.tvPersonName = tvPersonName;
    this.tvPopularity = tvPopularity;
    this.tvPopularityTitle = tvPopularityTitle;
    this.tvProfession = tvProfession;
    this.tvProfessionTitle = tvProfessionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; with a null parent LayoutInflater
   * does not apply the root's layout_* attributes, so the caller must give the root layout params
   * when it adds it somewhere.
   */
  @NonNull
  public static CustomLayoutFullBioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutFullBioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so inflate returns the layout root
    // itself rather than the parent, which is what bind needs; the parent still provides layout
    // params.
    View root = inflater.inflate(R.layout.custom_layout_full_bio_dialog, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutFullBioDialogBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block each lookup first stores its ID in id, and any missing view breaks out
    // to the code after the block, where id names that view; the normal path returns from inside
    // and never gets there.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in the
      // sequence is reported; for example, with both container_title and tv_dismiss missing, the
      // message names container_title.
      id = R.id.container_icon;
      ConstraintLayout containerIcon = ViewBindings.findChildViewById(rootView, id);
      if (containerIcon == null) {
        break missingId;
      }

      id = R.id.container_title;
      TextView containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.iv_person_icon;
      ShapeableImageView ivPersonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonIcon == null) {
        break missingId;
      }

      id = R.id.rv_cast_images;
      DpadRecyclerView rvCastImages = ViewBindings.findChildViewById(rootView, id);
      if (rvCastImages == null) {
        break missingId;
      }

      id = R.id.tv_adult;
      TextView tvAdult = ViewBindings.findChildViewById(rootView, id);
      if (tvAdult == null) {
        break missingId;
      }

      id = R.id.tv_adult_title;
      TextView tvAdultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdultTitle == null) {
        break missingId;
      }

      id = R.id.tv_aka;
      TextView tvAka = ViewBindings.findChildViewById(rootView, id);
      if (tvAka == null) {
        break missingId;
      }

      id = R.id.tv_aka_title;
      TextView tvAkaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAkaTitle == null) {
        break missingId;
      }

      id = R.id.tv_birth_place;
      TextView tvBirthPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthPlace == null) {
        break missingId;
      }

      id = R.id.tv_birth_place_title;
      TextView tvBirthPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthPlaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_title;
      TextView tvBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_more_images_title;
      TextView tvMoreImagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreImagesTitle == null) {
        break missingId;
      }

      id = R.id.tv_person_bio;
      TextView tvPersonBio = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonBio == null) {
        break missingId;
      }

      id = R.id.tv_person_name;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tv_popularity;
      TextView tvPopularity = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularity == null) {
        break missingId;
      }

      id = R.id.tv_popularity_title;
      TextView tvPopularityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularityTitle == null) {
        break missingId;
      }

      id = R.id.tv_profession;
      TextView tvProfession = ViewBindings.findChildViewById(rootView, id);
      if (tvProfession == null) {
        break missingId;
      }

      id = R.id.tv_profession_title;
      TextView tvProfessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfessionTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all twenty lookups have succeeded.
      return new CustomLayoutFullBioDialogBinding((ConstraintLayout) rootView, containerIcon,
          containerTitle, ivPersonIcon, rvCastImages, tvAdult, tvAdultTitle, tvAka, tvAkaTitle,
          tvBirthPlace, tvBirthPlaceTitle, tvBirthday, tvBirthdayTitle, tvDismiss,
          tvMoreImagesTitle, tvPersonBio, tvPersonName, tvPopularity, tvPopularityTitle,
          tvProfession, tvProfessionTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message; the
    // NullPointerException reports a view absent from the layout, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
