/*
 * Binds the ui_pwd_list_view layout: a root LinearLayout holding a swipe-to-refresh wrapper and
 * two ListViews. inflate creates the layout and passes its root to bind. bind finds the three
 * children by id, reuses the root itself as activityMainHolderBg, and throws naming the first
 * child that is missing.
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

public final class UiPwdListViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView, because bind passes the root view for both parameters.
   */
  @NonNull
  public final LinearLayout activityMainHolderBg;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ListView uiAudiosChannelNoMoreTextList;

  @NonNull
  public final ListView uiListAlbumsList;

  public UiPwdListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMainHolderBg, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull ListView uiAudiosChannelNoMoreTextList, @NonNull ListView uiListAlbumsList) {
    this.rootView = rootView;
    this.activityMainHolderBg = activityMainHolderBg;
    this.pullToRefresh = pullToRefresh;
    this.uiAudiosChannelNoMoreTextList = uiAudiosChannelNoMoreTextList;
    this.uiListAlbumsList = uiListAlbumsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPwdListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPwdListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind needs, while still using
    // the parent's layout params.
    View root = inflater.inflate(R.layout.ui_pwd_list_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPwdListViewBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      // The root is used directly because findChildViewById searches only descendants; a root that
      // is not a LinearLayout fails here with a ClassCastException.
      LinearLayout activityMainHolderBg = (LinearLayout) rootView;

      // id is set before each lookup so that, after a break, it names the child that was not
      // found; the three checks run in this order.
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

      id = R.id.ui_list_albumsList;
      ListView uiListAlbumsList = ViewBindings.findChildViewById(rootView, id);
      if (uiListAlbumsList == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new UiPwdListViewBinding((LinearLayout) rootView, activityMainHolderBg, pullToRefresh,
          uiAudiosChannelNoMoreTextList, uiListAlbumsList);
    }
    // The resource name in the exception message tells which required view is absent from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
