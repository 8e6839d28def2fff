/*
 * Binds the layout R.layout.ui_more_ui_sync, a LinearLayout root holding a ListView and a
 * TextView. inflate builds the tree and passes its root to bind, which requires both children by
 * id and throws a NullPointerException naming the first one not found. The root is exposed twice,
 * as rootView and as activityMainLayoutBg.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiMoreUiSyncBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind sets it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout activityMainLayoutBg;

  @NonNull
  public final ListView moreItemList;

  @NonNull
  public final TextView uiNoData;

  public UiMoreUiSyncBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMainLayoutBg, @NonNull ListView moreItemList,
      @NonNull TextView uiNoData) {
    this.rootView = rootView;
    this.activityMainLayoutBg = activityMainLayoutBg;
    this.moreItemList = moreItemList;
    this.uiNoData = uiNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMoreUiSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMoreUiSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_more_ui_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMoreUiSyncBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // This cast runs before any id check, so a root that is not a LinearLayout throws
      // ClassCastException even when both children are present.
      LinearLayout activityMainLayoutBg = (LinearLayout) rootView;

      id = R.id.more_item_list;
      ListView moreItemList = ViewBindings.findChildViewById(rootView, id);
      if (moreItemList == null) {
        break missingId;
      }

      id = R.id.ui_no_data;
      TextView uiNoData = ViewBindings.findChildViewById(rootView, id);
      if (uiNoData == null) {
        break missingId;
      }

      return new UiMoreUiSyncBinding((LinearLayout) rootView, activityMainLayoutBg, moreItemList,
          uiNoData);
    }
    // Only reached by a break, with id still holding the lookup that failed. For example, it holds
    // ui_no_data when the list exists but the text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
