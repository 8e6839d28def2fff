/*
 * Gives typed, direct access to the views of the ui_videos_details layout, whose root LinearLayout
 * holds thirteen required child views: buttons, text fields, an image and a nested container. The
 * inflate overloads create the tree and pass its root to bind; bind looks up each child in a fixed
 * order and builds the binding only when none is missing. The root is exposed twice, as rootView
 * and as activityMainHolderBg, and both fields refer to the same object. Every field is final and
 * set once in the constructor, so the binding always reflects the single tree it was made from.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiVideosDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than searching for it, so
   * changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout activityMainHolderBg;

  @NonNull
  public final Button uiVideoDetailsBtnPromoDelete;

  @NonNull
  public final Button uiVideoDetailsBtnPurchase;

  @NonNull
  public final Button uiVideoDetailsBtnWatchInstantly;

  @NonNull
  public final TextView uiVideoDetailsCommonReleaseDate;

  @NonNull
  public final TextView uiVideoDetailsCommonSkuTitle;

  @NonNull
  public final LinearLayout uiVideoDetailsContainerAfterPurchase;

  @NonNull
  public final TextView uiVideoDetailsDesc;

  @NonNull
  public final Button uiVideoDetailsDownloadBtn;

  @NonNull
  public final TextView uiVideoDetailsLength;

  @NonNull
  public final ImageView uiVideoDetailsMediaIcon;

  @NonNull
  public final Button uiVideoDetailsPurchaseGiftBtn;

  @NonNull
  public final Button uiVideoDetailsSendGiftBtn;

  @NonNull
  public final TextView uiVideoDetailsTvCreditsToRedeem;

  /**
   * Stores the views bind has resolved without checking them. A direct caller must pass the same
   * LinearLayout for rootView and activityMainHolderBg to match what bind produces.
   */
  public UiVideosDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMainHolderBg,
      @NonNull Button uiVideoDetailsBtnPromoDelete, @NonNull Button uiVideoDetailsBtnPurchase,
      @NonNull Button uiVideoDetailsBtnWatchInstantly,
      @NonNull TextView uiVideoDetailsCommonReleaseDate,
      @NonNull TextView uiVideoDetailsCommonSkuTitle,
      @NonNull LinearLayout uiVideoDetailsContainerAfterPurchase,
      @NonNull TextView uiVideoDetailsDesc, @NonNull Button uiVideoDetailsDownloadBtn,
      @NonNull TextView uiVideoDetailsLength, @NonNull ImageView uiVideoDetailsMediaIcon,
      @NonNull Button uiVideoDetailsPurchaseGiftBtn, @NonNull Button uiVideoDetailsSendGiftBtn,
      @NonNull TextView uiVideoDetailsTvCreditsToRedeem) {
    this.rootView = rootView;
    this.activityMainHolderBg = activityMainHolderBg;
    this.uiVideoDetailsBtnPromoDelete = uiVideoDetailsBtnPromoDelete;
    this.uiVideoDetailsBtnPurchase = uiVideoDetailsBtnPurchase;
    this.uiVideoDetailsBtnWatchInstantly = uiVideoDetailsBtnWatchInstantly;
    this.uiVideoDetailsCommonReleaseDate = uiVideoDetailsCommonReleaseDate;
    this.uiVideoDetailsCommonSkuTitle = uiVideoDetailsCommonSkuTitle;
    this.uiVideoDetailsContainerAfterPurchase = uiVideoDetailsContainerAfterPurchase;
    this.uiVideoDetailsDesc = uiVideoDetailsDesc;
    this.uiVideoDetailsDownloadBtn = uiVideoDetailsDownloadBtn;
    this.uiVideoDetailsLength = uiVideoDetailsLength;
    this.uiVideoDetailsMediaIcon = uiVideoDetailsMediaIcon;
    this.uiVideoDetailsPurchaseGiftBtn = uiVideoDetailsPurchaseGiftBtn;
    this.uiVideoDetailsSendGiftBtn = uiVideoDetailsSendGiftBtn;
    this.uiVideoDetailsTvCreditsToRedeem = uiVideoDetailsTvCreditsToRedeem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVideosDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied against a
    // container and the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVideosDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so parent is used only for layout
    // parameters; the manual addView below attaches the view and still returns the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.ui_videos_details, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVideosDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    missingId: {
      // The root is reused rather than looked up because findChildViewById searches only below the
      // given view and never returns the view itself. This cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout activityMainHolderBg = (LinearLayout) rootView;

      // Only the earliest missing view is reported, because the lookups stop at the first miss. If
      // the layout lacks both the purchase button and the description, the exception names
      // ui_video_details_btn_purchase and the description is never searched.
      id = R.id.ui_video_details_btn_promo_delete;
      Button uiVideoDetailsBtnPromoDelete = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoDetailsBtnPromoDelete == null) {
        break missingId;
      }

      id = R.id.ui_video_details_btn_purchase;
      Button uiVideoDetailsBtnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoDetailsBtnPurchase == null) {
        break missingId;
      }

      id = R.id.ui_video_details_btn_watch_instantly;
      Button uiVideoDetailsBtnWatchInstantly = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoDetailsBtnWatchInstantly == null) {
        break missingId;
      }

      id = R.id.ui_video_details_common_release_date;
      TextView uiVideoDetailsCommonReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoDetailsCommonReleaseDate == null) {
        break missingId;
      }

      id = R.id.ui_video_details_common_sku_title;
      TextView uiVideoDetailsCommonSkuTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoDetailsCommonSkuTitle == null) {
        break missingId;
      }

      id = R.id.ui_video_details_container_after_purchase;
      // This container is found as a descendant of the root, so it is a different LinearLayout
      // object from rootView and activityMainHolderBg.
      LinearLayout uiVideoDetailsContainerAfterPurchase = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoDetailsContainerAfterPurchase == null) {
        break missingId;
      }

      id = R.id.ui_video_details_desc;
      TextView uiVideoDetailsDesc = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoDetailsDesc == null) {
        break missingId;
      }

      id = R.id.ui_video_details_downloadBtn;
      Button uiVideoDetailsDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoDetailsDownloadBtn == null) {
        break missingId;
      }

      id = R.id.ui_video_details_length;
      TextView uiVideoDetailsLength = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoDetailsLength == null) {
        break missingId;
      }

      id = R.id.ui_video_details_mediaIcon;
      ImageView uiVideoDetailsMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoDetailsMediaIcon == null) {
        break missingId;
      }

      id = R.id.ui_video_details_purchase_gift_btn;
      Button uiVideoDetailsPurchaseGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoDetailsPurchaseGiftBtn == null) {
        break missingId;
      }

      id = R.id.ui_video_details_send_gift_btn;
      Button uiVideoDetailsSendGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoDetailsSendGiftBtn == null) {
        break missingId;
      }

      id = R.id.ui_video_details_tv_credits_to_redeem;
      TextView uiVideoDetailsTvCreditsToRedeem = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoDetailsTvCreditsToRedeem == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is passed as both rootView and
      // activityMainHolderBg, which keeps the two fields pointing at one view.
      return new UiVideosDetailsBinding((LinearLayout) rootView, activityMainHolderBg,
          uiVideoDetailsBtnPromoDelete, uiVideoDetailsBtnPurchase, uiVideoDetailsBtnWatchInstantly,
          uiVideoDetailsCommonReleaseDate, uiVideoDetailsCommonSkuTitle,
          uiVideoDetailsContainerAfterPurchase, uiVideoDetailsDesc, uiVideoDetailsDownloadBtn,
          uiVideoDetailsLength, uiVideoDetailsMediaIcon, uiVideoDetailsPurchaseGiftBtn,
          uiVideoDetailsSendGiftBtn, uiVideoDetailsTvCreditsToRedeem);
    }
    // getResourceName converts the id left by the failed step into a package:id/entry name, which
    // the exception message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
