/*
 * Holds typed references to the views of the ui_activity_media layout: a FrameLayout root and 24
 * required descendants, including ImageButtons, a SeekBar with current and total TextViews, a
 * title, an ImageView, an ExoMedia VideoView and a block with a message and a ProgressBar. Callers
 * either inflate the layout through one of the two inflate methods, both of which end in bind, or
 * pass an already inflated tree to bind directly. bind looks up every id before it calls the
 * constructor, so an instance it returns never holds a null field. If any view is missing, bind
 * throws instead of returning.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

/**
 * Every field is final and public and is set once by the constructor, so code reads the views
 * straight from the fields instead of calling findViewById again.
 */
public final class UiActivityMediaBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout, so a layout whose root is another type fails
   * there with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton uiActivityMediaBackFifteen;

  @NonNull
  public final ImageButton uiActivityMediaBackThirty;

  @NonNull
  public final RelativeLayout uiActivityMediaControls;

  @NonNull
  public final ImageButton uiActivityMediaExit;

  @NonNull
  public final LinearLayout uiActivityMediaFooterBtns;

  @NonNull
  public final ImageButton uiActivityMediaFwdMinute;

  @NonNull
  public final ImageButton uiActivityMediaFwdThirty;

  @NonNull
  public final LinearLayout uiActivityMediaHeader;

  @NonNull
  public final ImageView uiActivityMediaIv;

  @NonNull
  public final LinearLayout uiActivityMediaJumpControlsPanel;

  @NonNull
  public final RelativeLayout uiActivityMediaLayoutSeekbar;

  @NonNull
  public final ImageButton uiActivityMediaNext;

  @NonNull
  public final ImageButton uiActivityMediaPlayPause;

  @NonNull
  public final ImageButton uiActivityMediaPrevious;

  @NonNull
  public final TextView uiActivityMediaProgressTextCurrent;

  @NonNull
  public final TextView uiActivityMediaProgressTextTotal;

  @NonNull
  public final ImageButton uiActivityMediaRepeat;

  @NonNull
  public final SeekBar uiActivityMediaSeekbar;

  @NonNull
  public final TextView uiActivityMediaTitle;

  /**
   * This is the ExoMedia widget class, not android.widget.VideoView; a platform VideoView under
   * this id would fail the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final VideoView uiActivityMediaVideoView;

  @NonNull
  public final ImageButton uiActivityMediaVolume;

  @NonNull
  public final LinearLayout uiAudioPlayerConnectingBlock;

  @NonNull
  public final TextView uiAudioPlayerMessage;

  @NonNull
  public final ProgressBar uiAudioPlayerProgressBar1;

  public UiActivityMediaBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton uiActivityMediaBackFifteen,
      @NonNull ImageButton uiActivityMediaBackThirty,
      @NonNull RelativeLayout uiActivityMediaControls, @NonNull ImageButton uiActivityMediaExit,
      @NonNull LinearLayout uiActivityMediaFooterBtns,
      @NonNull ImageButton uiActivityMediaFwdMinute,
      @NonNull ImageButton uiActivityMediaFwdThirty, @NonNull LinearLayout uiActivityMediaHeader,
      @NonNull ImageView uiActivityMediaIv,
      @NonNull LinearLayout uiActivityMediaJumpControlsPanel,
      @NonNull RelativeLayout uiActivityMediaLayoutSeekbar,
      @NonNull ImageButton uiActivityMediaNext, @NonNull ImageButton uiActivityMediaPlayPause,
      @NonNull ImageButton uiActivityMediaPrevious,
      @NonNull TextView uiActivityMediaProgressTextCurrent,
      @NonNull TextView uiActivityMediaProgressTextTotal,
      @NonNull ImageButton uiActivityMediaRepeat, @NonNull SeekBar uiActivityMediaSeekbar,
      @NonNull TextView uiActivityMediaTitle, @NonNull VideoView uiActivityMediaVideoView,
      @NonNull ImageButton uiActivityMediaVolume,
      @NonNull LinearLayout uiAudioPlayerConnectingBlock, @NonNull TextView uiAudioPlayerMessage,
      @NonNull ProgressBar uiAudioPlayerProgressBar1) {
    this.rootView = rootView;
    this.uiActivityMediaBackFifteen = uiActivityMediaBackFifteen;
    this.uiActivityMediaBackThirty = uiActivityMediaBackThirty;
    this.uiActivityMediaControls = uiActivityMediaControls;
    this.uiActivityMediaExit = uiActivityMediaExit;
    this.uiActivityMediaFooterBtns = uiActivityMediaFooterBtns;
    this.uiActivityMediaFwdMinute = uiActivityMediaFwdMinute;
    this.uiActivityMediaFwdThirty = uiActivityMediaFwdThirty;
    this.uiActivityMediaHeader = uiActivityMediaHeader;
    this.uiActivityMediaIv = uiActivityMediaIv;
    this.uiActivityMediaJumpControlsPanel = uiActivityMediaJumpControlsPanel;
    this.uiActivityMediaLayoutSeekbar = uiActivityMediaLayoutSeekbar;
    this.uiActivityMediaNext = uiActivityMediaNext;
    this.uiActivityMediaPlayPause = uiActivityMediaPlayPause;
    this.uiActivityMediaPrevious = uiActivityMediaPrevious;
    this.uiActivityMediaProgressTextCurrent = uiActivityMediaProgressTextCurrent;
    this.uiActivityMediaProgressTextTotal = uiActivityMediaProgressTextTotal;
    this.uiActivityMediaRepeat = uiActivityMediaRepeat;
    this.uiActivityMediaSeekbar = uiActivityMediaSeekbar;
    this.uiActivityMediaTitle = uiActivityMediaTitle;
    this.uiActivityMediaVideoView = uiActivityMediaVideoView;
    this.uiActivityMediaVolume = uiActivityMediaVolume;
    this.uiAudioPlayerConnectingBlock = uiAudioPlayerConnectingBlock;
    this.uiAudioPlayerMessage = uiAudioPlayerMessage;
    this.uiAudioPlayerProgressBar1 = uiAudioPlayerProgressBar1;
  }

  /**
   * Narrows the ViewBinding return type from View to FrameLayout, so callers get the root without
   * a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own layout attributes are not turned into LayoutParams
   * until the caller adds the root to some parent.
   */
  @NonNull
  public static UiActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent directly.
   */
  @NonNull
  public static UiActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller wants to attach, because with
    // true LayoutInflater returns the parent instead of the new root and bind would then search
    // and cast the wrong view; passing parent still gives the root LayoutParams of the parent's
    // type.
    View root = inflater.inflate(R.layout.ui_activity_media, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws, the root stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 24 ids one at a time in the order of the constructor's parameters and stops at
   * the first absent one, so a layout missing several views reports only the first. For example,
   * if back_fifteen is found but back_thirty is not, the block exits with id equal to
   * R.id.ui_activity_media_back_thirty and the exception names that id.
   */
  @NonNull
  public static UiActivityMediaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left for the error message.
    int id;
    // The label names a plain block, not a loop, so break missingId jumps to the first statement
    // after it; id is declared outside the block so that statement can still read it.
    missingId: {
      id = R.id.ui_activity_media_back_fifteen;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view of another class under the same id throws ClassCastException here
      // rather than yielding null.
      ImageButton uiActivityMediaBackFifteen = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaBackFifteen == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_back_thirty;
      ImageButton uiActivityMediaBackThirty = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaBackThirty == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_controls;
      RelativeLayout uiActivityMediaControls = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaControls == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_exit;
      ImageButton uiActivityMediaExit = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaExit == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_footer_btns;
      LinearLayout uiActivityMediaFooterBtns = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaFooterBtns == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_fwd_minute;
      ImageButton uiActivityMediaFwdMinute = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaFwdMinute == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_fwd_thirty;
      ImageButton uiActivityMediaFwdThirty = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaFwdThirty == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_header;
      LinearLayout uiActivityMediaHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaHeader == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_iv;
      ImageView uiActivityMediaIv = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaIv == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_jump_controls_panel;
      LinearLayout uiActivityMediaJumpControlsPanel = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaJumpControlsPanel == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_layout_seekbar;
      RelativeLayout uiActivityMediaLayoutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaLayoutSeekbar == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_next;
      ImageButton uiActivityMediaNext = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaNext == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_play_pause;
      ImageButton uiActivityMediaPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaPlayPause == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_previous;
      ImageButton uiActivityMediaPrevious = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaPrevious == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_progress_text_current;
      TextView uiActivityMediaProgressTextCurrent = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaProgressTextCurrent == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_progress_text_total;
      TextView uiActivityMediaProgressTextTotal = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaProgressTextTotal == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_repeat;
      ImageButton uiActivityMediaRepeat = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaRepeat == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_seekbar;
      SeekBar uiActivityMediaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaSeekbar == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_title;
      TextView uiActivityMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaTitle == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_video_view;
      VideoView uiActivityMediaVideoView = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaVideoView == null) {
        break missingId;
      }

      id = R.id.ui_activity_media_volume;
      ImageButton uiActivityMediaVolume = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityMediaVolume == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_connecting_block;
      LinearLayout uiAudioPlayerConnectingBlock = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerConnectingBlock == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_message;
      TextView uiAudioPlayerMessage = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerMessage == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_progressBar1;
      ProgressBar uiAudioPlayerProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerProgressBar1 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed; the locals go in the same order as the
      // constructor's parameters, which matters because several share a type and a swap would
      // still compile.
      return new UiActivityMediaBinding((FrameLayout) rootView, uiActivityMediaBackFifteen,
          uiActivityMediaBackThirty, uiActivityMediaControls, uiActivityMediaExit,
          uiActivityMediaFooterBtns, uiActivityMediaFwdMinute, uiActivityMediaFwdThirty,
          uiActivityMediaHeader, uiActivityMediaIv, uiActivityMediaJumpControlsPanel,
          uiActivityMediaLayoutSeekbar, uiActivityMediaNext, uiActivityMediaPlayPause,
          uiActivityMediaPrevious, uiActivityMediaProgressTextCurrent,
          uiActivityMediaProgressTextTotal, uiActivityMediaRepeat, uiActivityMediaSeekbar,
          uiActivityMediaTitle, uiActivityMediaVideoView, uiActivityMediaVolume,
          uiAudioPlayerConnectingBlock, uiAudioPlayerMessage, uiAudioPlayerProgressBar1);
    }
    // getResourceName gives the package-qualified name, for example
    // com.ixrino.basemediaapp:id/ui_activity_media_exit, which is clearer in a crash than the raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches here only through a break, since the normal path returns from inside the
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
