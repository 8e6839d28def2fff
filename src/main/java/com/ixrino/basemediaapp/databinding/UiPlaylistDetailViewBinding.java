/*
 * Binds the ui_playlist_detail_view layout: a LinearLayout root plus a SwipeRefreshLayout, a
 * no-more text, an edit/done Button, a RelativeLayout heading container, this app's TouchListView
 * and a title text. Both inflate methods end in bind. bind checks these six children in order and
 * throws naming the first absent one. The root is stored twice, as rootView and as
 * activityMainLayoutBg, so both fields reach the same layout.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.views.TouchListView;

public final class UiPlaylistDetailViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView. bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout activityMainLayoutBg;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView uiNoMoreText;

  @NonNull
  public final Button uiPlaylistDetailHeadBtnEditDone;

  @NonNull
  public final RelativeLayout uiPlaylistDetailHeadingContainer;

  @NonNull
  public final TouchListView uiPlaylistListViewForDetails;

  @NonNull
  public final TextView uiPlaylistTitleOfList;

  public UiPlaylistDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMainLayoutBg,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull TextView uiNoMoreText,
      @NonNull Button uiPlaylistDetailHeadBtnEditDone,
      @NonNull RelativeLayout uiPlaylistDetailHeadingContainer,
      @NonNull TouchListView uiPlaylistListViewForDetails,
      @NonNull TextView uiPlaylistTitleOfList) {
    this.rootView = rootView;
    this.activityMainLayoutBg = activityMainLayoutBg;
    this.pullToRefresh = pullToRefresh;
    this.uiNoMoreText = uiNoMoreText;
    this.uiPlaylistDetailHeadBtnEditDone = uiPlaylistDetailHeadBtnEditDone;
    this.uiPlaylistDetailHeadingContainer = uiPlaylistDetailHeadingContainer;
    this.uiPlaylistListViewForDetails = uiPlaylistListViewForDetails;
    this.uiPlaylistTitleOfList = uiPlaylistTitleOfList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPlaylistDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPlaylistDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when asked, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.ui_playlist_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPlaylistDetailViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child exists. The root is taken as is because a child
      // lookup never returns the root itself.
      LinearLayout activityMainLayoutBg = (LinearLayout) rootView;

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ui_no_more_text;
      TextView uiNoMoreText = ViewBindings.findChildViewById(rootView, id);
      if (uiNoMoreText == null) {
        break missingId;
      }

      id = R.id.ui_playlist_detail_head_btn_edit_done;
      Button uiPlaylistDetailHeadBtnEditDone = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistDetailHeadBtnEditDone == null) {
        break missingId;
      }

      id = R.id.ui_playlist_detail_heading_container;
      RelativeLayout uiPlaylistDetailHeadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistDetailHeadingContainer == null) {
        break missingId;
      }

      id = R.id.ui_playlist_list_view_for_details;
      // The found view is assigned as a TouchListView. A view with this id but of another class
      // fails with ClassCastException instead of breaking out.
      TouchListView uiPlaylistListViewForDetails = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistListViewForDetails == null) {
        break missingId;
      }

      id = R.id.ui_playlist_title_of_list;
      TextView uiPlaylistTitleOfList = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistTitleOfList == null) {
        break missingId;
      }

      return new UiPlaylistDetailViewBinding((LinearLayout) rootView, activityMainLayoutBg,
          pullToRefresh, uiNoMoreText, uiPlaylistDetailHeadBtnEditDone,
          uiPlaylistDetailHeadingContainer, uiPlaylistListViewForDetails, uiPlaylistTitleOfList);
    }
    // Reached only after a break, so id names the first lookup that returned null. For example, a
    // layout lacking the edit/done button reports ui_playlist_detail_head_btn_edit_done, even if
    // later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
