/*
 * Binds R.layout.ui_photo_sub_category_gallery, a RelativeLayout root with two ListViews. inflate
 * builds the tree and calls bind, which finds both lists by id. It either returns a binding
 * holding them or throws a NullPointerException naming the first one missing.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiPhotoSubCategoryGalleryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView uiAudiosChannelNoMoreTextList;

  @NonNull
  public final ListView uiPhotoSubCategoryList;

  public UiPhotoSubCategoryGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView uiAudiosChannelNoMoreTextList, @NonNull ListView uiPhotoSubCategoryList) {
    this.rootView = rootView;
    this.uiAudiosChannelNoMoreTextList = uiAudiosChannelNoMoreTextList;
    this.uiPhotoSubCategoryList = uiPhotoSubCategoryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPhotoSubCategoryGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPhotoSubCategoryGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, the returned view is this layout's root, which bind casts to
    // RelativeLayout. addView attaches it afterwards only on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ui_photo_sub_category_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPhotoSubCategoryGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ui_audios_channel_no_more_text_list;
      ListView uiAudiosChannelNoMoreTextList = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelNoMoreTextList == null) {
        break missingId;
      }

      // The id is ui_photo__sub_category_list, written with a double underscore, so the layout
      // must declare exactly that id or bind reports this list missing.
      id = R.id.ui_photo__sub_category_list;
      ListView uiPhotoSubCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoSubCategoryList == null) {
        break missingId;
      }

      // After both lookups succeed, a root of any type other than RelativeLayout fails this cast
      // with ClassCastException.
      return new UiPhotoSubCategoryGalleryBinding((RelativeLayout) rootView,
          uiAudiosChannelNoMoreTextList, uiPhotoSubCategoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
