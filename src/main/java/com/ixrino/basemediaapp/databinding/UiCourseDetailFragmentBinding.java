/*
 * Binds a layout whose LinearLayout root holds a SwipeRefreshLayout and two ListViews. inflate
 * creates the view tree and passes the root to bind. bind resolves the refresh layout, then the
 * no-more-text list, then the steps list. The first view not found stops the lookups and is named
 * in a thrown NullPointerException; otherwise the binding holds all three.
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

public final class UiCourseDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ListView uiCourseDetailFragmentNoMoreTextList;

  @NonNull
  public final ListView uiCourseDetailFragmentStepsList;

  /**
   * Stores the three views and the root as given; bind is the only place shown that checks them
   * for null first.
   */
  public UiCourseDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull ListView uiCourseDetailFragmentNoMoreTextList,
      @NonNull ListView uiCourseDetailFragmentStepsList) {
    this.rootView = rootView;
    this.pullToRefresh = pullToRefresh;
    this.uiCourseDetailFragmentNoMoreTextList = uiCourseDetailFragmentNoMoreTextList;
    this.uiCourseDetailFragmentStepsList = uiCourseDetailFragmentStepsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCourseDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCourseDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, supplies the root's layout params while attaching is done by
    // addView below. That is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_course_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCourseDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so the refresh
      // layout must sit inside the root rather than be it.
      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_fragment_no_more_text_list;
      ListView uiCourseDetailFragmentNoMoreTextList = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentNoMoreTextList == null) {
        break missingId;
      }

      id = R.id.ui_course_detail_fragment_steps_list;
      ListView uiCourseDetailFragmentStepsList = ViewBindings.findChildViewById(rootView, id);
      if (uiCourseDetailFragmentStepsList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException after
      // all three lookups succeed.
      return new UiCourseDetailFragmentBinding((LinearLayout) rootView, pullToRefresh,
          uiCourseDetailFragmentNoMoreTextList, uiCourseDetailFragmentStepsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
