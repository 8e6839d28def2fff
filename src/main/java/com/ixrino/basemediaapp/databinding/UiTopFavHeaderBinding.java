/*
 * Connects the ui_top_fav_header layout to typed fields: a LinearLayout root, a title icon and a
 * title text view. The inflate overloads create the layout, optionally add it to a parent, and
 * pass the root to bind. bind casts the root, then looks up the two children by id, and throws a
 * NullPointerException naming the first one that is missing. getRoot returns the same LinearLayout
 * that uiPromoHeadingContainer holds.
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

public final class UiTopFavHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is the root itself; bind assigns the cast root here rather than looking up a child.
   */
  @NonNull
  public final LinearLayout uiPromoHeadingContainer;

  @NonNull
  public final ImageView uiTopFavHeaderTitleIcon;

  @NonNull
  public final TextView uiTopFavHeaderTitleOfList;

  public UiTopFavHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout uiPromoHeadingContainer, @NonNull ImageView uiTopFavHeaderTitleIcon,
      @NonNull TextView uiTopFavHeaderTitleOfList) {
    this.rootView = rootView;
    this.uiPromoHeadingContainer = uiPromoHeadingContainer;
    this.uiTopFavHeaderTitleIcon = uiTopFavHeaderTitleIcon;
    this.uiTopFavHeaderTitleOfList = uiTopFavHeaderTitleOfList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTopFavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTopFavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ui_top_fav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTopFavHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout uiPromoHeadingContainer = (LinearLayout) rootView;

      // The icon is checked before the title text. If both are absent, the icon's id is the one
      // reported.
      id = R.id.ui_top_fav_header_title_icon;
      ImageView uiTopFavHeaderTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiTopFavHeaderTitleIcon == null) {
        break missingId;
      }

      id = R.id.ui_top_fav_header_title_of_list;
      TextView uiTopFavHeaderTitleOfList = ViewBindings.findChildViewById(rootView, id);
      if (uiTopFavHeaderTitleOfList == null) {
        break missingId;
      }

      return new UiTopFavHeaderBinding((LinearLayout) rootView, uiPromoHeadingContainer,
          uiTopFavHeaderTitleIcon, uiTopFavHeaderTitleOfList);
    }
    // This is reached only by a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
