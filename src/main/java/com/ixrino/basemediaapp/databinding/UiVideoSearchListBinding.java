/*
 * Binds the ui_video_search_list layout, exposing its LinearLayout root and two list views as
 * final fields. The inflate overloads and bind all lead to a single construction, which happens
 * only after both lists are found by ID; otherwise a NullPointerException names the missing ID.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiVideoSearchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same ID as in the fav list layout; each binding looks it up only under its own root.
   */
  @NonNull
  public final ListView uiAudiosChannelNoMoreTextList;

  @NonNull
  public final ListView uiVideoSearchListViews;

  public UiVideoSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView uiAudiosChannelNoMoreTextList, @NonNull ListView uiVideoSearchListViews) {
    this.rootView = rootView;
    this.uiAudiosChannelNoMoreTextList = uiAudiosChannelNoMoreTextList;
    this.uiVideoSearchListViews = uiVideoSearchListViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVideoSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVideoSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by addView only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ui_video_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVideoSearchListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the first list is missing the block exits at once, so the search list is never looked up
    // and the message names the first ID.
    missingId: {
      id = R.id.ui_audios_channel_no_more_text_list;
      ListView uiAudiosChannelNoMoreTextList = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelNoMoreTextList == null) {
        break missingId;
      }

      id = R.id.ui_video_search_list_views;
      ListView uiVideoSearchListViews = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoSearchListViews == null) {
        break missingId;
      }

      return new UiVideoSearchListBinding((LinearLayout) rootView, uiAudiosChannelNoMoreTextList,
          uiVideoSearchListViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
