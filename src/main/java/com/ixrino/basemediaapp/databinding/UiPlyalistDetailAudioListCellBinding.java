/*
 * Holds typed references to the views of the ui_plyalist_detail_audio_list_cell layout, so callers
 * can reach each view without repeated id lookups. Both inflate overloads build the layout and
 * pass its root to bind. bind can also be called directly on a view inflated elsewhere, such as a
 * recycled list row. It looks up each required child by id and hands them all to the constructor,
 * or throws if one is absent, so a binding is never returned partly filled.
 */
package com.ixrino.basemediaapp.databinding;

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

import com.ixrino.basemediaapp.R;

public final class UiPlyalistDetailAudioListCellBinding implements ViewBinding {
  /**
   * Refers to the same object as audioListRowGrabber, because bind passes the root view for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not found by id: bind casts the root view itself into this field, so the layout's root must be
   * a ConstraintLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout audioListRowGrabber;

  @NonNull
  public final ImageView bundleAudioIndicator;

  @NonNull
  public final LinearLayout thumbnailSection;

  @NonNull
  public final TextView uiAudioListAudioPriceBtn;

  @NonNull
  public final ImageView uiAudioListFavIcon;

  @NonNull
  public final ImageView uiAudioListGiftYes;

  @NonNull
  public final ImageView uiAudioListNextArrow;

  @NonNull
  public final TextView uiAudioListRowDis;

  @NonNull
  public final TextView uiAudioListRowTitle;

  @NonNull
  public final ImageView uiAudioListSavedPurchased;

  @NonNull
  public final TextView uiAudioListSenderName;

  @NonNull
  public final ImageView uiPlaylistAudioRowImageDelete;

  @NonNull
  public final ImageView uiPlaylistAudioRowImageGraber;

  @NonNull
  public final ImageView uiPlaylistAudioRowImageThumb;

  /**
   * Stores the views exactly as given; bind, the usual caller, has already checked that each
   * looked-up view is non-null.
   */
  public UiPlyalistDetailAudioListCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioListRowGrabber, @NonNull ImageView bundleAudioIndicator,
      @NonNull LinearLayout thumbnailSection, @NonNull TextView uiAudioListAudioPriceBtn,
      @NonNull ImageView uiAudioListFavIcon, @NonNull ImageView uiAudioListGiftYes,
      @NonNull ImageView uiAudioListNextArrow, @NonNull TextView uiAudioListRowDis,
      @NonNull TextView uiAudioListRowTitle, @NonNull ImageView uiAudioListSavedPurchased,
      @NonNull TextView uiAudioListSenderName, @NonNull ImageView uiPlaylistAudioRowImageDelete,
      @NonNull ImageView uiPlaylistAudioRowImageGraber,
      @NonNull ImageView uiPlaylistAudioRowImageThumb) {
    this.rootView = rootView;
    this.audioListRowGrabber = audioListRowGrabber;
    this.bundleAudioIndicator = bundleAudioIndicator;
    this.thumbnailSection = thumbnailSection;
    this.uiAudioListAudioPriceBtn = uiAudioListAudioPriceBtn;
    this.uiAudioListFavIcon = uiAudioListFavIcon;
    this.uiAudioListGiftYes = uiAudioListGiftYes;
    this.uiAudioListNextArrow = uiAudioListNextArrow;
    this.uiAudioListRowDis = uiAudioListRowDis;
    this.uiAudioListRowTitle = uiAudioListRowTitle;
    this.uiAudioListSavedPurchased = uiAudioListSavedPurchased;
    this.uiAudioListSenderName = uiAudioListSenderName;
    this.uiPlaylistAudioRowImageDelete = uiPlaylistAudioRowImageDelete;
    this.uiPlaylistAudioRowImageGraber = uiPlaylistAudioRowImageGraber;
    this.uiPlaylistAudioRowImageThumb = uiPlaylistAudioRowImageThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static UiPlyalistDetailAudioListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPlyalistDetailAudioListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs; passing true would
    // make the inflater return the parent instead, while the parent still supplies layout params
    // here.
    View root = inflater.inflate(R.layout.ui_plyalist_detail_audio_list_cell, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPlyalistDetailAudioListCellBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      // The root is taken directly because ViewBindings.findChildViewById skips the view it is
      // given and searches only its descendants.
      ConstraintLayout audioListRowGrabber = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.bundle_audio_indicator;
      ImageView bundleAudioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bundleAudioIndicator == null) {
        break missingId;
      }

      id = R.id.thumbnail_section;
      LinearLayout thumbnailSection = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailSection == null) {
        break missingId;
      }

      id = R.id.ui_audio_list_audio_price_btn;
      TextView uiAudioListAudioPriceBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListAudioPriceBtn == null) {
        break missingId;
      }

      id = R.id.ui_audio_list_fav_icon;
      ImageView uiAudioListFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListFavIcon == null) {
        break missingId;
      }

      id = R.id.ui_audio_list_gift_yes;
      ImageView uiAudioListGiftYes = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListGiftYes == null) {
        break missingId;
      }

      id = R.id.ui_audio_list_next_arrow;
      ImageView uiAudioListNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListNextArrow == null) {
        break missingId;
      }

      id = R.id.ui_audio_list_row_dis;
      TextView uiAudioListRowDis = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListRowDis == null) {
        break missingId;
      }

      id = R.id.ui_audio_list_row_title;
      TextView uiAudioListRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListRowTitle == null) {
        break missingId;
      }

      id = R.id.ui_audio_list_saved_purchased;
      ImageView uiAudioListSavedPurchased = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListSavedPurchased == null) {
        break missingId;
      }

      id = R.id.ui_audio_list_sender_name;
      TextView uiAudioListSenderName = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListSenderName == null) {
        break missingId;
      }

      id = R.id.ui_playlist_audio_row_image_delete;
      ImageView uiPlaylistAudioRowImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistAudioRowImageDelete == null) {
        break missingId;
      }

      id = R.id.ui_playlist_audio_row_image_graber;
      ImageView uiPlaylistAudioRowImageGraber = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistAudioRowImageGraber == null) {
        break missingId;
      }

      id = R.id.ui_playlist_audio_row_image_thumb;
      ImageView uiPlaylistAudioRowImageThumb = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistAudioRowImageThumb == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups succeeded.
      return new UiPlyalistDetailAudioListCellBinding((ConstraintLayout) rootView,
          audioListRowGrabber, bundleAudioIndicator, thumbnailSection, uiAudioListAudioPriceBtn,
          uiAudioListFavIcon, uiAudioListGiftYes, uiAudioListNextArrow, uiAudioListRowDis,
          uiAudioListRowTitle, uiAudioListSavedPurchased, uiAudioListSenderName,
          uiPlaylistAudioRowImageDelete, uiPlaylistAudioRowImageGraber, uiPlaylistAudioRowImageThumb);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing price button
    // is reported by the name ui_audio_list_audio_price_btn rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
