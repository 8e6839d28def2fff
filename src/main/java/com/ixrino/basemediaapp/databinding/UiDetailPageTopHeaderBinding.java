/*
 * Wraps the ui_detail_page_top_header layout, a RelativeLayout root that is also exposed as the
 * animation title field, together with two ImageButtons and a ListView. Either inflate overload
 * creates the tree and passes its root to bind. bind casts the root first, then looks up the three
 * children by id, and throws a NullPointerException naming the first id it cannot find.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiDetailPageTopHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView rather than to a separate child view.
   */
  @NonNull
  public final RelativeLayout uiDetailPageTopHeaderAnimationTitle;

  @NonNull
  public final ImageButton uiDetailPageTopHeaderButtonFavorite;

  @NonNull
  public final ImageButton uiDetailPageTopHeaderButtonGift;

  @NonNull
  public final ListView uiDetailPageTopHeaderTopListHeadingText;

  public UiDetailPageTopHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout uiDetailPageTopHeaderAnimationTitle,
      @NonNull ImageButton uiDetailPageTopHeaderButtonFavorite,
      @NonNull ImageButton uiDetailPageTopHeaderButtonGift,
      @NonNull ListView uiDetailPageTopHeaderTopListHeadingText) {
    this.rootView = rootView;
    this.uiDetailPageTopHeaderAnimationTitle = uiDetailPageTopHeaderAnimationTitle;
    this.uiDetailPageTopHeaderButtonFavorite = uiDetailPageTopHeaderButtonFavorite;
    this.uiDetailPageTopHeaderButtonGift = uiDetailPageTopHeaderButtonGift;
    this.uiDetailPageTopHeaderTopListHeadingText = uiDetailPageTopHeaderTopListHeadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDetailPageTopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDetailPageTopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; parent only gives the root its
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_detail_page_top_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDetailPageTopHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Here the root cast comes before any lookup, so a root that is not a RelativeLayout fails
    // with ClassCastException before any child is searched. id is still assigned before every
    // break, so the message after the block always names the id that was searched for.
    missingId: {
      // The root layout doubles as the animation title layout.
      RelativeLayout uiDetailPageTopHeaderAnimationTitle = (RelativeLayout) rootView;

      id = R.id.ui_detail_page_top_header_button_favorite;
      ImageButton uiDetailPageTopHeaderButtonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (uiDetailPageTopHeaderButtonFavorite == null) {
        break missingId;
      }

      id = R.id.ui_detail_page_top_header_button_gift;
      ImageButton uiDetailPageTopHeaderButtonGift = ViewBindings.findChildViewById(rootView, id);
      if (uiDetailPageTopHeaderButtonGift == null) {
        break missingId;
      }

      // This is the last lookup; if both buttons are found but this list is not, the error names
      // ui_detail_page_top_header_top_list_heading_text.
      id = R.id.ui_detail_page_top_header_top_list_heading_text;
      ListView uiDetailPageTopHeaderTopListHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (uiDetailPageTopHeaderTopListHeadingText == null) {
        break missingId;
      }

      return new UiDetailPageTopHeaderBinding((RelativeLayout) rootView,
          uiDetailPageTopHeaderAnimationTitle, uiDetailPageTopHeaderButtonFavorite,
          uiDetailPageTopHeaderButtonGift, uiDetailPageTopHeaderTopListHeadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
