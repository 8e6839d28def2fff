/*
 * Data-binding base for the ui_search_gifts layout. It exposes a search view, three sort
 * checkboxes (A to Z, acquired date, release date), the sort options row and the ConstraintLayout
 * holder. Every static inflate and bind method delegates to ViewDataBinding with
 * R.layout.ui_search_gifts, so the returned object is the binding class registered for that
 * layout, such as UiSearchGiftsBindingImpl. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrino.basemediaapp.R;

public abstract class UiSearchGiftsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox aZButton;

  @NonNull
  public final CheckBox acquiredDateButton;

  @NonNull
  public final CheckBox releaseDateButton;

  @NonNull
  public final SearchView uiSearchEditText;

  @NonNull
  public final ConstraintLayout uiSearchHolder;

  @NonNull
  public final LinearLayout uiSearchSortOptions;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The views are stored unchecked, so the
   * subclass must pass them in this parameter order.
   */
  public UiSearchGiftsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox aZButton, CheckBox acquiredDateButton, CheckBox releaseDateButton,
      SearchView uiSearchEditText, ConstraintLayout uiSearchHolder,
      LinearLayout uiSearchSortOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aZButton = aZButton;
    this.acquiredDateButton = acquiredDateButton;
    this.releaseDateButton = releaseDateButton;
    this.uiSearchEditText = uiSearchEditText;
    this.uiSearchHolder = uiSearchHolder;
    this.uiSearchSortOptions = uiSearchSortOptions;
  }

  @NonNull
  public static UiSearchGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UiSearchGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiSearchGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaches it only when attachToRoot is true,
    // and returns the binding for that layout.
    return ViewDataBinding.<UiSearchGiftsBinding>inflateInternal(inflater, R.layout.ui_search_gifts, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UiSearchGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the view comes back detached.
    return ViewDataBinding.<UiSearchGiftsBinding>inflateInternal(inflater, R.layout.ui_search_gifts, null, false, component);
  }

  public static UiSearchGiftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiSearchGiftsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from ui_search_gifts. ViewDataBinding's bind
    // chooses the binding class by the layout id passed here.
    return (UiSearchGiftsBinding)bind(component, view, R.layout.ui_search_gifts);
  }
}
