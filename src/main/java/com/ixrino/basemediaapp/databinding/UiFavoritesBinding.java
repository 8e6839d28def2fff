/*
 * Binds the ui_favorites layout: a LinearLayout root holding a SwipeRefreshLayout and a ListView,
 * with the root also exposed as uiFavoritesMainLayoutBg. inflate builds the tree without attaching
 * it, adds it to the parent if asked, then passes it to bind. bind resolves the two children by ID
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiFavoritesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ListView uiFavoriteItemList;

  @NonNull
  public final LinearLayout uiFavoritesMainLayoutBg;

  public UiFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull ListView uiFavoriteItemList,
      @NonNull LinearLayout uiFavoritesMainLayoutBg) {
    this.rootView = rootView;
    this.pullToRefresh = pullToRefresh;
    this.uiFavoriteItemList = uiFavoriteItemList;
    this.uiFavoritesMainLayoutBg = uiFavoritesMainLayoutBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, pullToRefresh and then the list, and id is overwritten before
    // each. A break therefore leaves id holding the ID that failed; for example, a layout lacking
    // only the list reports ui_favorite_item_list.
    missingId: {
      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ui_favorite_item_list;
      ListView uiFavoriteItemList = ViewBindings.findChildViewById(rootView, id);
      if (uiFavoriteItemList == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported before a wrong root
      // type would throw ClassCastException.
      LinearLayout uiFavoritesMainLayoutBg = (LinearLayout) rootView;

      return new UiFavoritesBinding((LinearLayout) rootView, pullToRefresh, uiFavoriteItemList,
          uiFavoritesMainLayoutBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
