/*
 * Binds the views of the ui_photos_grid layout to typed final fields, so callers do not need their
 * own id lookups. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up ten required
 * children in a fixed order and builds the object only if it finds every one. Otherwise it throws,
 * naming the first id it could not find. Once the object is built its fields never change, and
 * getRoot returns the same root every time.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiPhotosGridBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to this type only after all ten lookups
   * succeed, so a root of another class fails with ClassCastException only when no child is
   * missing.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView uiNoMoreText;

  @NonNull
  public final ImageButton uiPhotoGalleryBtnLargePhotoDelete;

  @NonNull
  public final ImageButton uiPhotoGridBackBtn;

  @NonNull
  public final RelativeLayout uiPhotoGridInformationBar;

  @NonNull
  public final ImageButton uiPhotoGridPhotoBtnNext;

  @NonNull
  public final ImageButton uiPhotoGridPhotoBtnPrev;

  @NonNull
  public final TextView uiPhotoGridPhotoTxtCount;

  @NonNull
  public final TextView uiPhotoGridTextHeading;

  @NonNull
  public final RelativeLayout uiPhotoGridViewTitleBar;

  @NonNull
  public final GridView uiPhotoPhotoGridView;

  /**
   * Stores each view as given and checks none of them. bind is the path that guarantees every
   * argument is non-null, so direct callers of this constructor take on that duty.
   */
  public UiPhotosGridBinding(@NonNull RelativeLayout rootView, @NonNull TextView uiNoMoreText,
      @NonNull ImageButton uiPhotoGalleryBtnLargePhotoDelete,
      @NonNull ImageButton uiPhotoGridBackBtn,
      @NonNull RelativeLayout uiPhotoGridInformationBar,
      @NonNull ImageButton uiPhotoGridPhotoBtnNext,
      @NonNull ImageButton uiPhotoGridPhotoBtnPrev,
      @NonNull TextView uiPhotoGridPhotoTxtCount, @NonNull TextView uiPhotoGridTextHeading,
      @NonNull RelativeLayout uiPhotoGridViewTitleBar,
      @NonNull GridView uiPhotoPhotoGridView) {
    this.rootView = rootView;
    this.uiNoMoreText = uiNoMoreText;
    this.uiPhotoGalleryBtnLargePhotoDelete = uiPhotoGalleryBtnLargePhotoDelete;
    this.uiPhotoGridBackBtn = uiPhotoGridBackBtn;
    this.uiPhotoGridInformationBar = uiPhotoGridInformationBar;
    this.uiPhotoGridPhotoBtnNext = uiPhotoGridPhotoBtnNext;
    this.uiPhotoGridPhotoBtnPrev = uiPhotoGridPhotoBtnPrev;
    this.uiPhotoGridPhotoTxtCount = uiPhotoGridPhotoTxtCount;
    this.uiPhotoGridTextHeading = uiPhotoGridTextHeading;
    this.uiPhotoGridViewTitleBar = uiPhotoGridViewTitleBar;
    this.uiPhotoPhotoGridView = uiPhotoPhotoGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPhotosGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes of the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPhotosGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // for the root from it. Attaching is done by hand below because inflating with attach true
    // would return the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.ui_photos_grid, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated copy of this layout, not only one made by inflate. Each step writes its
   * id into id before searching, so a break leaves id holding the view that failed. Example: if
   * the back button is absent, the text and delete-button checks pass, id becomes
   * ui_photo_grid_back_btn, the search returns null, and the exception names that id. The
   * remaining seven views are never searched.
   */
  @NonNull
  public static UiPhotosGridBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.ui_no_more_text;
      TextView uiNoMoreText = ViewBindings.findChildViewById(rootView, id);
      if (uiNoMoreText == null) {
        break missingId;
      }

      id = R.id.ui_photo_gallery_btn_large_photo_delete;
      ImageButton uiPhotoGalleryBtnLargePhotoDelete = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGalleryBtnLargePhotoDelete == null) {
        break missingId;
      }

      id = R.id.ui_photo_grid_back_btn;
      ImageButton uiPhotoGridBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGridBackBtn == null) {
        break missingId;
      }

      id = R.id.ui_photo_grid_information_bar;
      RelativeLayout uiPhotoGridInformationBar = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGridInformationBar == null) {
        break missingId;
      }

      id = R.id.ui_photo_grid_photo_btn_next;
      ImageButton uiPhotoGridPhotoBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGridPhotoBtnNext == null) {
        break missingId;
      }

      id = R.id.ui_photo_grid_photo_btn_prev;
      ImageButton uiPhotoGridPhotoBtnPrev = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGridPhotoBtnPrev == null) {
        break missingId;
      }

      id = R.id.ui_photo_grid_photo_txt_count;
      TextView uiPhotoGridPhotoTxtCount = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGridPhotoTxtCount == null) {
        break missingId;
      }

      id = R.id.ui_photo_grid_text_heading;
      TextView uiPhotoGridTextHeading = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGridTextHeading == null) {
        break missingId;
      }

      id = R.id.ui_photo_grid_view_title_bar;
      RelativeLayout uiPhotoGridViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoGridViewTitleBar == null) {
        break missingId;
      }

      id = R.id.ui_photo_photoGridView;
      GridView uiPhotoPhotoGridView = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoPhotoGridView == null) {
        break missingId;
      }

      return new UiPhotosGridBinding((RelativeLayout) rootView, uiNoMoreText,
          uiPhotoGalleryBtnLargePhotoDelete, uiPhotoGridBackBtn, uiPhotoGridInformationBar,
          uiPhotoGridPhotoBtnNext, uiPhotoGridPhotoBtnPrev, uiPhotoGridPhotoTxtCount,
          uiPhotoGridTextHeading, uiPhotoGridViewTitleBar, uiPhotoPhotoGridView);
    }
    // Reached only through a break, so id is always the failed lookup. The numeric id is turned
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
