/*
 * Wraps the inflated ui_course_step_cell layout, whose root is a LinearLayout, and holds its nine
 * child views as final fields so callers can read them without looking them up again. Either
 * inflate overload builds the view tree from the layout resource and hands the root to bind. bind
 * finds each child by id, casts the root and calls the constructor, and it can also be called
 * directly on a row view inflated elsewhere. If any lookup finds nothing, binding stops and a
 * NullPointerException names the resource id that was missing.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiCourseStepCellBinding implements ViewBinding {
  /**
   * This is the object getRoot returns; bind fills it by casting the view it was given, not by an
   * id lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout uiCourseStepCellInfo;

  @NonNull
  public final Button uiStepListRowAction;

  @NonNull
  public final ImageView uiStepListRowCompleteIndicator;

  @NonNull
  public final TextView uiStepListRowDesc;

  @NonNull
  public final Button uiStepListRowDownload;

  @NonNull
  public final TextView uiStepListRowSku;

  @NonNull
  public final ImageView uiStepListRowThumb;

  @NonNull
  public final RelativeLayout uiStepListRowThumbRel;

  @NonNull
  public final TextView uiStepListRowTitle;

  /**
   * Stores the views as given, with no checks of its own; bind only calls this after every lookup
   * has returned a non-null view.
   */
  public UiCourseStepCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout uiCourseStepCellInfo, @NonNull Button uiStepListRowAction,
      @NonNull ImageView uiStepListRowCompleteIndicator, @NonNull TextView uiStepListRowDesc,
      @NonNull Button uiStepListRowDownload, @NonNull TextView uiStepListRowSku,
      @NonNull ImageView uiStepListRowThumb, @NonNull RelativeLayout uiStepListRowThumbRel,
      @NonNull TextView uiStepListRowTitle) {
    this.rootView = rootView;
    this.uiCourseStepCellInfo = uiCourseStepCellInfo;
    this.uiStepListRowAction = uiStepListRowAction;
    this.uiStepListRowCompleteIndicator = uiStepListRowCompleteIndicator;
    this.uiStepListRowDesc = uiStepListRowDesc;
    this.uiStepListRowDownload = uiStepListRowDownload;
    this.uiStepListRowSku = uiStepListRowSku;
    this.uiStepListRowThumb = uiStepListRowThumb;
    this.uiStepListRowThumbRel = uiStepListRowThumbRel;
    this.uiStepListRowTitle = uiStepListRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCourseStepCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params from the XML are not applied and the root is not
    // attached anywhere, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCourseStepCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while a non-null parent still supplies layout
    // params for the root; attaching happens by hand below, so bind receives the same root either
    // way.
    View root = inflater.inflate(R.layout.ui_course_step_cell, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCourseStepCellBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // The labeled block is left at the first missing view, and lookups run in field order; if both
    // the description and the title were absent, the description's id (the fourth lookup) is the
    // one reported.
    missingId: {
      id = R.id.ui_course_step_cell_info;
      // findChildViewById searches inside the root's children rather than matching the root
      // itself, so each of these ids must belong to a descendant.
      LinearLayout uiCourseStepCellInfo = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseStepCellInfo == null) {
        break missingId;
      }

      id = R.id.ui_step_list_row_action;
      Button uiStepListRowAction = ViewBindings.findChildViewById(rootView, id);
      if (uiStepListRowAction == null) {
        break missingId;
      }

      id = R.id.ui_step_list_row_complete_indicator;
      ImageView uiStepListRowCompleteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (uiStepListRowCompleteIndicator == null) {
        break missingId;
      }

      id = R.id.ui_step_list_row_desc;
      TextView uiStepListRowDesc = ViewBindings.findChildViewById(rootView, id);
      if (uiStepListRowDesc == null) {
        break missingId;
      }

      id = R.id.ui_step_list_row_download;
      Button uiStepListRowDownload = ViewBindings.findChildViewById(rootView, id);
      if (uiStepListRowDownload == null) {
        break missingId;
      }

      id = R.id.ui_step_list_row_sku;
      TextView uiStepListRowSku = ViewBindings.findChildViewById(rootView, id);
      if (uiStepListRowSku == null) {
        break missingId;
      }

      id = R.id.ui_step_list_row_thumb;
      ImageView uiStepListRowThumb = ViewBindings.findChildViewById(rootView, id);
      if (uiStepListRowThumb == null) {
        break missingId;
      }

      id = R.id.ui_step_list_row_thumb_rel;
      RelativeLayout uiStepListRowThumbRel = ViewBindings.findChildViewById(rootView, id);
      if (uiStepListRowThumbRel == null) {
        break missingId;
      }

      id = R.id.ui_step_list_row_title;
      TextView uiStepListRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiStepListRowTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // view passed in is not a LinearLayout.
      return new UiCourseStepCellBinding((LinearLayout) rootView, uiCourseStepCellInfo,
          uiStepListRowAction, uiStepListRowCompleteIndicator, uiStepListRowDesc,
          uiStepListRowDownload, uiStepListRowSku, uiStepListRowThumb, uiStepListRowThumbRel,
          uiStepListRowTitle);
    }
    // getResourceName turns the stored int into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
