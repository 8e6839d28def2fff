/*
 * Holds typed references to the views of the ui_search layout: a LinearLayout root with a text
 * field, clear and search buttons, and four sort options (A to Z, acquired date, release date,
 * played date), each with its own RelativeLayout, icon and text. Both inflate overloads end in
 * bind, and callers can also pass an already inflated view to bind directly. bind looks up every
 * child by id and builds an instance only when all of them are found. If any is missing it throws
 * instead, so a binding that exists has every field set. The fields are final and set once in the
 * constructor, so a binding never changes which views it points at.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiSearchBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot returns it, and uiSearchHolder refers
   * to this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView aZButton;

  @NonNull
  public final TextView aZHeading;

  @NonNull
  public final ImageView acquiredDateButton;

  @NonNull
  public final TextView acquiredDateHeading;

  @NonNull
  public final ImageView releaseDateButton;

  @NonNull
  public final TextView releaseDateHeading;

  @NonNull
  public final ImageButton uiSearchBtnClear;

  @NonNull
  public final EditText uiSearchEditText;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same instance as
   * rootView.
   */
  @NonNull
  public final LinearLayout uiSearchHolder;

  @NonNull
  public final ImageView uiSearchIvPlayedDateIcon;

  @NonNull
  public final RelativeLayout uiSearchRlAZ;

  @NonNull
  public final RelativeLayout uiSearchRlAcquiredDate;

  @NonNull
  public final RelativeLayout uiSearchRlPlayedDate;

  @NonNull
  public final RelativeLayout uiSearchRlReleaseDate;

  @NonNull
  public final ImageButton uiSearchSearchBtn;

  @NonNull
  public final RelativeLayout uiSearchSortOptions;

  @NonNull
  public final TextView uiSearchTvPlayedDate;

  /**
   * Stores the references without any checks. bind is the path that verifies each view exists
   * before calling this, so a direct caller takes on that check and must pass views from one
   * ui_search hierarchy.
   */
  public UiSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView aZButton,
      @NonNull TextView aZHeading, @NonNull ImageView acquiredDateButton,
      @NonNull TextView acquiredDateHeading, @NonNull ImageView releaseDateButton,
      @NonNull TextView releaseDateHeading, @NonNull ImageButton uiSearchBtnClear,
      @NonNull EditText uiSearchEditText, @NonNull LinearLayout uiSearchHolder,
      @NonNull ImageView uiSearchIvPlayedDateIcon, @NonNull RelativeLayout uiSearchRlAZ,
      @NonNull RelativeLayout uiSearchRlAcquiredDate, @NonNull RelativeLayout uiSearchRlPlayedDate,
      @NonNull RelativeLayout uiSearchRlReleaseDate, @NonNull ImageButton uiSearchSearchBtn,
      @NonNull RelativeLayout uiSearchSortOptions, @NonNull TextView uiSearchTvPlayedDate) {
    this.rootView = rootView;
    this.aZButton = aZButton;
    this.aZHeading = aZHeading;
    this.acquiredDateButton = acquiredDateButton;
    this.acquiredDateHeading = acquiredDateHeading;
    this.releaseDateButton = releaseDateButton;
    this.releaseDateHeading = releaseDateHeading;
    this.uiSearchBtnClear = uiSearchBtnClear;
    this.uiSearchEditText = uiSearchEditText;
    this.uiSearchHolder = uiSearchHolder;
    this.uiSearchIvPlayedDateIcon = uiSearchIvPlayedDateIcon;
    this.uiSearchRlAZ = uiSearchRlAZ;
    this.uiSearchRlAcquiredDate = uiSearchRlAcquiredDate;
    this.uiSearchRlPlayedDate = uiSearchRlPlayedDate;
    this.uiSearchRlReleaseDate = uiSearchRlReleaseDate;
    this.uiSearchSearchBtn = uiSearchSearchBtn;
    this.uiSearchSortOptions = uiSearchSortOptions;
    this.uiSearchTvPlayedDate = uiSearchTvPlayedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached and its root layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which bind needs. Attaching is done separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the fixed order below. If both a_z_heading and ui_search_edit_text are
    // absent, for example, the error names a_z_heading. Reaching the return means all sixteen
    // lookups succeeded.
    missingId: {
      id = R.id.a_z_button;
      // findChildViewById searches the descendants of rootView. A view that exists under this id
      // but has another class fails the assignment with a ClassCastException, not with the
      // missing-view error.
      ImageView aZButton = ViewBindings.findChildViewById(rootView, id);
      if (aZButton == null) {
        break missingId;
      }

      id = R.id.a_z_heading;
      TextView aZHeading = ViewBindings.findChildViewById(rootView, id);
      if (aZHeading == null) {
        break missingId;
      }

      id = R.id.acquired_date_button;
      ImageView acquiredDateButton = ViewBindings.findChildViewById(rootView, id);
      if (acquiredDateButton == null) {
        break missingId;
      }

      id = R.id.acquired_date_heading;
      TextView acquiredDateHeading = ViewBindings.findChildViewById(rootView, id);
      if (acquiredDateHeading == null) {
        break missingId;
      }

      id = R.id.release_date_button;
      ImageView releaseDateButton = ViewBindings.findChildViewById(rootView, id);
      if (releaseDateButton == null) {
        break missingId;
      }

      id = R.id.release_date_heading;
      TextView releaseDateHeading = ViewBindings.findChildViewById(rootView, id);
      if (releaseDateHeading == null) {
        break missingId;
      }

      id = R.id.ui_search_btn_clear;
      ImageButton uiSearchBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchBtnClear == null) {
        break missingId;
      }

      id = R.id.ui_search_edit_text;
      EditText uiSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchEditText == null) {
        break missingId;
      }

      // The root itself serves as the holder, so no lookup or null check is needed. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout uiSearchHolder = (LinearLayout) rootView;

      id = R.id.ui_search_iv_played_date_icon;
      ImageView uiSearchIvPlayedDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchIvPlayedDateIcon == null) {
        break missingId;
      }

      id = R.id.ui_search_rl_a_z;
      RelativeLayout uiSearchRlAZ = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchRlAZ == null) {
        break missingId;
      }

      id = R.id.ui_search_rl_acquired_date;
      RelativeLayout uiSearchRlAcquiredDate = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchRlAcquiredDate == null) {
        break missingId;
      }

      id = R.id.ui_search_rl_played_date;
      RelativeLayout uiSearchRlPlayedDate = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchRlPlayedDate == null) {
        break missingId;
      }

      id = R.id.ui_search_rl_release_date;
      RelativeLayout uiSearchRlReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchRlReleaseDate == null) {
        break missingId;
      }

      id = R.id.ui_search_search_btn;
      ImageButton uiSearchSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchSearchBtn == null) {
        break missingId;
      }

      id = R.id.ui_search_sort_options;
      RelativeLayout uiSearchSortOptions = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchSortOptions == null) {
        break missingId;
      }

      id = R.id.ui_search_tv_played_date;
      TextView uiSearchTvPlayedDate = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchTvPlayedDate == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as uiSearchHolder.
      return new UiSearchBinding((LinearLayout) rootView, aZButton, aZHeading, acquiredDateButton,
          acquiredDateHeading, releaseDateButton, releaseDateHeading, uiSearchBtnClear,
          uiSearchEditText, uiSearchHolder, uiSearchIvPlayedDateIcon, uiSearchRlAZ,
          uiSearchRlAcquiredDate, uiSearchRlPlayedDate, uiSearchRlReleaseDate, uiSearchSearchBtn,
          uiSearchSortOptions, uiSearchTvPlayedDate);
    }
    // getResourceName turns the numeric id back into its "package:type/entry" form for the
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
