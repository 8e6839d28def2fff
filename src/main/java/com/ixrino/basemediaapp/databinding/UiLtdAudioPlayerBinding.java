/*
 * Holds typed references to every view with an id in the ui_ltd_audio_player layout, so calling
 * code can reach the player's buttons, text, seek bars and message blocks without doing its own
 * lookups. Both inflate overloads build the view tree from that layout and hand it to bind. bind
 * looks up each id beneath the root in a fixed order, then either builds the binding or throws on
 * the first id it cannot find. The constructor only stores what it is given, so a complete set of
 * views comes from bind, and getRoot returns the same top view that bind received.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

public final class UiLtdAudioPlayerBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. It is the view passed to bind, cast to
   * RelativeLayout there, and is not itself one of the looked-up children.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from the id ic_player_exit. uiPlayerExit further down is bound from the separate id
   * ui_player_exit, so the two fields hold different views even though their names are close.
   */
  @NonNull
  public final ImageButton icPlayerExit;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView uiAudioPlayerAudioTitle;

  @NonNull
  public final LinearLayout uiAudioPlayerErrorBlock;

  @NonNull
  public final TextView uiAudioPlayerErrorMessage;

  @NonNull
  public final LinearLayout uiAudioPlayerFooterBtns;

  @NonNull
  public final ImageButton uiAudioPlayerForwardThirty;

  @NonNull
  public final ImageButton uiAudioPlayerForwardTwo;

  @NonNull
  public final LinearLayout uiAudioPlayerFwdRewind;

  @NonNull
  public final TextView uiAudioPlayerHeadingTitle;

  @NonNull
  public final RelativeLayout uiAudioPlayerImage;

  @NonNull
  public final ImageButton uiAudioPlayerLoopPlaylist;

  @NonNull
  public final TextView uiAudioPlayerMessage;

  @NonNull
  public final LinearLayout uiAudioPlayerMessageBlock;

  @NonNull
  public final ImageButton uiAudioPlayerNext;

  @NonNull
  public final ImageButton uiAudioPlayerOptionMenu;

  @NonNull
  public final ImageButton uiAudioPlayerPlayPause;

  @NonNull
  public final RelativeLayout uiAudioPlayerPlayerHeader;

  @NonNull
  public final TextView uiAudioPlayerPlayerProgressTextTotal;

  @NonNull
  public final SeekBar uiAudioPlayerPlayerSeekbar;

  @NonNull
  public final ImageButton uiAudioPlayerPlayerVol;

  /**
   * Typed as the third-party VerticalSeekBar rather than the platform SeekBar, so the layout
   * element for this id must be that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final VerticalSeekBar uiAudioPlayerPlayerVolumeSeekbar;

  @NonNull
  public final ImageButton uiAudioPlayerPrevious;

  @NonNull
  public final ProgressBar uiAudioPlayerProgressBar1;

  @NonNull
  public final TextView uiAudioPlayerProgressTextCurrent;

  @NonNull
  public final ImageButton uiAudioPlayerRepeat;

  @NonNull
  public final ImageButton uiAudioPlayerRewindFifteen;

  @NonNull
  public final ImageButton uiAudioPlayerRewindThirty;

  @NonNull
  public final LinearLayout uiAudioPlayerSeekbarBtns;

  /**
   * Declared as a plain Button, unlike the many ImageButton fields, so the layout element here
   * must be a Button or subclass for bind's assignment to succeed.
   */
  @NonNull
  public final Button uiAudioPlayerSpeedPlayback;

  @NonNull
  public final ImageView uiPlayerCenterIcon;

  @NonNull
  public final ImageButton uiPlayerExit;

  @NonNull
  public final ImageButton uiShuffleAudioPlayerButton;

  public UiLtdAudioPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton icPlayerExit, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView uiAudioPlayerAudioTitle,
      @NonNull LinearLayout uiAudioPlayerErrorBlock, @NonNull TextView uiAudioPlayerErrorMessage,
      @NonNull LinearLayout uiAudioPlayerFooterBtns,
      @NonNull ImageButton uiAudioPlayerForwardThirty,
      @NonNull ImageButton uiAudioPlayerForwardTwo, @NonNull LinearLayout uiAudioPlayerFwdRewind,
      @NonNull TextView uiAudioPlayerHeadingTitle, @NonNull RelativeLayout uiAudioPlayerImage,
      @NonNull ImageButton uiAudioPlayerLoopPlaylist, @NonNull TextView uiAudioPlayerMessage,
      @NonNull LinearLayout uiAudioPlayerMessageBlock, @NonNull ImageButton uiAudioPlayerNext,
      @NonNull ImageButton uiAudioPlayerOptionMenu, @NonNull ImageButton uiAudioPlayerPlayPause,
      @NonNull RelativeLayout uiAudioPlayerPlayerHeader,
      @NonNull TextView uiAudioPlayerPlayerProgressTextTotal,
      @NonNull SeekBar uiAudioPlayerPlayerSeekbar, @NonNull ImageButton uiAudioPlayerPlayerVol,
      @NonNull VerticalSeekBar uiAudioPlayerPlayerVolumeSeekbar,
      @NonNull ImageButton uiAudioPlayerPrevious, @NonNull ProgressBar uiAudioPlayerProgressBar1,
      @NonNull TextView uiAudioPlayerProgressTextCurrent, @NonNull ImageButton uiAudioPlayerRepeat,
      @NonNull ImageButton uiAudioPlayerRewindFifteen,
      @NonNull ImageButton uiAudioPlayerRewindThirty,
      @NonNull LinearLayout uiAudioPlayerSeekbarBtns,
      @NonNull Button uiAudioPlayerSpeedPlayback, @NonNull ImageView uiPlayerCenterIcon,
      @NonNull ImageButton uiPlayerExit, @NonNull ImageButton uiShuffleAudioPlayerButton) {
    this.rootView = rootView;
    this.icPlayerExit = icPlayerExit;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.uiAudioPlayerAudioTitle = uiAudioPlayerAudioTitle;
    this.uiAudioPlayerErrorBlock = uiAudioPlayerErrorBlock;
    this.uiAudioPlayerErrorMessage = uiAudioPlayerErrorMessage;
    this.uiAudioPlayerFooterBtns = uiAudioPlayerFooterBtns;
    this.uiAudioPlayerForwardThirty = uiAudioPlayerForwardThirty;
    this.uiAudioPlayerForwardTwo = uiAudioPlayerForwardTwo;
    this.uiAudioPlayerFwdRewind = uiAudioPlayerFwdRewind;
    this.uiAudioPlayerHeadingTitle = uiAudioPlayerHeadingTitle;
    this.uiAudioPlayerImage = uiAudioPlayerImage;
    this.uiAudioPlayerLoopPlaylist = uiAudioPlayerLoopPlaylist;
    this.uiAudioPlayerMessage = uiAudioPlayerMessage;
    this.uiAudioPlayerMessageBlock = uiAudioPlayerMessageBlock;
    this.uiAudioPlayerNext = uiAudioPlayerNext;
    this.uiAudioPlayerOptionMenu = uiAudioPlayerOptionMenu;
    this.uiAudioPlayerPlayPause = uiAudioPlayerPlayPause;
    this.uiAudioPlayerPlayerHeader = uiAudioPlayerPlayerHeader;
    this.uiAudioPlayerPlayerProgressTextTotal = uiAudioPlayerPlayerProgressTextTotal;
    this.uiAudioPlayerPlayerSeekbar = uiAudioPlayerPlayerSeekbar;
    this.uiAudioPlayerPlayerVol = uiAudioPlayerPlayerVol;
    this.uiAudioPlayerPlayerVolumeSeekbar = uiAudioPlayerPlayerVolumeSeekbar;
    this.uiAudioPlayerPrevious = uiAudioPlayerPrevious;
    this.uiAudioPlayerProgressBar1 = uiAudioPlayerProgressBar1;
    this.uiAudioPlayerProgressTextCurrent = uiAudioPlayerProgressTextCurrent;
    this.uiAudioPlayerRepeat = uiAudioPlayerRepeat;
    this.uiAudioPlayerRewindFifteen = uiAudioPlayerRewindFifteen;
    this.uiAudioPlayerRewindThirty = uiAudioPlayerRewindThirty;
    this.uiAudioPlayerSeekbarBtns = uiAudioPlayerSeekbarBtns;
    this.uiAudioPlayerSpeedPlayback = uiAudioPlayerSpeedPlayback;
    this.uiPlayerCenterIcon = uiPlayerCenterIcon;
    this.uiPlayerExit = uiPlayerExit;
    this.uiShuffleAudioPlayerButton = uiShuffleAudioPlayerButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent to turn them into layout params, any
   * layout_ attributes on the layout's top element are dropped.
   */
  @NonNull
  public static UiLtdAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLtdAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can turn the root's layout_ attributes into matching
    // layout params. The false argument keeps it from attaching here, so attachment happens once,
    // below, and bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.ui_ltd_audio_player, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so when attachToParent is
    // true a layout missing a required id throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static UiLtdAudioPlayerBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that was not found and
    // the error message names that view.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. The return at its end
    // is reached only when every lookup has produced a view, so a returned binding never has a
    // null field.
    missingId: {
      id = R.id.ic_player_exit;
      // findChildViewById searches the views beneath rootView and returns null if none has the id.
      // The result is cast to the declared local type, so an element of an unrelated class throws
      // ClassCastException here rather than reaching the null check.
      ImageButton icPlayerExit = ViewBindings.findChildViewById(rootView, id);
      if (icPlayerExit == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_audio_title;
      TextView uiAudioPlayerAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerAudioTitle == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_error_block;
      LinearLayout uiAudioPlayerErrorBlock = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerErrorBlock == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_error_message;
      TextView uiAudioPlayerErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerErrorMessage == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_footer_btns;
      LinearLayout uiAudioPlayerFooterBtns = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerFooterBtns == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_forward_thirty;
      ImageButton uiAudioPlayerForwardThirty = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerForwardThirty == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_forward_two;
      ImageButton uiAudioPlayerForwardTwo = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerForwardTwo == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_fwd_rewind;
      LinearLayout uiAudioPlayerFwdRewind = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerFwdRewind == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_heading_title;
      TextView uiAudioPlayerHeadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerHeadingTitle == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_image;
      RelativeLayout uiAudioPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerImage == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_loop_playlist;
      ImageButton uiAudioPlayerLoopPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerLoopPlaylist == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_message;
      TextView uiAudioPlayerMessage = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerMessage == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_message_block;
      LinearLayout uiAudioPlayerMessageBlock = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerMessageBlock == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_next;
      ImageButton uiAudioPlayerNext = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerNext == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_option_menu;
      ImageButton uiAudioPlayerOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerOptionMenu == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_play_pause;
      ImageButton uiAudioPlayerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerPlayPause == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_player_header;
      RelativeLayout uiAudioPlayerPlayerHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerPlayerHeader == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_player_progress_text_total;
      TextView uiAudioPlayerPlayerProgressTextTotal = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerPlayerProgressTextTotal == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_player_seekbar;
      // The playback seek bar is a platform SeekBar while the volume one below is a
      // VerticalSeekBar, and both must be present for bind to succeed.
      SeekBar uiAudioPlayerPlayerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerPlayerSeekbar == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_player_vol;
      ImageButton uiAudioPlayerPlayerVol = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerPlayerVol == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_player_volume_seekbar;
      VerticalSeekBar uiAudioPlayerPlayerVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerPlayerVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_previous;
      ImageButton uiAudioPlayerPrevious = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerPrevious == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_progressBar1;
      ProgressBar uiAudioPlayerProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerProgressBar1 == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_progress_text_current;
      TextView uiAudioPlayerProgressTextCurrent = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerProgressTextCurrent == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_repeat;
      ImageButton uiAudioPlayerRepeat = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerRepeat == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_rewind_fifteen;
      ImageButton uiAudioPlayerRewindFifteen = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerRewindFifteen == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_rewind_thirty;
      ImageButton uiAudioPlayerRewindThirty = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerRewindThirty == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_seekbar_btns;
      LinearLayout uiAudioPlayerSeekbarBtns = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerSeekbarBtns == null) {
        break missingId;
      }

      id = R.id.ui_audio_player_speed_playback;
      Button uiAudioPlayerSpeedPlayback = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerSpeedPlayback == null) {
        break missingId;
      }

      id = R.id.ui_player_center_icon;
      ImageView uiPlayerCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiPlayerCenterIcon == null) {
        break missingId;
      }

      // Looked up separately from ic_player_exit near the top, and both ids must exist in the
      // layout. If both are missing, the message names ic_player_exit because it is checked first.
      id = R.id.ui_player_exit;
      ImageButton uiPlayerExit = ViewBindings.findChildViewById(rootView, id);
      if (uiPlayerExit == null) {
        break missingId;
      }

      id = R.id.ui_shuffle_audio_player_button;
      ImageButton uiShuffleAudioPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (uiShuffleAudioPlayerButton == null) {
        break missingId;
      }

      // Casts the root only after all children are found. A layout missing a view therefore
      // reports the missing id, while a layout whose top element is not a RelativeLayout throws
      // ClassCastException here. The argument order must match the constructor's parameter order,
      // because most parameters share a type and a swap would still compile.
      return new UiLtdAudioPlayerBinding((RelativeLayout) rootView, icPlayerExit, linearLayout,
          relativeLayout, uiAudioPlayerAudioTitle, uiAudioPlayerErrorBlock,
          uiAudioPlayerErrorMessage, uiAudioPlayerFooterBtns, uiAudioPlayerForwardThirty,
          uiAudioPlayerForwardTwo, uiAudioPlayerFwdRewind, uiAudioPlayerHeadingTitle,
          uiAudioPlayerImage, uiAudioPlayerLoopPlaylist, uiAudioPlayerMessage,
          uiAudioPlayerMessageBlock, uiAudioPlayerNext, uiAudioPlayerOptionMenu,
          uiAudioPlayerPlayPause, uiAudioPlayerPlayerHeader, uiAudioPlayerPlayerProgressTextTotal,
          uiAudioPlayerPlayerSeekbar, uiAudioPlayerPlayerVol, uiAudioPlayerPlayerVolumeSeekbar,
          uiAudioPlayerPrevious, uiAudioPlayerProgressBar1, uiAudioPlayerProgressTextCurrent,
          uiAudioPlayerRepeat, uiAudioPlayerRewindFifteen, uiAudioPlayerRewindThirty,
          uiAudioPlayerSeekbarBtns, uiAudioPlayerSpeedPlayback, uiPlayerCenterIcon, uiPlayerExit,
          uiShuffleAudioPlayerButton);
    }
    // Turns the numeric id into its resource name in the form package:id/entry, e.g.
    // com.ixrino.basemediaapp:id/ic_player_exit when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers that inflate or bind this layout see a
    // missing view as that exception type, with the resource name appended to the fixed text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
