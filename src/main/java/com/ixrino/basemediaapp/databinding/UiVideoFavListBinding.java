/*
 * Gives typed access to the two list views of the ui_video_fav_list layout under a LinearLayout
 * root. Both inflate overloads inflate the layout and pass it to bind, which looks up each list by
 * ID and throws a NullPointerException naming the first ID it cannot find.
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

public final class UiVideoFavListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView uiAudiosChannelNoMoreTextList;

  @NonNull
  public final ListView uiVideoFavListViews;

  public UiVideoFavListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView uiAudiosChannelNoMoreTextList, @NonNull ListView uiVideoFavListViews) {
    this.rootView = rootView;
    this.uiAudiosChannelNoMoreTextList = uiAudiosChannelNoMoreTextList;
    this.uiVideoFavListViews = uiVideoFavListViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVideoFavListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVideoFavListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView only after inflation, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.ui_video_fav_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVideoFavListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; a null result breaks out with id on the missing one, for example
    // R.id.ui_video_fav_list_views when only the second list is absent.
    missingId: {
      id = R.id.ui_audios_channel_no_more_text_list;
      ListView uiAudiosChannelNoMoreTextList = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelNoMoreTextList == null) {
        break missingId;
      }

      id = R.id.ui_video_fav_list_views;
      ListView uiVideoFavListViews = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoFavListViews == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed and throws ClassCastException if rootView is
      // not a LinearLayout.
      return new UiVideoFavListBinding((LinearLayout) rootView, uiAudiosChannelNoMoreTextList,
          uiVideoFavListViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
