/*
 * Holds typed references to the views of the ui_audio_list_cell_detail layout: a LinearLayout root
 * plus seventeen children, made up of one Button, nine TextViews, one nested LinearLayout, five
 * ImageViews and one CheckBox. Both inflate methods build the view tree from the layout resource
 * and pass it to bind. bind can also wrap a tree inflated elsewhere. It looks up every child by id
 * in a fixed order and calls the constructor only when all of them resolve, so a binding returned
 * by bind or inflate never holds a null view.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiAudioListCellDetailBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns; bind obtains it by casting the view it
   * was given, so it is the same object the caller passed in or that inflate created.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button uiActivityQuantityDisplay;

  @NonNull
  public final TextView uiAudioListAudioPriceBtn;

  /**
   * bind finds every child, this container included, by searching from rootView, so moving a view
   * into or out of this container does not change how it is found.
   */
  @NonNull
  public final LinearLayout uiAudioListCellDetailInfoContainer;

  @NonNull
  public final TextView uiAudioListDateStamp;

  @NonNull
  public final ImageView uiAudioListFavIcon;

  @NonNull
  public final ImageView uiAudioListGiftYes;

  @NonNull
  public final TextView uiAudioListMyOwnSku;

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
  public final TextView uiAudioListSortDate;

  @NonNull
  public final TextView uiAudioListTvCreditsRequired;

  @NonNull
  public final TextView uiGiftableContentIndicator;

  @NonNull
  public final CheckBox uiSendGiftListCellCheckBox;

  @NonNull
  public final ImageView uiVideoListImage;

  public UiAudioListCellDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button uiActivityQuantityDisplay, @NonNull TextView uiAudioListAudioPriceBtn,
      @NonNull LinearLayout uiAudioListCellDetailInfoContainer,
      @NonNull TextView uiAudioListDateStamp, @NonNull ImageView uiAudioListFavIcon,
      @NonNull ImageView uiAudioListGiftYes, @NonNull TextView uiAudioListMyOwnSku,
      @NonNull ImageView uiAudioListNextArrow, @NonNull TextView uiAudioListRowDis,
      @NonNull TextView uiAudioListRowTitle, @NonNull ImageView uiAudioListSavedPurchased,
      @NonNull TextView uiAudioListSenderName, @NonNull TextView uiAudioListSortDate,
      @NonNull TextView uiAudioListTvCreditsRequired, @NonNull TextView uiGiftableContentIndicator,
      @NonNull CheckBox uiSendGiftListCellCheckBox, @NonNull ImageView uiVideoListImage) {
    this.rootView = rootView;
    this.uiActivityQuantityDisplay = uiActivityQuantityDisplay;
    this.uiAudioListAudioPriceBtn = uiAudioListAudioPriceBtn;
    this.uiAudioListCellDetailInfoContainer = uiAudioListCellDetailInfoContainer;
    this.uiAudioListDateStamp = uiAudioListDateStamp;
    this.uiAudioListFavIcon = uiAudioListFavIcon;
    this.uiAudioListGiftYes = uiAudioListGiftYes;
    this.uiAudioListMyOwnSku = uiAudioListMyOwnSku;
    this.uiAudioListNextArrow = uiAudioListNextArrow;
    this.uiAudioListRowDis = uiAudioListRowDis;
    this.uiAudioListRowTitle = uiAudioListRowTitle;
    this.uiAudioListSavedPurchased = uiAudioListSavedPurchased;
    this.uiAudioListSenderName = uiAudioListSenderName;
    this.uiAudioListSortDate = uiAudioListSortDate;
    this.uiAudioListTvCreditsRequired = uiAudioListTvCreditsRequired;
    this.uiGiftableContentIndicator = uiGiftableContentIndicator;
    this.uiSendGiftListCellCheckBox = uiSendGiftListCellCheckBox;
    this.uiVideoListImage = uiVideoListImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAudioListCellDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters cannot be resolved against a container; use
    // the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAudioListCellDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so it returns the layout's own root rather
    // than the parent it would return after attaching; parent is still passed so the root's layout
    // parameters are built for it.
    View root = inflater.inflate(R.layout.ui_audio_list_cell_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing child throws with the root already
    // attached to parent.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout at the top of this layout, not a parent that contains it.
   */
  @NonNull
  public static UiAudioListCellDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // id always holds the last id looked up, so a break leaves it at the first view in this order
    // that was not found; ids after it are never checked.
    missingId: {
      id = R.id.ui_activity_quantity_display;
      // The lookup result is assigned to a typed local, so a view that has this id but a different
      // class fails with ClassCastException rather than the missing-view error.
      Button uiActivityQuantityDisplay = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityQuantityDisplay == null) {
        break missingId;
      }

      id = R.id.ui_audio_list_audio_price_btn;
      TextView uiAudioListAudioPriceBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListAudioPriceBtn == null) {
        break missingId;
      }

      id = R.id.ui_audio_list_cell_detail_info_container;
      LinearLayout uiAudioListCellDetailInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListCellDetailInfoContainer == null) {
        break missingId;
      }

      id = R.id.ui_audio_list_date_stamp;
      TextView uiAudioListDateStamp = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListDateStamp == null) {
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

      id = R.id.ui_audio_list_my_own_sku;
      TextView uiAudioListMyOwnSku = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListMyOwnSku == null) {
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

      id = R.id.ui_audio_list_sort_date;
      TextView uiAudioListSortDate = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListSortDate == null) {
        break missingId;
      }

      id = R.id.ui_audio_list_tv_credits_required;
      TextView uiAudioListTvCreditsRequired = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListTvCreditsRequired == null) {
        break missingId;
      }

      id = R.id.ui_giftable_content_indicator;
      TextView uiGiftableContentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (uiGiftableContentIndicator == null) {
        break missingId;
      }

      id = R.id.ui_send_gift_list_cell_checkBox;
      CheckBox uiSendGiftListCellCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (uiSendGiftListCellCheckBox == null) {
        break missingId;
      }

      id = R.id.ui_videoListImage;
      ImageView uiVideoListImage = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoListImage == null) {
        break missingId;
      }

      // The root cast runs only after all seventeen lookups succeed, so a root that is not a
      // LinearLayout surfaces as ClassCastException only when every child exists.
      return new UiAudioListCellDetailBinding((LinearLayout) rootView,
          uiActivityQuantityDisplay, uiAudioListAudioPriceBtn, uiAudioListCellDetailInfoContainer,
          uiAudioListDateStamp, uiAudioListFavIcon, uiAudioListGiftYes, uiAudioListMyOwnSku,
          uiAudioListNextArrow, uiAudioListRowDis, uiAudioListRowTitle, uiAudioListSavedPurchased,
          uiAudioListSenderName, uiAudioListSortDate, uiAudioListTvCreditsRequired,
          uiGiftableContentIndicator, uiSendGiftListCellCheckBox, uiVideoListImage);
    }
    // Example: if ui_audio_list_fav_icon is absent, the first four lookups succeed, the fifth
    // breaks with id still set to the fav icon id, and getResourceName yields its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
