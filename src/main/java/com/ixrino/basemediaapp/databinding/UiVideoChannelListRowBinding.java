/*
 * Wraps the ui_video_channel_list_row layout so callers get typed references to its arrow image
 * and five text views without searching by ID each time. Both inflate overloads inflate the layout
 * and end in bind, and bind can also take a view inflated elsewhere. bind resolves every child by
 * ID before the constructor runs. The fields are final and set once, so a binding always points at
 * the view tree it was built from, and getRoot returns the RelativeLayout a parent or adapter
 * displays.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiVideoChannelListRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView uiAudioListNextArrow;

  @NonNull
  public final TextView uiVideoListChanelRowDetailAll;

  @NonNull
  public final TextView uiVideoListChanelRowDetailFav;

  @NonNull
  public final TextView uiVideoListChanelRowDetailIncomplete;

  @NonNull
  public final TextView uiVideoListChanelRowDetailSaved;

  @NonNull
  public final TextView uiVideoListChanelRowTitleOfChannel;

  public UiVideoChannelListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView uiAudioListNextArrow, @NonNull TextView uiVideoListChanelRowDetailAll,
      @NonNull TextView uiVideoListChanelRowDetailFav,
      @NonNull TextView uiVideoListChanelRowDetailIncomplete,
      @NonNull TextView uiVideoListChanelRowDetailSaved,
      @NonNull TextView uiVideoListChanelRowTitleOfChannel) {
    this.rootView = rootView;
    this.uiAudioListNextArrow = uiAudioListNextArrow;
    this.uiVideoListChanelRowDetailAll = uiVideoListChanelRowDetailAll;
    this.uiVideoListChanelRowDetailFav = uiVideoListChanelRowDetailFav;
    this.uiVideoListChanelRowDetailIncomplete = uiVideoListChanelRowDetailIncomplete;
    this.uiVideoListChanelRowDetailSaved = uiVideoListChanelRowDetailSaved;
    this.uiVideoListChanelRowTitleOfChannel = uiVideoListChanelRowTitleOfChannel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVideoChannelListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no container to be resolved against
    // and the caller must place getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVideoChannelListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a given parent only supplies layout params, and
    // attaching happens in the addView below, so attachToParent true with a null parent fails on
    // that call.
    View root = inflater.inflate(R.layout.ui_video_channel_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVideoChannelListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID just tried,
    // so the code after the block can name exactly that view.
    missingId: {
      id = R.id.ui_audio_list_next_arrow;
      ImageView uiAudioListNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioListNextArrow == null) {
        break missingId;
      }

      id = R.id.ui_video_list_chanel_row_detail_all;
      TextView uiVideoListChanelRowDetailAll = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoListChanelRowDetailAll == null) {
        break missingId;
      }

      id = R.id.ui_video_list_chanel_row_detail_fav;
      TextView uiVideoListChanelRowDetailFav = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoListChanelRowDetailFav == null) {
        break missingId;
      }

      id = R.id.ui_video_list_chanel_row_detail_incomplete;
      TextView uiVideoListChanelRowDetailIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoListChanelRowDetailIncomplete == null) {
        break missingId;
      }

      id = R.id.ui_video_list_chanel_row_detail_saved;
      TextView uiVideoListChanelRowDetailSaved = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoListChanelRowDetailSaved == null) {
        break missingId;
      }

      id = R.id.ui_video_list_chanel_row_title_of_channel;
      TextView uiVideoListChanelRowTitleOfChannel = ViewBindings.findChildViewById(rootView, id);
      if (uiVideoListChanelRowTitleOfChannel == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast then throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new UiVideoChannelListRowBinding((RelativeLayout) rootView, uiAudioListNextArrow,
          uiVideoListChanelRowDetailAll, uiVideoListChanelRowDetailFav,
          uiVideoListChanelRowDetailIncomplete, uiVideoListChanelRowDetailSaved,
          uiVideoListChanelRowTitleOfChannel);
    }
    // Example: if the fav text view is absent, the first two lookups succeed, the third breaks out
    // with id equal to R.id.ui_video_list_chanel_row_detail_fav, later lookups are never tried,
    // and getResourceName gives that ID's full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
