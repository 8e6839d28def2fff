/*
 * Binds the audio bundle layout: a LinearLayout root with a heading container, a title TextView
 * and a ListView below it. inflate builds the tree and hands the root to bind. bind checks the
 * three ids in order and throws, naming the first one that is absent.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiAudioBundleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout uiAudioBundleDetailHeadingContainer;

  /**
   * Only the reference is stored; filling the list through an adapter is left to whatever code
   * uses this binding.
   */
  @NonNull
  public final ListView uiAudioBundleListView;

  @NonNull
  public final TextView uiAudioBundleTextViewTitle;

  public UiAudioBundleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout uiAudioBundleDetailHeadingContainer,
      @NonNull ListView uiAudioBundleListView, @NonNull TextView uiAudioBundleTextViewTitle) {
    this.rootView = rootView;
    this.uiAudioBundleDetailHeadingContainer = uiAudioBundleDetailHeadingContainer;
    this.uiAudioBundleListView = uiAudioBundleListView;
    this.uiAudioBundleTextViewTitle = uiAudioBundleTextViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAudioBundleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, otherwise parent.addView throws
   * NullPointerException; the parent only lends layout params to the inflater.
   */
  @NonNull
  public static UiAudioBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_audio_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAudioBundleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run heading container, then list, then title; if both the list and the title are
    // absent, the error names only the list.
    missingId: {
      id = R.id.ui_audio_bundle_detail_heading_container;
      RelativeLayout uiAudioBundleDetailHeadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioBundleDetailHeadingContainer == null) {
        break missingId;
      }

      id = R.id.ui_audio_bundle_list_view;
      ListView uiAudioBundleListView = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioBundleListView == null) {
        break missingId;
      }

      id = R.id.ui_audio_bundle_text_view_title;
      TextView uiAudioBundleTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiAudioBundleTextViewTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all three lookups succeed, so a root of another type
      // fails with ClassCastException rather than the missing-id error.
      return new UiAudioBundleBinding((LinearLayout) rootView, uiAudioBundleDetailHeadingContainer,
          uiAudioBundleListView, uiAudioBundleTextViewTitle);
    }
    // getResourceName turns the failed int id into its resource name so the message shows, for
    // example, id/ui_audio_bundle_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
