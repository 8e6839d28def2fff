/*
 * Binds one row of the ui_playlist_row layout: a LinearLayout root holding three ImageViews and
 * one TextView. Both inflate methods end in bind. bind looks up the four children in a fixed order
 * and either builds the object or throws naming the first missing id. The row keeps no state
 * beyond these final references, so each inflated row needs its own binding.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiPlaylistRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView playlistDrag;

  @NonNull
  public final ImageView uiPlaylistAudioEditImage;

  @NonNull
  public final ImageView uiPlaylistAudioRowImage;

  @NonNull
  public final TextView uiPlaylistAudioRowTxt;

  public UiPlaylistRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView playlistDrag,
      @NonNull ImageView uiPlaylistAudioEditImage, @NonNull ImageView uiPlaylistAudioRowImage,
      @NonNull TextView uiPlaylistAudioRowTxt) {
    // Takes the views as given and checks nothing. Only bind ensures they are non-null.
    this.rootView = rootView;
    this.playlistDrag = playlistDrag;
    this.uiPlaylistAudioEditImage = uiPlaylistAudioEditImage;
    this.uiPlaylistAudioRowImage = uiPlaylistAudioRowImage;
    this.uiPlaylistAudioRowTxt = uiPlaylistAudioRowTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPlaylistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPlaylistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to build the root's layout params and is attached to only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_playlist_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPlaylistRowBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // The order of checks decides which id the exception reports. Example: a row missing both
    // playlist_drag and ui_playlist_audio_row_txt breaks at the first check with id still set to
    // playlist_drag, so only that name appears in the message. Views are searched below the root
    // at any depth, and the root itself never matches.
    missingId: {
      id = R.id.playlist_drag;
      ImageView playlistDrag = ViewBindings.findChildViewById(rootView, id);
      if (playlistDrag == null) {
        break missingId;
      }

      id = R.id.ui_playlist_audio_edit_image;
      ImageView uiPlaylistAudioEditImage = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistAudioEditImage == null) {
        break missingId;
      }

      id = R.id.ui_playlist_audio_row_image;
      ImageView uiPlaylistAudioRowImage = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistAudioRowImage == null) {
        break missingId;
      }

      id = R.id.ui_playlist_audio_row_txt;
      TextView uiPlaylistAudioRowTxt = ViewBindings.findChildViewById(rootView, id);
      if (uiPlaylistAudioRowTxt == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all four children were found, so a root of
      // another type fails with ClassCastException rather than the missing-view exception.
      return new UiPlaylistRowBinding((LinearLayout) rootView, playlistDrag,
          uiPlaylistAudioEditImage, uiPlaylistAudioRowImage, uiPlaylistAudioRowTxt);
    }
    // Converts the id of the failed lookup into its resource name for the message. A
    // NullPointerException is raised even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
