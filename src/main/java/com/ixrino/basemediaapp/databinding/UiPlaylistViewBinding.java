/*
 * Binds the ui_playlist_view layout: a LinearLayout root plus a SwipeRefreshLayout, a plain View,
 * a no-more text, two Buttons, this app's TouchListView, a title text and a RelativeLayout heading
 * container. Both inflate methods end in bind. bind checks these eight children in order and
 * throws with the first absent id. The root is stored twice, as rootView and as
 * activityMainLayoutBg. All fields are final and set once, so the binding mirrors one inflated
 * copy of the layout for its whole life.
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

public final class UiPlaylistViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout activityMainLayoutBg;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  /**
   * Typed only as View, so only View methods are reachable without a cast. It is still required,
   * and bind fails if it is absent.
   */
  @NonNull
  public final View uiAudiosChannelInvisible;

  @NonNull
  public final TextView uiNoMoreText;

  @NonNull
  public final Button uiPlaylistHeadBtnEditDone;

  @NonNull
  public final Button uiPlaylistHeadBtnNew;

  @NonNull
  public final TouchListView uiPlaylistItemListView;

  @NonNull
  public final TextView uiPlaylistTitleOfList;

  @NonNull
  public final RelativeLayout uiPromoHeadingContainer;

  public UiPlaylistViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMainLayoutBg,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull View uiAudiosChannelInvisible,
      @NonNull TextView uiNoMoreText, @NonNull Button uiPlaylistHeadBtnEditDone,
      @NonNull Button uiPlaylistHeadBtnNew, @NonNull TouchListView uiPlaylistItemListView,
      @NonNull TextView uiPlaylistTitleOfList, @NonNull RelativeLayout uiPromoHeadingContainer) {
    this.rootView = rootView;
    this.activityMainLayoutBg = activityMainLayoutBg;
    this.pullToRefresh = pullToRefresh;
    this.uiAudiosChannelInvisible = uiAudiosChannelInvisible;
    this.uiNoMoreText = uiNoMoreText;
    this.uiPlaylistHeadBtnEditDone = uiPlaylistHeadBtnEditDone;
    this.uiPlaylistHeadBtnNew = uiPlaylistHeadBtnNew;
    this.uiPlaylistItemListView = uiPlaylistItemListView;
    this.uiPlaylistTitleOfList = uiPlaylistTitleOfList;
    this.uiPromoHeadingContainer = uiPromoHeadingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPlaylistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPlaylistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent yields layout params. Attaching is done by hand only when asked, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.ui_playlist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPlaylistViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Casting first means a non-LinearLayout root fails with ClassCastException before any child
      // is searched. A child lookup never returns the root, so the root is used directly.
      LinearLayout activityMainLayoutBg = (LinearLayout) rootView;

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_invisible;
      // Any View class matches here, because the result is only assigned to View.
      View uiAudiosChannelInvisible = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelInvisible == null) {
        break missingId;
      }

      id = R.id.ui_no_more_text;
      TextView uiNoMoreText = ViewBindings.findChildViewById(rootView, id);
      if (uiNoMoreText == null) {
        break missingId;
      }

      id = R.id.ui_playlist_head_btn_edit_done;
      Button uiPlaylistHeadBtnEditDone = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistHeadBtnEditDone == null) {
        break missingId;
      }

      id = R.id.ui_playlist_head_btn_new;
      Button uiPlaylistHeadBtnNew = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistHeadBtnNew == null) {
        break missingId;
      }

      id = R.id.ui_playlist_item_list_view;
      // A view with this id that is not a TouchListView fails at this assignment with
      // ClassCastException, not with the missing-view exception.
      TouchListView uiPlaylistItemListView = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistItemListView == null) {
        break missingId;
      }

      id = R.id.ui_playlist_title_of_list;
      TextView uiPlaylistTitleOfList = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistTitleOfList == null) {
        break missingId;
      }

      id = R.id.ui_promo_heading_container;
      RelativeLayout uiPromoHeadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiPromoHeadingContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new UiPlaylistViewBinding((LinearLayout) rootView, activityMainLayoutBg, pullToRefresh,
          uiAudiosChannelInvisible, uiNoMoreText, uiPlaylistHeadBtnEditDone,
          uiPlaylistHeadBtnNew, uiPlaylistItemListView, uiPlaylistTitleOfList,
          uiPromoHeadingContainer);
    }
    // Only a break reaches this point, so id is the first lookup that came back null. For example,
    // if only the heading container is missing, seven checks pass and the message names
    // ui_promo_heading_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
