/*
 * Holds typed references to the fourteen child views of the ui_video_list_cell_detail layout, nine
 * text views and five image views, under a LinearLayout root. Callers get an instance from
 * inflate, which inflates the layout and optionally adds it to a parent, or from bind on a view
 * that already exists. Both routes build the object only after every child has been found by ID.
 * The fields are public and final, so code holding the binding reads the views directly and they
 * cannot be swapped after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiVideoListCellDetailBinding implements ViewBinding {
  /**
   * Root of the cell; getRoot hands back this same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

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
  public final TextView uiVideoListCellDetailPriceBtn;

  @NonNull
  public final ImageView uiVideoListImage;

  /**
   * Takes the views in the same order bind finds them and does not check them, so calling it
   * directly skips the ID checks bind performs.
   */
  public UiVideoListCellDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiAudioListDateStamp, @NonNull ImageView uiAudioListFavIcon,
      @NonNull ImageView uiAudioListGiftYes, @NonNull TextView uiAudioListMyOwnSku,
      @NonNull ImageView uiAudioListNextArrow, @NonNull TextView uiAudioListRowDis,
      @NonNull TextView uiAudioListRowTitle, @NonNull ImageView uiAudioListSavedPurchased,
      @NonNull TextView uiAudioListSenderName, @NonNull TextView uiAudioListSortDate,
      @NonNull TextView uiAudioListTvCreditsRequired,
      @NonNull TextView uiGiftableContentIndicator,
      @NonNull TextView uiVideoListCellDetailPriceBtn, @NonNull ImageView uiVideoListImage) {
    this.rootView = rootView;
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
    this.uiVideoListCellDetailPriceBtn = uiVideoListCellDetailPriceBtn;
    this.uiVideoListImage = uiVideoListImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVideoListCellDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVideoListCellDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a parent, when given, is used only for the root's layout
    // params, and attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.ui_video_list_cell_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVideoListCellDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fourteen lookups follow in a fixed order; the first that returns null breaks out of this
    // block, leaving id on the failing ID and skipping every later lookup.
    missingId: {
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

      // The channel row layout uses the same ID name, but this lookup is scoped to this rootView,
      // so the two do not clash.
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

      id = R.id.ui_video_list_cell_detail_price_btn;
      TextView uiVideoListCellDetailPriceBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoListCellDetailPriceBtn == null) {
        break missingId;
      }

      // Last lookup; its ID name mixes camel case with underscores, so it must match the layout's
      // id exactly as written.
      id = R.id.ui_videoListImage;
      ImageView uiVideoListImage = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoListImage == null) {
        break missingId;
      }

      // All fourteen views were found; the argument order must match the constructor's parameters,
      // because several neighbours share a type and a swap would still compile.
      return new UiVideoListCellDetailBinding((LinearLayout) rootView, uiAudioListDateStamp,
          uiAudioListFavIcon, uiAudioListGiftYes, uiAudioListMyOwnSku, uiAudioListNextArrow,
          uiAudioListRowDis, uiAudioListRowTitle, uiAudioListSavedPurchased, uiAudioListSenderName,
          uiAudioListSortDate, uiAudioListTvCreditsRequired, uiGiftableContentIndicator,
          uiVideoListCellDetailPriceBtn, uiVideoListImage);
    }
    // Example: if ui_audio_list_sender_name is absent, the first eight lookups succeed, the ninth
    // breaks out with id on that ID, and the exception message ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
