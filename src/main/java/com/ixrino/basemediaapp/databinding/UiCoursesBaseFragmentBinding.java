/*
 * Wraps the ui_courses_base_fragment layout, a LinearLayout root holding a SwipeRefreshLayout and
 * two ListViews, and keeps those three views as final fields. The inflate overloads create the
 * tree and pass its root to bind, which looks up each child by id and builds the instance. A child
 * that cannot be found ends binding with a NullPointerException carrying that view's resource
 * name.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiCoursesBaseFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ListView uiCoursesBaseFragmentCoursesList;

  @NonNull
  public final ListView uiCoursesBaseFragmentNoMoreTextList;

  public UiCoursesBaseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull ListView uiCoursesBaseFragmentCoursesList,
      @NonNull ListView uiCoursesBaseFragmentNoMoreTextList) {
    this.rootView = rootView;
    this.pullToRefresh = pullToRefresh;
    this.uiCoursesBaseFragmentCoursesList = uiCoursesBaseFragmentCoursesList;
    this.uiCoursesBaseFragmentNoMoreTextList = uiCoursesBaseFragmentNoMoreTextList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCoursesBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCoursesBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params here. The branch
    // below adds the root by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_courses_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCoursesBaseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: pull-to-refresh, courses list, no-more-text list. The first one
    // that returns null breaks out with id still naming it.
    missingId: {
      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ui_courses_base_fragment_courses_list;
      ListView uiCoursesBaseFragmentCoursesList = ViewBindings.findChildViewById(rootView, id);
      if (uiCoursesBaseFragmentCoursesList == null) {
        break missingId;
      }

      id = R.id.ui_courses_base_fragment_no_more_text_list;
      ListView uiCoursesBaseFragmentNoMoreTextList = ViewBindings.findChildViewById(rootView, id);
      if (uiCoursesBaseFragmentNoMoreTextList == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a LinearLayout.
      return new UiCoursesBaseFragmentBinding((LinearLayout) rootView, pullToRefresh,
          uiCoursesBaseFragmentCoursesList, uiCoursesBaseFragmentNoMoreTextList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
