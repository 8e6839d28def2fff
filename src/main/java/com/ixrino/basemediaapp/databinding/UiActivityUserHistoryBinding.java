/*
 * Binds the ui_activity_user_history layout, a LinearLayout root that holds one required ListView.
 * Both inflate methods end in bind, which checks for the ListView before it constructs the
 * binding.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiActivityUserHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView uiUserHistoryListView;

  public UiActivityUserHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ListView uiUserHistoryListView) {
    this.rootView = rootView;
    this.uiUserHistoryListView = uiUserHistoryListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityUserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityUserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching afterward with
    // addView keeps that root for bind.
    View root = inflater.inflate(R.layout.ui_activity_user_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityUserHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left for the error message.
    int id;
    missingId: {
      id = R.id.ui_user_history_list_view;
      ListView uiUserHistoryListView = ViewBindings.findChildViewById(rootView, id);
      if (uiUserHistoryListView == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a LinearLayout; any other root throws
      // ClassCastException here, after the ListView has already been found.
      return new UiActivityUserHistoryBinding((LinearLayout) rootView, uiUserHistoryListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
