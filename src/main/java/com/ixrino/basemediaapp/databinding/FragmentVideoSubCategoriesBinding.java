/*
 * Binds the video sub-category screen: a LinearLayout root with a plain View, a TextView and a
 * ListView below it. Each inflate overload ends in bind. bind checks the three children by id in a
 * fixed order and returns a binding only when every one of them exists. If any is absent, it
 * throws a NullPointerException naming the first id that failed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class FragmentVideoSubCategoriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is looked up by R.id.ui_audios_channel_invisible in this layout and is typed only as
   * View.
   */
  @NonNull
  public final View uiAudiosChannelInvisible;

  @NonNull
  public final TextView uiVideosChannelNoMoreTextList;

  @NonNull
  public final ListView uiVideosChannelVideosSubChanelList;

  public FragmentVideoSubCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull View uiAudiosChannelInvisible, @NonNull TextView uiVideosChannelNoMoreTextList,
      @NonNull ListView uiVideosChannelVideosSubChanelList) {
    this.rootView = rootView;
    this.uiAudiosChannelInvisible = uiAudiosChannelInvisible;
    this.uiVideosChannelNoMoreTextList = uiVideosChannelNoMoreTextList;
    this.uiVideosChannelVideosSubChanelList = uiVideosChannelVideosSubChanelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSubCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout params are applied and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSubCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. The view is added on the next line, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_sub_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSubCategoriesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      // The lookup order is ui_audios_channel_invisible, then ui_videos_channel_no_more_text_list,
      // then ui_videos_channel_videos_sub_chanel_list, and the first one missing is the one
      // reported.
      id = R.id.ui_audios_channel_invisible;
      View uiAudiosChannelInvisible = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelInvisible == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_no_more_text_list;
      TextView uiVideosChannelNoMoreTextList = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelNoMoreTextList == null) {
        break missingId;
      }

      id = R.id.ui_videos_channel_videos_sub_chanel_list;
      ListView uiVideosChannelVideosSubChanelList = ViewBindings.findChildViewById(rootView, id);
      if (uiVideosChannelVideosSubChanelList == null) {
        break missingId;
      }

      // The root of this layout must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentVideoSubCategoriesBinding((LinearLayout) rootView,
          uiAudiosChannelInvisible, uiVideosChannelNoMoreTextList, uiVideosChannelVideosSubChanelList);
    }
    // The failing id is turned into its full package:type/entry resource name so that the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
