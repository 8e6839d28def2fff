/*
 * Binds a course detail header layout whose LinearLayout root holds nineteen required views: eight
 * TextViews, five Buttons, two ImageButtons, an ImageView, a ProgressBar and two nested
 * LinearLayouts. inflate builds the view tree and passes the root to bind. bind looks up all
 * nineteen by id in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id not found. The binding only keeps references and does no work on the views
 * itself.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiCourseDetailHeaderBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot returns it, and it is the view to add to a container when
   * inflate was not asked to attach.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView uiAudioDetailsCommonSenderName;

  @NonNull
  public final Button uiCourseDetailFragmentBtnBuy;

  @NonNull
  public final ImageButton uiCourseDetailFragmentBtnDelete;

  @NonNull
  public final ImageButton uiCourseDetailFragmentBtnDownload;

  @NonNull
  public final Button uiCourseDetailFragmentBtnResume;

  @NonNull
  public final TextView uiCourseDetailFragmentCompletedDate;

  @NonNull
  public final TextView uiCourseDetailFragmentCreditsToRedeem;

  @NonNull
  public final TextView uiCourseDetailFragmentDesc;

  @NonNull
  public final Button uiCourseDetailFragmentDescToggleBtn;

  /**
   * A nested LinearLayout found by id below the root. The search never matches the root, so this
   * is always a different view from rootView.
   */
  @NonNull
  public final LinearLayout uiCourseDetailFragmentLinear;

  @NonNull
  public final TextView uiCourseDetailFragmentReleaseDate;

  @NonNull
  public final TextView uiCourseDetailFragmentSku;

  @NonNull
  public final TextView uiCourseDetailFragmentTitle;

  @NonNull
  public final LinearLayout uiCourseDetailHeaderLinear;

  @NonNull
  public final ImageView uiCourseDetailHeaderThumb;

  @NonNull
  public final TextView uiCourseDetailPercentage;

  @NonNull
  public final ProgressBar uiCourseDetailProgressBar;

  @NonNull
  public final Button uiCourseDetailPurchaseGiftBtn;

  @NonNull
  public final Button uiCourseDetailSendGiftBtn;

  /**
   * Parameters follow the field order, and bind passes them in that same order. Several neighbours
   * share a type, such as the TextViews and Buttons, so a swap would still compile; any reorder
   * here must be matched at the call in bind.
   */
  public UiCourseDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiAudioDetailsCommonSenderName,
      @NonNull Button uiCourseDetailFragmentBtnBuy,
      @NonNull ImageButton uiCourseDetailFragmentBtnDelete,
      @NonNull ImageButton uiCourseDetailFragmentBtnDownload,
      @NonNull Button uiCourseDetailFragmentBtnResume,
      @NonNull TextView uiCourseDetailFragmentCompletedDate,
      @NonNull TextView uiCourseDetailFragmentCreditsToRedeem,
      @NonNull TextView uiCourseDetailFragmentDesc,
      @NonNull Button uiCourseDetailFragmentDescToggleBtn,
      @NonNull LinearLayout uiCourseDetailFragmentLinear,
      @NonNull TextView uiCourseDetailFragmentReleaseDate,
      @NonNull TextView uiCourseDetailFragmentSku, @NonNull TextView uiCourseDetailFragmentTitle,
      @NonNull LinearLayout uiCourseDetailHeaderLinear,
      @NonNull ImageView uiCourseDetailHeaderThumb, @NonNull TextView uiCourseDetailPercentage,
      @NonNull ProgressBar uiCourseDetailProgressBar,
      @NonNull Button uiCourseDetailPurchaseGiftBtn, @NonNull Button uiCourseDetailSendGiftBtn) {
    this.rootView = rootView;
    this.uiAudioDetailsCommonSenderName = uiAudioDetailsCommonSenderName;
    this.uiCourseDetailFragmentBtnBuy = uiCourseDetailFragmentBtnBuy;
    this.uiCourseDetailFragmentBtnDelete = uiCourseDetailFragmentBtnDelete;
    this.uiCourseDetailFragmentBtnDownload = uiCourseDetailFragmentBtnDownload;
    this.uiCourseDetailFragmentBtnResume = uiCourseDetailFragmentBtnResume;
    this.uiCourseDetailFragmentCompletedDate = uiCourseDetailFragmentCompletedDate;
    this.uiCourseDetailFragmentCreditsToRedeem = uiCourseDetailFragmentCreditsToRedeem;
    this.uiCourseDetailFragmentDesc = uiCourseDetailFragmentDesc;
    this.uiCourseDetailFragmentDescToggleBtn = uiCourseDetailFragmentDescToggleBtn;
    this.uiCourseDetailFragmentLinear = uiCourseDetailFragmentLinear;
    this.uiCourseDetailFragmentReleaseDate = uiCourseDetailFragmentReleaseDate;
    this.uiCourseDetailFragmentSku = uiCourseDetailFragmentSku;
    this.uiCourseDetailFragmentTitle = uiCourseDetailFragmentTitle;
    this.uiCourseDetailHeaderLinear = uiCourseDetailHeaderLinear;
    this.uiCourseDetailHeaderThumb = uiCourseDetailHeaderThumb;
    this.uiCourseDetailPercentage = uiCourseDetailPercentage;
    this.uiCourseDetailProgressBar = uiCourseDetailProgressBar;
    this.uiCourseDetailPurchaseGiftBtn = uiCourseDetailPurchaseGiftBtn;
    this.uiCourseDetailSendGiftBtn = uiCourseDetailSendGiftBtn;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCourseDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container supplies layout params and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCourseDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is done by addView below. So
    // attachToParent true requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.ui_course_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCourseDetailHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order, and the first failure wins. For example,
      // if the layout lacked both the delete button and the thumbnail, the break at the delete
      // check leaves id on the delete id, and the thumbnail is never looked up.
      id = R.id.ui_audio_details_common_sender_name;
      TextView uiAudioDetailsCommonSenderName = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioDetailsCommonSenderName == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_fragment_btn_buy;
      Button uiCourseDetailFragmentBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentBtnBuy == null) {
        break missingId;
      }

      // Both image buttons are required. A layout that leaves one out makes bind throw rather than
      // leaving the field null.
      id = R.id.ui_course_detail_fragment_btn_delete;
      ImageButton uiCourseDetailFragmentBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentBtnDelete == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_fragment_btn_download;
      ImageButton uiCourseDetailFragmentBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentBtnDownload == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_fragment_btn_resume;
      Button uiCourseDetailFragmentBtnResume = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentBtnResume == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_fragment_completed_date;
      TextView uiCourseDetailFragmentCompletedDate = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentCompletedDate == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_fragment_credits_to_redeem;
      TextView uiCourseDetailFragmentCreditsToRedeem = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentCreditsToRedeem == null) {
        break missingId;
      }

      // The description and its toggle button are separate lookups. Removing either one from the
      // layout makes bind throw, even if the other is present.
      id = R.id.ui_course_detail_fragment_desc;
      TextView uiCourseDetailFragmentDesc = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentDesc == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_fragment_desc_toggle_btn;
      Button uiCourseDetailFragmentDescToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentDescToggleBtn == null) {
        break missingId;
      }

      // This lookup is like any other. Views nested inside this layout are still found by their
      // own lookups, since the search covers every descendant of rootView.
      id = R.id.ui_course_detail_fragment_linear;
      LinearLayout uiCourseDetailFragmentLinear = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentLinear == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_fragment_release_date;
      TextView uiCourseDetailFragmentReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentReleaseDate == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_fragment_sku;
      TextView uiCourseDetailFragmentSku = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentSku == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_fragment_title;
      TextView uiCourseDetailFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentTitle == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_header_linear;
      LinearLayout uiCourseDetailHeaderLinear = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailHeaderLinear == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_header_thumb;
      ImageView uiCourseDetailHeaderThumb = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailHeaderThumb == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_percentage;
      TextView uiCourseDetailPercentage = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailPercentage == null) {
        break missingId;
      }

      // The break happens only on null. A view that exists under this id but has a different class
      // fails instead with ClassCastException when the result is assigned to the typed variable.
      id = R.id.ui_course_detail_progress_bar;
      ProgressBar uiCourseDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailProgressBar == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_purchase_gift_btn;
      Button uiCourseDetailPurchaseGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailPurchaseGiftBtn == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all nineteen lookups found a view.
      id = R.id.ui_course_detail_send_gift_btn;
      Button uiCourseDetailSendGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailSendGiftBtn == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; another root type throws ClassCastException here,
      // after every lookup has succeeded.
      return new UiCourseDetailHeaderBinding((LinearLayout) rootView,
          uiAudioDetailsCommonSenderName, uiCourseDetailFragmentBtnBuy,
          uiCourseDetailFragmentBtnDelete, uiCourseDetailFragmentBtnDownload,
          uiCourseDetailFragmentBtnResume, uiCourseDetailFragmentCompletedDate,
          uiCourseDetailFragmentCreditsToRedeem, uiCourseDetailFragmentDesc,
          uiCourseDetailFragmentDescToggleBtn, uiCourseDetailFragmentLinear,
          uiCourseDetailFragmentReleaseDate, uiCourseDetailFragmentSku,
          uiCourseDetailFragmentTitle, uiCourseDetailHeaderLinear, uiCourseDetailHeaderThumb,
          uiCourseDetailPercentage, uiCourseDetailProgressBar, uiCourseDetailPurchaseGiftBtn,
          uiCourseDetailSendGiftBtn);
    }
    // This is reached only through a break, so id holds the first view found missing, e.g.
    // "com.ixrino.basemediaapp:id/ui_course_detail_fragment_sku".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
