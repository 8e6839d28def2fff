/*
 * Wraps the ui_send_gift_ui layout in a holder with one final reference per required view. inflate
 * builds the view tree and always passes it to bind. bind looks up six children by id and hands
 * them to the constructor, or throws naming the first id it could not find.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiSendGiftUiBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to RelativeLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView uiNoMoreText;

  @NonNull
  public final Button uiSendGiftButton;

  @NonNull
  public final LinearLayout uiSendGiftLinearLayout;

  @NonNull
  public final ListView uiSendGiftList;

  @NonNull
  public final LinearLayout uiSendGiftListViewContainer;

  /**
   * Only stores the references; bind is what checks each child exists, so direct callers must
   * supply non-null views themselves.
   */
  public UiSendGiftUiBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull TextView uiNoMoreText,
      @NonNull Button uiSendGiftButton, @NonNull LinearLayout uiSendGiftLinearLayout,
      @NonNull ListView uiSendGiftList, @NonNull LinearLayout uiSendGiftListViewContainer) {
    this.rootView = rootView;
    this.pullToRefresh = pullToRefresh;
    this.uiNoMoreText = uiNoMoreText;
    this.uiSendGiftButton = uiSendGiftButton;
    this.uiSendGiftLinearLayout = uiSendGiftLinearLayout;
    this.uiSendGiftList = uiSendGiftList;
    this.uiSendGiftListViewContainer = uiSendGiftListViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the root is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static UiSendGiftUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so layout params come from it; the view is added by hand afterwards.
   * A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static UiSendGiftUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_send_gift_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSendGiftUiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id holding the view that was not
      // found. When several are missing, only the earliest in this order is reported.
      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ui_no_more_text;
      TextView uiNoMoreText = ViewBindings.findChildViewById(rootView, id);
      if (uiNoMoreText == null) {
        break missingId;
      }

      id = R.id.ui_send_gift_button;
      Button uiSendGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSendGiftButton == null) {
        break missingId;
      }

      id = R.id.ui_send_gift_linear_layout;
      LinearLayout uiSendGiftLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiSendGiftLinearLayout == null) {
        break missingId;
      }

      id = R.id.ui_send_gift_list;
      ListView uiSendGiftList = ViewBindings.findChildViewById(rootView, id);
      if (uiSendGiftList == null) {
        break missingId;
      }

      id = R.id.ui_send_gift_list_view_container;
      LinearLayout uiSendGiftListViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiSendGiftListViewContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new UiSendGiftUiBinding((RelativeLayout) rootView, pullToRefresh, uiNoMoreText,
          uiSendGiftButton, uiSendGiftLinearLayout, uiSendGiftList, uiSendGiftListViewContainer);
    }
    // getResourceName turns the int id into its full package:id/entry form, such as one ending in
    // id/ui_no_more_text when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
