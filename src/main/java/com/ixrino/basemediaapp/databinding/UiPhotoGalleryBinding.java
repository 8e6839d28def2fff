/*
 * Binds the photo gallery screen R.layout.ui_photo_gallery: inflate builds the view tree, bind
 * locates the thirteen required children by id, and the constructor stores them with the root in
 * final fields. The root must be a LinearLayout and is exposed both as rootView and as
 * LinearLayout01. The large-photo pager is typed as the app's GalleryViewPager, so the view under
 * that id must be of that class. Any absent child makes bind throw a NullPointerException naming
 * the first missing id, so callers get every view or none.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.views.GalleryViewPager;

public final class UiPhotoGalleryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final ProgressBar photoLoader;

  @NonNull
  public final LinearLayout uiPhotoGalleryBtnHeaderDelete;

  @NonNull
  public final RelativeLayout uiPhotoGalleryBtnHeaderHolder;

  @NonNull
  public final ImageButton uiPhotoGalleryBtnLargePhotoDelete;

  @NonNull
  public final ImageButton uiPhotoGalleryLargePhotoBackBtn;

  @NonNull
  public final RelativeLayout uiPhotoGalleryLargePhotoBar;

  @NonNull
  public final ImageButton uiPhotoGalleryLargePhotoBtnNext;

  @NonNull
  public final ImageButton uiPhotoGalleryLargePhotoBtnPrev;

  @NonNull
  public final GalleryViewPager uiPhotoGalleryLargePhotoGallery;

  @NonNull
  public final RelativeLayout uiPhotoGalleryLargePhotoGalleryAndBarHolder;

  @NonNull
  public final TextView uiPhotoGalleryLargePhotoTxtCount;

  @NonNull
  public final TextView uiPhotoGalleryTextHeading;

  @NonNull
  public final ImageButton uiPhotoGalleryTopHeaderButtonFavorite;

  /**
   * Stores the fifteen references exactly as given, with no lookup or null check; bind is the path
   * that verifies them against one view tree.
   */
  public UiPhotoGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull ProgressBar photoLoader,
      @NonNull LinearLayout uiPhotoGalleryBtnHeaderDelete,
      @NonNull RelativeLayout uiPhotoGalleryBtnHeaderHolder,
      @NonNull ImageButton uiPhotoGalleryBtnLargePhotoDelete,
      @NonNull ImageButton uiPhotoGalleryLargePhotoBackBtn,
      @NonNull RelativeLayout uiPhotoGalleryLargePhotoBar,
      @NonNull ImageButton uiPhotoGalleryLargePhotoBtnNext,
      @NonNull ImageButton uiPhotoGalleryLargePhotoBtnPrev,
      @NonNull GalleryViewPager uiPhotoGalleryLargePhotoGallery,
      @NonNull RelativeLayout uiPhotoGalleryLargePhotoGalleryAndBarHolder,
      @NonNull TextView uiPhotoGalleryLargePhotoTxtCount, @NonNull TextView uiPhotoGalleryTextHeading,
      @NonNull ImageButton uiPhotoGalleryTopHeaderButtonFavorite) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.photoLoader = photoLoader;
    this.uiPhotoGalleryBtnHeaderDelete = uiPhotoGalleryBtnHeaderDelete;
    this.uiPhotoGalleryBtnHeaderHolder = uiPhotoGalleryBtnHeaderHolder;
    this.uiPhotoGalleryBtnLargePhotoDelete = uiPhotoGalleryBtnLargePhotoDelete;
    this.uiPhotoGalleryLargePhotoBackBtn = uiPhotoGalleryLargePhotoBackBtn;
    this.uiPhotoGalleryLargePhotoBar = uiPhotoGalleryLargePhotoBar;
    this.uiPhotoGalleryLargePhotoBtnNext = uiPhotoGalleryLargePhotoBtnNext;
    this.uiPhotoGalleryLargePhotoBtnPrev = uiPhotoGalleryLargePhotoBtnPrev;
    this.uiPhotoGalleryLargePhotoGallery = uiPhotoGalleryLargePhotoGallery;
    this.uiPhotoGalleryLargePhotoGalleryAndBarHolder = uiPhotoGalleryLargePhotoGalleryAndBarHolder;
    this.uiPhotoGalleryLargePhotoTxtCount = uiPhotoGalleryLargePhotoTxtCount;
    this.uiPhotoGalleryTextHeading = uiPhotoGalleryTextHeading;
    this.uiPhotoGalleryTopHeaderButtonFavorite = uiPhotoGalleryTopHeaderButtonFavorite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the XML layout parameters be resolved while
   * still returning the layout root. addView then attaches the root when requested, and parent
   * must not be null when attachToParent is true.
   */
  @NonNull
  public static UiPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPhotoGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The thirteen lookups run in field order, and the first null breaks out with id left at that
    // child. For example, if photo_loader is found but ui_photo_gallery_btn_header_delete is not,
    // the message names the delete header and no later id is tried.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view error.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      id = R.id.photo_loader;
      ProgressBar photoLoader = ViewBindings.findChildViewById(rootView, id);
      if (photoLoader == null) {
        break missingId;
      }

      id = R.id.ui_photo_gallery_btn_header_delete;
      LinearLayout uiPhotoGalleryBtnHeaderDelete = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGalleryBtnHeaderDelete == null) {
        break missingId;
      }

      id = R.id.ui_photo_gallery_btn_header_holder;
      RelativeLayout uiPhotoGalleryBtnHeaderHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGalleryBtnHeaderHolder == null) {
        break missingId;
      }

      id = R.id.ui_photo_gallery_btn_large_photo_delete;
      ImageButton uiPhotoGalleryBtnLargePhotoDelete = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGalleryBtnLargePhotoDelete == null) {
        break missingId;
      }

      id = R.id.ui_photo_gallery_large_photo_back_btn;
      ImageButton uiPhotoGalleryLargePhotoBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGalleryLargePhotoBackBtn == null) {
        break missingId;
      }

      id = R.id.ui_photo_gallery_large_photo_bar;
      RelativeLayout uiPhotoGalleryLargePhotoBar = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGalleryLargePhotoBar == null) {
        break missingId;
      }

      id = R.id.ui_photo_gallery_large_photo_btn_next;
      ImageButton uiPhotoGalleryLargePhotoBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGalleryLargePhotoBtnNext == null) {
        break missingId;
      }

      id = R.id.ui_photo_gallery_large_photo_btn_prev;
      ImageButton uiPhotoGalleryLargePhotoBtnPrev = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGalleryLargePhotoBtnPrev == null) {
        break missingId;
      }

      id = R.id.ui_photo_gallery_large_photo_gallery;
      // The generic lookup returns the view typed by this assignment, so a view of another class
      // under this id throws ClassCastException here rather than breaking to the missing-view
      // message.
      GalleryViewPager uiPhotoGalleryLargePhotoGallery = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGalleryLargePhotoGallery == null) {
        break missingId;
      }

      id = R.id.ui_photo_gallery_large_photo_gallery_and_bar_holder;
      RelativeLayout uiPhotoGalleryLargePhotoGalleryAndBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGalleryLargePhotoGalleryAndBarHolder == null) {
        break missingId;
      }

      id = R.id.ui_photo_gallery_large_photo_txt_count;
      TextView uiPhotoGalleryLargePhotoTxtCount = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGalleryLargePhotoTxtCount == null) {
        break missingId;
      }

      id = R.id.ui_photo_gallery_text_heading;
      TextView uiPhotoGalleryTextHeading = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGalleryTextHeading == null) {
        break missingId;
      }

      id = R.id.ui_photo_gallery_top_header_button_favorite;
      ImageButton uiPhotoGalleryTopHeaderButtonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGalleryTopHeaderButtonFavorite == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and again through LinearLayout01, so getRoot()
      // and LinearLayout01 return the same view.
      return new UiPhotoGalleryBinding((LinearLayout) rootView, LinearLayout01, photoLoader,
          uiPhotoGalleryBtnHeaderDelete, uiPhotoGalleryBtnHeaderHolder,
          uiPhotoGalleryBtnLargePhotoDelete, uiPhotoGalleryLargePhotoBackBtn,
          uiPhotoGalleryLargePhotoBar, uiPhotoGalleryLargePhotoBtnNext,
          uiPhotoGalleryLargePhotoBtnPrev, uiPhotoGalleryLargePhotoGallery,
          uiPhotoGalleryLargePhotoGalleryAndBarHolder, uiPhotoGalleryLargePhotoTxtCount,
          uiPhotoGalleryTextHeading, uiPhotoGalleryTopHeaderButtonFavorite);
    }
    // Reached only by a break. getResourceName turns the int id into package:type/name form, such
    // as com.ixrino.basemediaapp:id/photo_loader, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
