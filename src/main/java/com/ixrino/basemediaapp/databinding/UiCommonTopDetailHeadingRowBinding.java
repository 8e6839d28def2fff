/*
 * Binds a layout whose LinearLayout root holds one required TextView and gives typed access to
 * both. The inflate overloads build the view tree and pass its root to bind. bind looks up the
 * title view by id and either returns a binding or throws a NullPointerException that names the
 * missing id.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiCommonTopDetailHeadingRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView uiCommonTopDetailHeadingRowCommonHeadingTitle;

  /**
   * Stores the views as given and checks nothing; bind is the path that confirms each view exists
   * first.
   */
  public UiCommonTopDetailHeadingRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiCommonTopDetailHeadingRowCommonHeadingTitle) {
    this.rootView = rootView;
    this.uiCommonTopDetailHeadingRowCommonHeadingTitle = uiCommonTopDetailHeadingRowCommonHeadingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCommonTopDetailHeadingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCommonTopDetailHeadingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params, while attaching is left to addView below. So
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ui_common_top_detail_heading_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCommonTopDetailHeadingRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ui_common_top_detail_heading_row_common_heading_title;
      TextView uiCommonTopDetailHeadingRowCommonHeadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiCommonTopDetailHeadingRowCommonHeadingTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new UiCommonTopDetailHeadingRowBinding((LinearLayout) rootView,
          uiCommonTopDetailHeadingRowCommonHeadingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
