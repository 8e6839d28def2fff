/*
 * Binds the ui_videos_channel_ui screen layout: a LinearLayout root holding a pull-to-refresh
 * container, a channel list, search controls (an edit text, search and clear image buttons, a
 * table holder), three tab buttons, a no-more text view and a plain view. Both inflate overloads
 * inflate the layout and hand it to bind, which finds all eleven children by ID before building
 * the object. The first missing child aborts with a NullPointerException naming its ID. After
 * construction the fields never change, so listeners set through them stay on the same views for
 * the binding's whole life.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiVideosChannelUiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Since bind casts the root to LinearLayout, this refresh container is always a descendant,
   * never the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ImageButton uiVideosChannelBtnSearch;

  @NonNull
  public final ImageButton uiVideosChannelBtnSearchClear;

  @NonNull
  public final ListView uiVideosChannelChanelList;

  /**
   * Typed as a plain View, so only View methods, such as changing visibility, are available
   * without a cast.
   */
  @NonNull
  public final View uiVideosChannelInvisible;

  @NonNull
  public final TextView uiVideosChannelNoMoreTextList;

  @NonNull
  public final EditText uiVideosChannelSearchEditText;

  @NonNull
  public final Button uiVideosChannelTabVideoMainBtnAll;

  @NonNull
  public final Button uiVideosChannelTabVideoMainBtnMyVideos;

  @NonNull
  public final Button uiVideosChannelTabVideoMainBtnSaved;

  @NonNull
  public final TableLayout uiVideosChannelVideoSearchHolder;

  public UiVideosChannelUiBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull ImageButton uiVideosChannelBtnSearch,
      @NonNull ImageButton uiVideosChannelBtnSearchClear,
      @NonNull ListView uiVideosChannelChanelList, @NonNull View uiVideosChannelInvisible,
      @NonNull TextView uiVideosChannelNoMoreTextList,
      @NonNull EditText uiVideosChannelSearchEditText,
      @NonNull Button uiVideosChannelTabVideoMainBtnAll,
      @NonNull Button uiVideosChannelTabVideoMainBtnMyVideos,
      @NonNull Button uiVideosChannelTabVideoMainBtnSaved,
      @NonNull TableLayout uiVideosChannelVideoSearchHolder) {
    this.rootView = rootView;
    this.pullToRefresh = pullToRefresh;
    this.uiVideosChannelBtnSearch = uiVideosChannelBtnSearch;
    this.uiVideosChannelBtnSearchClear = uiVideosChannelBtnSearchClear;
    this.uiVideosChannelChanelList = uiVideosChannelChanelList;
    this.uiVideosChannelInvisible = uiVideosChannelInvisible;
    this.uiVideosChannelNoMoreTextList = uiVideosChannelNoMoreTextList;
    this.uiVideosChannelSearchEditText = uiVideosChannelSearchEditText;
    this.uiVideosChannelTabVideoMainBtnAll = uiVideosChannelTabVideoMainBtnAll;
    this.uiVideosChannelTabVideoMainBtnMyVideos = uiVideosChannelTabVideoMainBtnMyVideos;
    this.uiVideosChannelTabVideoMainBtnSaved = uiVideosChannelTabVideoMainBtnSaved;
    this.uiVideosChannelVideoSearchHolder = uiVideosChannelVideoSearchHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVideosChannelUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVideosChannelUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by addView, so attachToParent true
    // with a null parent fails on that call rather than inside the inflater.
    View root = inflater.inflate(R.layout.ui_videos_channel_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVideosChannelUiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block runs the eleven lookups in field order; each null result breaks out with id left
    // on the ID just tried, which the lines after the block turn into the error message.
    missingId: {
      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_btn_search;
      ImageButton uiVideosChannelBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelBtnSearch == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_btn_search_clear;
      ImageButton uiVideosChannelBtnSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelBtnSearchClear == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_chanel_list;
      ListView uiVideosChannelChanelList = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelChanelList == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_invisible;
      View uiVideosChannelInvisible = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelInvisible == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_no_more_text_list;
      TextView uiVideosChannelNoMoreTextList = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelNoMoreTextList == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_search_edit_text;
      EditText uiVideosChannelSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelSearchEditText == null) {
        break missingId;
      }

      // The three tab buttons are assigned to Button variables, so each layout element with these
      // IDs must be a Button or a subclass, or the implicit cast on assignment throws
      // ClassCastException.
      id = R.id.ui_videos_channel_tab_video_main_btn_all;
      Button uiVideosChannelTabVideoMainBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelTabVideoMainBtnAll == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_tab_video_main_btn_my_videos;
      Button uiVideosChannelTabVideoMainBtnMyVideos = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelTabVideoMainBtnMyVideos == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_tab_video_main_btn_saved;
      Button uiVideosChannelTabVideoMainBtnSaved = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelTabVideoMainBtnSaved == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_video_search_holder;
      TableLayout uiVideosChannelVideoSearchHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelVideoSearchHolder == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; the LinearLayout cast then runs, and if it
      // fails it throws ClassCastException rather than the NullPointerException below.
      return new UiVideosChannelUiBinding((LinearLayout) rootView, pullToRefresh,
          uiVideosChannelBtnSearch, uiVideosChannelBtnSearchClear, uiVideosChannelChanelList,
          uiVideosChannelInvisible, uiVideosChannelNoMoreTextList, uiVideosChannelSearchEditText,
          uiVideosChannelTabVideoMainBtnAll, uiVideosChannelTabVideoMainBtnMyVideos,
          uiVideosChannelTabVideoMainBtnSaved, uiVideosChannelVideoSearchHolder);
    }
    // Example: with the search edit text absent, the first six lookups succeed, the seventh breaks
    // out, and the message reports that ID's full resource name; the three tab buttons and the
    // search holder are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
