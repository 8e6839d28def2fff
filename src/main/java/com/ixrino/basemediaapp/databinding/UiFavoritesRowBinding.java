/*
 * Binds one row of the favorites list: a LinearLayout root with an ImageView and a TextView found
 * by ID. bind checks that both children exist before it builds the holder. inflate creates the row
 * from ui_favorites_row and routes it through bind, so both paths apply the same checks.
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

public final class UiFavoritesRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView uiFavListRowImg;

  @NonNull
  public final TextView uiFavListRowText;

  public UiFavoritesRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView uiFavListRowImg,
      @NonNull TextView uiFavListRowText) {
    this.rootView = rootView;
    this.uiFavListRowImg = uiFavListRowImg;
    this.uiFavListRowText = uiFavListRowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFavoritesRowBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the text, so when both are absent the error names
    // ui_fav_list_row_img.
    missingId: {
      id = R.id.ui_fav_list_row_img;
      ImageView uiFavListRowImg = ViewBindings.findChildViewById(rootView, id);
      if (uiFavListRowImg == null) {
        break missingId;
      }

      id = R.id.ui_fav_list_row_text;
      TextView uiFavListRowText = ViewBindings.findChildViewById(rootView, id);
      if (uiFavListRowText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-ID error.
      return new UiFavoritesRowBinding((LinearLayout) rootView, uiFavListRowImg, uiFavListRowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiFavoritesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFavoritesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the row's own root rather than parent, so bind
    // receives the right view; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.ui_favorites_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
