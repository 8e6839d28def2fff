/*
 * Binds a layout whose RelativeLayout root holds a title TextView and a VideoView, both required.
 * inflate builds the view tree and hands its root to bind. bind looks up the two views in order
 * and returns a binding that holds them. If one is missing, it throws a NullPointerException that
 * names the first id it could not find.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiCommonVideoPlayerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView uiCommonVideoPlayerFullVideoTitle;

  @NonNull
  public final VideoView uiCommonVideoPlayerPromoVideoPlayer;

  /**
   * Assigns the views as passed with no checks; bind is where their presence is verified before
   * this runs.
   */
  public UiCommonVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView uiCommonVideoPlayerFullVideoTitle,
      @NonNull VideoView uiCommonVideoPlayerPromoVideoPlayer) {
    this.rootView = rootView;
    this.uiCommonVideoPlayerFullVideoTitle = uiCommonVideoPlayerFullVideoTitle;
    this.uiCommonVideoPlayerPromoVideoPlayer = uiCommonVideoPlayerPromoVideoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCommonVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no layout params come from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCommonVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without attaching, and attaching happens only
    // through addView. So attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.ui_common_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCommonVideoPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ui_common_video_player_full_video_title;
      TextView uiCommonVideoPlayerFullVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiCommonVideoPlayerFullVideoTitle == null) {
        break missingId;
      }

      // This runs only after the title was found. If both views are missing, id still holds the
      // title's id at the break, so only the title is reported.
      id = R.id.ui_common_video_player_promo_video_player;
      VideoView uiCommonVideoPlayerPromoVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (uiCommonVideoPlayerPromoVideoPlayer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new UiCommonVideoPlayerBinding((RelativeLayout) rootView,
          uiCommonVideoPlayerFullVideoTitle, uiCommonVideoPlayerPromoVideoPlayer);
    }
    // getResourceName yields "package:type/name", e.g.
    // "com.ixrino.basemediaapp:id/ui_common_video_player_full_video_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
