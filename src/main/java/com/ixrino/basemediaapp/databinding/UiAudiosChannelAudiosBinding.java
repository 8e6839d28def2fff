/*
 * Binds the ui_audios_channel_audios layout, whose LinearLayout root holds a SwipeRefreshLayout, a
 * ListView, two TextViews and a plain View. inflate builds the tree from the resource and passes
 * it to bind. bind fetches the five children by id in field order and constructs the binding only
 * when all five are found; otherwise it throws, naming the first missing id.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiAudiosChannelAudiosBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ListView uiAudioChannelAudioLists;

  @NonNull
  public final TextView uiAudiosChannelAudiosAppHeader;

  /**
   * Typed as plain View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View uiAudiosChannelInvisible;

  @NonNull
  public final TextView uiAudiosChannelNoMoreTextList;

  public UiAudiosChannelAudiosBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull ListView uiAudioChannelAudioLists,
      @NonNull TextView uiAudiosChannelAudiosAppHeader, @NonNull View uiAudiosChannelInvisible,
      @NonNull TextView uiAudiosChannelNoMoreTextList) {
    this.rootView = rootView;
    this.pullToRefresh = pullToRefresh;
    this.uiAudioChannelAudioLists = uiAudioChannelAudioLists;
    this.uiAudiosChannelAudiosAppHeader = uiAudiosChannelAudiosAppHeader;
    this.uiAudiosChannelInvisible = uiAudiosChannelInvisible;
    this.uiAudiosChannelNoMoreTextList = uiAudiosChannelNoMoreTextList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAudiosChannelAudiosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout parameters are not fitted to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAudiosChannelAudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout parameters; attachment, if requested, happens
    // through addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_audios_channel_audios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAudiosChannelAudiosBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // On a break, id holds the first lookup that returned null; for example, if the ListView is
    // absent, pullToRefresh resolves and the exception names ui_audio_channel_audio_lists.
    missingId: {
      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ui_audio_channel_audio_lists;
      ListView uiAudioChannelAudioLists = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioChannelAudioLists == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_audios_app_header;
      TextView uiAudiosChannelAudiosAppHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelAudiosAppHeader == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_invisible;
      View uiAudiosChannelInvisible = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelInvisible == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_no_more_text_list;
      TextView uiAudiosChannelNoMoreTextList = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelNoMoreTextList == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a wrong root type shows up as
      // ClassCastException only when all five children exist.
      return new UiAudiosChannelAudiosBinding((LinearLayout) rootView, pullToRefresh,
          uiAudioChannelAudioLists, uiAudiosChannelAudiosAppHeader, uiAudiosChannelInvisible,
          uiAudiosChannelNoMoreTextList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
