/*
 * Binds the ui_main_view_tabs layout, whose top element is a TabHost, to typed fields for that
 * host, its platform tab strip and tab content frame, and one more content frame with an app id.
 * inflate builds the tree and hands it to bind, which checks each required child in turn and
 * throws naming the first one missing.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiMainViewTabsBinding implements ViewBinding {
  @NonNull
  public final TabHost rootView;

  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final FrameLayout uiMainViewTabContent;

  public UiMainViewTabsBinding(@NonNull TabHost rootView, @NonNull FrameLayout tabcontent,
      @NonNull TabHost tabhost, @NonNull TabWidget tabs,
      @NonNull FrameLayout uiMainViewTabContent) {
    this.rootView = rootView;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.uiMainViewTabContent = uiMainViewTabContent;
  }

  @Override
  @NonNull
  public TabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMainViewTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMainViewTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_main_view_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMainViewTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the platform ids android.R.id.tabcontent and android.R.id.tabs, which TabHost.setup
      // looks for when it wires up tabs, rather than app ids.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, because findChildViewById searches only
      // views beneath the root and would not find the TabHost itself.
      TabHost tabhost = (TabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.ui_main_view_tab_content;
      FrameLayout uiMainViewTabContent = ViewBindings.findChildViewById(rootView, id);
      if (uiMainViewTabContent == null) {
        break missingId;
      }

      return new UiMainViewTabsBinding((TabHost) rootView, tabcontent, tabhost, tabs,
          uiMainViewTabContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
