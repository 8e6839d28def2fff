/*
 * Binds one cell of the gift home list from ui_gift_home_list_cell: a RelativeLayout root with an
 * image, a next-arrow image and a title text. bind resolves the three children by ID in that order
 * and builds the holder only if all three are present. Otherwise it throws a NullPointerException
 * naming the first one missing. inflate builds the cell and routes it through bind.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiGiftHomeListCellBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView uiGiftHomeListCellImage;

  @NonNull
  public final ImageView uiGiftHomeListCellNextArrow;

  @NonNull
  public final TextView uiGiftHomeListCellTitle;

  public UiGiftHomeListCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView uiGiftHomeListCellImage, @NonNull ImageView uiGiftHomeListCellNextArrow,
      @NonNull TextView uiGiftHomeListCellTitle) {
    this.rootView = rootView;
    this.uiGiftHomeListCellImage = uiGiftHomeListCellImage;
    this.uiGiftHomeListCellNextArrow = uiGiftHomeListCellNextArrow;
    this.uiGiftHomeListCellTitle = uiGiftHomeListCellTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGiftHomeListCellBinding bind(@NonNull View rootView) {
    int id;
    // For example, a cell layout with the image but no arrow or title breaks at the arrow lookup.
    // id then holds ui_gift_home_list_cell_next_arrow, and the title is never searched.
    missingId: {
      id = R.id.ui_gift_home_list_cell_image;
      ImageView uiGiftHomeListCellImage = ViewBindings.findChildViewById(rootView, id);
      if (uiGiftHomeListCellImage == null) {
        break missingId;
      }

      id = R.id.ui_gift_home_list_cell_next_arrow;
      ImageView uiGiftHomeListCellNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (uiGiftHomeListCellNextArrow == null) {
        break missingId;
      }

      id = R.id.ui_gift_home_list_cell_title;
      TextView uiGiftHomeListCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiGiftHomeListCellTitle == null) {
        break missingId;
      }

      // The two ImageView arguments share a type, so the constructor relies on their order, image
      // then arrow, to fill the right fields.
      return new UiGiftHomeListCellBinding((RelativeLayout) rootView, uiGiftHomeListCellImage,
          uiGiftHomeListCellNextArrow, uiGiftHomeListCellTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiGiftHomeListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGiftHomeListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the cell's own root for bind. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.ui_gift_home_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
