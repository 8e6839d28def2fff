/*
 * Wraps the ui_events_fragment layout and exposes its RelativeLayout root and the ImageView
 * ui_event_bkg as typed fields. A caller gets an instance in one of two ways: inflate builds the
 * view tree and then calls bind, or bind is called on a tree that already exists. getRoot returns
 * the view to hand to the fragment or parent.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiEventsFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMainLayoutBg;

  @NonNull
  public final ImageView uiEventBkg;

  public UiEventsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainLayoutBg, @NonNull ImageView uiEventBkg) {
    this.rootView = rootView;
    this.activityMainLayoutBg = activityMainLayoutBg;
    this.uiEventBkg = uiEventBkg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiEventsFragmentBinding bind(@NonNull View rootView) {
    // activityMainLayoutBg is the root itself, so both fields point at one object. A root that is
    // not a RelativeLayout fails here with ClassCastException, before any child lookup.
    RelativeLayout activityMainLayoutBg = (RelativeLayout) rootView;

    int id;
    // The ID is stored in id before the search, so the code after the labelled block can name the
    // view that was missing.
    missingId: {
      id = R.id.ui_event_bkg;
      ImageView uiEventBkg = ViewBindings.findChildViewById(rootView, id);
      if (uiEventBkg == null) {
        break missingId;
      }

      return new UiEventsFragmentBinding((RelativeLayout) rootView, activityMainLayoutBg,
          uiEventBkg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiEventsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_events_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
