/*
 * Binds the ui_gift_given_users layout: a ConstraintLayout root, also exposed as linearLayout4,
 * with a ProgressBar, a SwipeRefreshLayout, a ListView and a TextView below it. bind casts the
 * root, then resolves the four children in a fixed order and stops at the first one missing.
 * inflate builds the tree from the layout and hands it to bind. The object only holds references
 * to these views and has no behaviour of its own beyond getRoot.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiGiftGivenUsersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ListView uiGiftGivenUsersList;

  @NonNull
  public final TextView uiNoMoreText;

  public UiGiftGivenUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout4, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull ListView uiGiftGivenUsersList,
      @NonNull TextView uiNoMoreText) {
    this.rootView = rootView;
    this.linearLayout4 = linearLayout4;
    this.progressBar = progressBar;
    this.pullToRefresh = pullToRefresh;
    this.uiGiftGivenUsersList = uiGiftGivenUsersList;
    this.uiNoMoreText = uiNoMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGiftGivenUsersBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go progress_bar, pullToRefresh, the list, then ui_no_more_text, and id is
    // reassigned before each. If only the last two are absent, the message names
    // ui_gift_given_users_list, the first failure.
    missingId: {
      // linearLayout4 is the root cast to ConstraintLayout, so it and rootView are one object. A
      // root of another type throws ClassCastException here, before any lookup.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ui_gift_given_users_list;
      ListView uiGiftGivenUsersList = ViewBindings.findChildViewById(rootView, id);
      if (uiGiftGivenUsersList == null) {
        break missingId;
      }

      id = R.id.ui_no_more_text;
      TextView uiNoMoreText = ViewBindings.findChildViewById(rootView, id);
      if (uiNoMoreText == null) {
        break missingId;
      }

      // All four children were found, so every @NonNull field is non-null at this point.
      return new UiGiftGivenUsersBinding((ConstraintLayout) rootView, linearLayout4, progressBar,
          pullToRefresh, uiGiftGivenUsersList, uiNoMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiGiftGivenUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGiftGivenUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's root. addView then attaches it
    // when asked, before bind validates it.
    View root = inflater.inflate(R.layout.ui_gift_given_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
