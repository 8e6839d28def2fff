/*
 * Gives typed access to the three required views of the ui_photos_list_row layout under a
 * LinearLayout root. Both inflate methods end in bind. bind looks up the description text, the
 * title text and the image in that order. It either builds the object or throws with the name of
 * the first id it did not find.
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

public final class UiPhotosListRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView uiPhotoListDes;

  @NonNull
  public final TextView uiPhotoListTittle;

  @NonNull
  public final ImageView uiVideoListImage;

  public UiPhotosListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView uiPhotoListDes,
      @NonNull TextView uiPhotoListTittle, @NonNull ImageView uiVideoListImage) {
    this.rootView = rootView;
    this.uiPhotoListDes = uiPhotoListDes;
    this.uiPhotoListTittle = uiPhotoListTittle;
    this.uiVideoListImage = uiVideoListImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPhotosListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPhotosListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params, attaches by hand only if asked, and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.ui_photos_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPhotosListRowBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // A view counts as found at any depth below the root, but the root itself never matches.
    // Example: a row with both texts but no image passes two checks, leaves id at
    // ui_videoListImage, and throws naming it.
    missingId: {
      id = R.id.ui_photo_list_des;
      TextView uiPhotoListDes = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoListDes == null) {
        break missingId;
      }

      id = R.id.ui_photo_list_tittle;
      TextView uiPhotoListTittle = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoListTittle == null) {
        break missingId;
      }

      id = R.id.ui_videoListImage;
      ImageView uiVideoListImage = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoListImage == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so a root of the wrong type that also lacks
      // a child reports the missing child first.
      return new UiPhotosListRowBinding((LinearLayout) rootView, uiPhotoListDes,
          uiPhotoListTittle, uiVideoListImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
