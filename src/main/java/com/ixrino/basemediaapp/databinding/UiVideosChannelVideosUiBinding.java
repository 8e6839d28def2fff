/*
 * Gives typed, direct access to the views of the ui_videos_channel_videos_ui layout so callers
 * need no repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which resolves all six required children by id and creates the binding only if every one
 * is present. The fields are final and set once in the constructor, so a binding stays tied to the
 * single tree it was built from. The root must be a LinearLayout, because bind casts it to that
 * type before calling the constructor.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.views.SectionListView;

public final class UiVideosChannelVideosUiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ListView uiVideoChannelVideoLists;

  @NonNull
  public final View uiVideosChannelInvisible;

  @NonNull
  public final FrameLayout uiVideosChannelListView;

  @NonNull
  public final TextView uiVideosChannelNoMoreTextList;

  @NonNull
  public final SectionListView uiVideosChannelSectionListView;

  /**
   * Takes views that bind has already resolved and does no lookups or checks itself, so a caller
   * building one directly must pass views that belong to the same tree.
   */
  public UiVideosChannelVideosUiBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull ListView uiVideoChannelVideoLists,
      @NonNull View uiVideosChannelInvisible, @NonNull FrameLayout uiVideosChannelListView,
      @NonNull TextView uiVideosChannelNoMoreTextList,
      @NonNull SectionListView uiVideosChannelSectionListView) {
    this.rootView = rootView;
    this.pullToRefresh = pullToRefresh;
    this.uiVideoChannelVideoLists = uiVideoChannelVideoLists;
    this.uiVideosChannelInvisible = uiVideosChannelInvisible;
    this.uiVideosChannelListView = uiVideosChannelListView;
    this.uiVideosChannelNoMoreTextList = uiVideosChannelNoMoreTextList;
    this.uiVideosChannelSectionListView = uiVideosChannelSectionListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes are not resolved against any container, and
   * the view comes back detached.
   */
  @NonNull
  public static UiVideosChannelVideosUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVideosChannelVideosUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false here, so parent only supplies layout
    // parameters; attaching by hand below keeps the returned view as the layout's root, since
    // inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.ui_videos_channel_videos_ui, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVideosChannelVideosUiBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if pullToRefresh is
    // found but ui_video_channel_video_lists is not, the block is left with id set to
    // R.id.ui_video_channel_video_lists, and the four later views are never searched.
    missingId: {
      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ui_video_channel_video_lists;
      ListView uiVideoChannelVideoLists = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoChannelVideoLists == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_invisible;
      View uiVideosChannelInvisible = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelInvisible == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_listView;
      FrameLayout uiVideosChannelListView = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelListView == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_no_more_text_list;
      TextView uiVideosChannelNoMoreTextList = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelNoMoreTextList == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_section_list_view;
      SectionListView uiVideosChannelSectionListView = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelSectionListView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new UiVideosChannelVideosUiBinding((LinearLayout) rootView, pullToRefresh,
          uiVideoChannelVideoLists, uiVideosChannelInvisible, uiVideosChannelListView,
          uiVideosChannelNoMoreTextList, uiVideosChannelSectionListView);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
