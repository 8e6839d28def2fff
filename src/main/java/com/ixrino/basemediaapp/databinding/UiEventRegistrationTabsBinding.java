/*
 * Gives typed access to a tab strip and a view pager inside the ui_event_registration_tabs layout,
 * whose root is a LinearLayout. inflate builds the layout and passes its root to bind, which finds
 * both children by id and throws if either is absent, so any instance holds two non-null child
 * views. This class does not connect the tabs to the pager.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixrino.basemediaapp.R;
import com.google.android.material.tabs.TabLayout;

public final class UiEventRegistrationTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout uiEventRegistrationTabsSlidingTabs;

  @NonNull
  public final ViewPager uiEventRegistrationTabsViewpager;

  public UiEventRegistrationTabsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout uiEventRegistrationTabsSlidingTabs,
      @NonNull ViewPager uiEventRegistrationTabsViewpager) {
    this.rootView = rootView;
    this.uiEventRegistrationTabsSlidingTabs = uiEventRegistrationTabsSlidingTabs;
    this.uiEventRegistrationTabsViewpager = uiEventRegistrationTabsViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiEventRegistrationTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root carries no parent-based
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEventRegistrationTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so inflate
    // always returns the new root. A true flag with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.ui_event_registration_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiEventRegistrationTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab strip is checked first, so if both views are missing, the exception names the tab
      // strip's id.
      id = R.id.ui_event_registration_tabs_sliding_tabs;
      TabLayout uiEventRegistrationTabsSlidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationTabsSlidingTabs == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_tabs_viewpager;
      ViewPager uiEventRegistrationTabsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationTabsViewpager == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // some other view type.
      return new UiEventRegistrationTabsBinding((LinearLayout) rootView,
          uiEventRegistrationTabsSlidingTabs, uiEventRegistrationTabsViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
