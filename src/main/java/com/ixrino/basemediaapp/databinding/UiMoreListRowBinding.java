/*
 * Binds the list-row layout R.layout.ui_more_list_row, whose root is a LinearLayout holding two
 * images and a text view. inflate builds the row and calls bind, which requires all three children
 * by id and throws a NullPointerException naming the first missing one.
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

public final class UiMoreListRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView uiMoreListNextArrow;

  @NonNull
  public final ImageView uiMoreListRowImg;

  @NonNull
  public final TextView uiMoreListRowText;

  public UiMoreListRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView uiMoreListNextArrow, @NonNull ImageView uiMoreListRowImg,
      @NonNull TextView uiMoreListRowText) {
    this.rootView = rootView;
    this.uiMoreListNextArrow = uiMoreListNextArrow;
    this.uiMoreListRowImg = uiMoreListRowImg;
    this.uiMoreListRowText = uiMoreListRowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMoreListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMoreListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view stays the row's own root even when parent is given, and the
    // optional addView afterwards does the attaching. Because of that addView, a null parent works
    // only with attachToParent false.
    View root = inflater.inflate(R.layout.ui_more_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMoreListRowBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Children are checked in a fixed order: next arrow, image, then text. The first null ends the
    // block with id set to that child, so each call reports only one missing view.
    missingId: {
      id = R.id.ui_more_list_next_arrow;
      ImageView uiMoreListNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (uiMoreListNextArrow == null) {
        break missingId;
      }

      id = R.id.ui_more_list_row_img;
      ImageView uiMoreListRowImg = ViewBindings.findChildViewById(rootView, id);
      if (uiMoreListRowImg == null) {
        break missingId;
      }

      id = R.id.ui_more_list_row_text;
      TextView uiMoreListRowText = ViewBindings.findChildViewById(rootView, id);
      if (uiMoreListRowText == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new UiMoreListRowBinding((LinearLayout) rootView, uiMoreListNextArrow, uiMoreListRowImg,
          uiMoreListRowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
