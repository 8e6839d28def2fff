/*
 * Binds the activity loader layout, a RelativeLayout root with a ProgressBar and a loading-text
 * TextView. Inflate passes the new root to bind, which looks up the progress bar and then the text
 * by id. Bind returns a binding with both set, or throws a NullPointerException naming the first
 * one missing.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiLoaderForActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar uiAudioPlayerProgressBar1;

  @NonNull
  public final TextView uiLoaderLoaderText;

  public UiLoaderForActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar uiAudioPlayerProgressBar1, @NonNull TextView uiLoaderLoaderText) {
    this.rootView = rootView;
    this.uiAudioPlayerProgressBar1 = uiAudioPlayerProgressBar1;
    this.uiLoaderLoaderText = uiLoaderLoaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLoaderForActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLoaderForActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root joins the parent through
    // addView below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_loader_for_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLoaderForActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps to the throw with id unchanged. If the progress bar is
    // missing, id stays R.id.ui_audio_player_progressBar1 and the text lookup is skipped, so a
    // missing text view is reported only when the progress bar was found.
    missingId: {
      id = R.id.ui_audio_player_progressBar1;
      ProgressBar uiAudioPlayerProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioPlayerProgressBar1 == null) {
        break missingId;
      }

      id = R.id.ui_loader_loaderText;
      TextView uiLoaderLoaderText = ViewBindings.findChildViewById(rootView, id);
      if (uiLoaderLoaderText == null) {
        break missingId;
      }

      // Both lookups succeeded by this point; the root must still be a RelativeLayout for the cast
      // to pass.
      return new UiLoaderForActivityBinding((RelativeLayout) rootView, uiAudioPlayerProgressBar1,
          uiLoaderLoaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
