/*
 * Connects the views of the ui_step_detail_fragment layout to typed fields: one LinearLayout, two
 * buttons, three text views and an image. Callers either inflate the layout here or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each required child by id
 * and builds the binding only when every one is found. If any view is missing, bind throws a
 * NullPointerException naming that view's resource. getRoot hands back the top-level view, which a
 * fragment or activity uses as its content.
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

public final class UiStepDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This holds the same object as rootView, because bind assigns the cast root to both fields
   * rather than looking up a child.
   */
  @NonNull
  public final LinearLayout activityMainHolderBg;

  @NonNull
  public final Button uiStepDetailBtnAction;

  @NonNull
  public final Button uiStepDetailBtnDownload;

  @NonNull
  public final TextView uiStepDetailDesc;

  @NonNull
  public final TextView uiStepDetailReleaseDate;

  @NonNull
  public final TextView uiStepDetailSkuTitle;

  @NonNull
  public final ImageView uiStepDetailThumb;

  /**
   * The constructor stores the views as given and checks nothing, so callers should build
   * instances through bind, which confirms every view exists first.
   */
  public UiStepDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMainHolderBg, @NonNull Button uiStepDetailBtnAction,
      @NonNull Button uiStepDetailBtnDownload, @NonNull TextView uiStepDetailDesc,
      @NonNull TextView uiStepDetailReleaseDate, @NonNull TextView uiStepDetailSkuTitle,
      @NonNull ImageView uiStepDetailThumb) {
    this.rootView = rootView;
    this.activityMainHolderBg = activityMainHolderBg;
    this.uiStepDetailBtnAction = uiStepDetailBtnAction;
    this.uiStepDetailBtnDownload = uiStepDetailBtnDownload;
    this.uiStepDetailDesc = uiStepDetailDesc;
    this.uiStepDetailReleaseDate = uiStepDetailReleaseDate;
    this.uiStepDetailSkuTitle = uiStepDetailSkuTitle;
    this.uiStepDetailThumb = uiStepDetailThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiStepDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiStepDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and attaching happens by hand below, so bind sees the same
    // root either way. Passing parent still lets the root's layout params be built for that
    // container.
    View root = inflater.inflate(R.layout.ui_step_detail_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiStepDetailFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // If the layout's root is not a LinearLayout, this cast throws ClassCastException before any
      // child lookup runs.
      LinearLayout activityMainHolderBg = (LinearLayout) rootView;

      // Lookups run in this order and stop at the first miss. For example, if both the download
      // button and the description are absent, id still holds the download button's id when the
      // block is left, so only that view is reported.
      id = R.id.ui_step_detail_btn_action;
      Button uiStepDetailBtnAction = ViewBindings.findChildViewById(rootView, id);
      if (uiStepDetailBtnAction == null) {
        break missingId;
      }

      id = R.id.ui_step_detail_btn_download;
      Button uiStepDetailBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (uiStepDetailBtnDownload == null) {
        break missingId;
      }

      id = R.id.ui_step_detail_desc;
      TextView uiStepDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (uiStepDetailDesc == null) {
        break missingId;
      }

      id = R.id.ui_step_detail_release_date;
      TextView uiStepDetailReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (uiStepDetailReleaseDate == null) {
        break missingId;
      }

      id = R.id.ui_step_detail_sku_title;
      TextView uiStepDetailSkuTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiStepDetailSkuTitle == null) {
        break missingId;
      }

      id = R.id.ui_step_detail_thumb;
      ImageView uiStepDetailThumb = ViewBindings.findChildViewById(rootView, id);
      if (uiStepDetailThumb == null) {
        break missingId;
      }

      return new UiStepDetailFragmentBinding((LinearLayout) rootView, activityMainHolderBg,
          uiStepDetailBtnAction, uiStepDetailBtnDownload, uiStepDetailDesc,
          uiStepDetailReleaseDate, uiStepDetailSkuTitle, uiStepDetailThumb);
    }
    // This line is reached only through a break, with id set to the view that was not found.
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
