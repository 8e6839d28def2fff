/*
 * Declares the data-binding holder for the ui_purchase_new_gift_ui layout: a container, a
 * pull-to-refresh wrapper, a list, a nested search-bar binding and a text view. All inflate and
 * bind overloads pass the layout id to the ViewDataBinding machinery, which creates the concrete
 * subclass and fills these fields through this constructor. The overloads without a component
 * argument use DataBindingUtil's default component.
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
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;

public abstract class UiPurchaseNewGiftUiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ListView purchaseNewGiftList;

  /**
   * A nested binding for the included search layout rather than a View; its own fields give access
   * to the search widgets.
   */
  @NonNull
  public final UiSearchGiftsBinding searchBar;

  @NonNull
  public final TextView uiNoMoreText;

  /**
   * _localFieldCount tells ViewDataBinding how many observed local fields to track for change
   * callbacks.
   */
  public UiPurchaseNewGiftUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout3, SwipeRefreshLayout pullToRefresh, ListView purchaseNewGiftList,
      UiSearchGiftsBinding searchBar, TextView uiNoMoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout3 = linearLayout3;
    this.pullToRefresh = pullToRefresh;
    this.purchaseNewGiftList = purchaseNewGiftList;
    this.searchBar = searchBar;
    this.uiNoMoreText = uiNoMoreText;
  }

  @NonNull
  public static UiPurchaseNewGiftUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component so callers need not supply one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UiPurchaseNewGiftUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UiPurchaseNewGiftUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the data binding library choose the matching binding class; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<UiPurchaseNewGiftUiBinding>inflateInternal(inflater, R.layout.ui_purchase_new_gift_ui, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UiPurchaseNewGiftUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<UiPurchaseNewGiftUiBinding>inflateInternal(inflater, R.layout.ui_purchase_new_gift_ui, null, false, component);
  }

  public static UiPurchaseNewGiftUiBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiPurchaseNewGiftUiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library returns the binding class registered for this layout id.
    return (UiPurchaseNewGiftUiBinding)bind(component, view, R.layout.ui_purchase_new_gift_ui);
  }
}
