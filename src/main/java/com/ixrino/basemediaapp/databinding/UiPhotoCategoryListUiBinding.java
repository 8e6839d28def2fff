/*
 * Binds R.layout.ui_photo_category_list_ui, whose root is a LinearLayout containing a
 * SwipeRefreshLayout and two ListViews. inflate builds the tree and calls bind, which finds each
 * of the three children by id. It returns a binding only when all three are present and otherwise
 * throws a NullPointerException naming the missing id.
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

public final class UiPhotoCategoryListUiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A child found by the id pullToRefresh, so it is a separate object from rootView, not the root
   * itself.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ListView uiAudiosChannelNoMoreTextList;

  @NonNull
  public final ListView uiPhotoCateogyrListView;

  public UiPhotoCategoryListUiBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull ListView uiAudiosChannelNoMoreTextList, @NonNull ListView uiPhotoCateogyrListView) {
    this.rootView = rootView;
    this.pullToRefresh = pullToRefresh;
    this.uiAudiosChannelNoMoreTextList = uiAudiosChannelNoMoreTextList;
    this.uiPhotoCateogyrListView = uiPhotoCateogyrListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPhotoCategoryListUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPhotoCategoryListUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind casts to
    // LinearLayout. Attaching, when requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_photo_category_list_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPhotoCategoryListUiBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The lookup order is pullToRefresh, then the two lists. If pullToRefresh is missing, that is
    // the id reported, even when the lists are missing too.
    missingId: {
      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_no_more_text_list;
      ListView uiAudiosChannelNoMoreTextList = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelNoMoreTextList == null) {
        break missingId;
      }

      id = R.id.ui_photo_cateogyr_list_view;
      ListView uiPhotoCateogyrListView = ViewBindings.findChildViewById(rootView, id);
      if (uiPhotoCateogyrListView == null) {
        break missingId;
      }

      return new UiPhotoCategoryListUiBinding((LinearLayout) rootView, pullToRefresh,
          uiAudiosChannelNoMoreTextList, uiPhotoCateogyrListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
