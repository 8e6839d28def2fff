/*
 * Binds the ui_select_user layout, whose RelativeLayout root contains a list, a progress bar, a
 * "show more" button and two LinearLayouts, one of them a header. inflate creates the view
 * detached, adds it to a parent only when asked, and then calls bind. bind is the only method here
 * that checks the views before an instance is built. It resolves five children by id in a fixed
 * order and throws, naming the first one it cannot find. Unlike the search bindings, no field here
 * refers to the root itself.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiSelectUserBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button uiSelectUserButtonShowMore;

  @NonNull
  public final LinearLayout uiSelectUserLinearLayout;

  @NonNull
  public final LinearLayout uiSelectUserLinearLayoutHeader;

  @NonNull
  public final ListView uiSelectUserList;

  @NonNull
  public final ProgressBar uiSelectUserProgressBar;

  /**
   * Stores the references unchecked. A direct caller must pass views from one ui_select_user
   * hierarchy.
   */
  public UiSelectUserBinding(@NonNull RelativeLayout rootView,
      @NonNull Button uiSelectUserButtonShowMore, @NonNull LinearLayout uiSelectUserLinearLayout,
      @NonNull LinearLayout uiSelectUserLinearLayoutHeader, @NonNull ListView uiSelectUserList,
      @NonNull ProgressBar uiSelectUserProgressBar) {
    this.rootView = rootView;
    this.uiSelectUserButtonShowMore = uiSelectUserButtonShowMore;
    this.uiSelectUserLinearLayout = uiSelectUserLinearLayout;
    this.uiSelectUserLinearLayoutHeader = uiSelectUserLinearLayoutHeader;
    this.uiSelectUserList = uiSelectUserList;
    this.uiSelectUserProgressBar = uiSelectUserProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root reaches bind. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSelectUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The check order decides the error message. If both the list and the progress bar are
    // missing, it names ui_select_user_list.
    missingId: {
      id = R.id.ui_select_user_button_show_more;
      Button uiSelectUserButtonShowMore = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectUserButtonShowMore == null) {
        break missingId;
      }

      id = R.id.ui_select_user_linear_layout;
      LinearLayout uiSelectUserLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectUserLinearLayout == null) {
        break missingId;
      }

      id = R.id.ui_select_user_linear_layout_header;
      LinearLayout uiSelectUserLinearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectUserLinearLayoutHeader == null) {
        break missingId;
      }

      id = R.id.ui_select_user_list;
      // A view with this id that is not a ListView causes a ClassCastException rather than the
      // missing-view error.
      ListView uiSelectUserList = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectUserList == null) {
        break missingId;
      }

      id = R.id.ui_select_user_progressBar;
      ProgressBar uiSelectUserProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectUserProgressBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new UiSelectUserBinding((RelativeLayout) rootView, uiSelectUserButtonShowMore,
          uiSelectUserLinearLayout, uiSelectUserLinearLayoutHeader, uiSelectUserList,
          uiSelectUserProgressBar);
    }
    // Turns the numeric id into its "package:type/entry" resource name. An id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
