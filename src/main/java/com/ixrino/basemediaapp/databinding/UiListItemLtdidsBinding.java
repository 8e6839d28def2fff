/*
 * Binds a list item layout that is a bare TextView, so the root and text1 are the same view. No
 * child lookup is done: bind only null-checks and casts the root.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrino.basemediaapp.R;

public final class UiListItemLtdidsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text1;

  public UiListItemLtdidsBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiListItemLtdidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiListItemLtdidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_list_item_ltdids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiListItemLtdidsBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no lookup below would reject a null root; the exception
    // message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself cast again, so both fields reference one object; a root that is not
    // a TextView throws ClassCastException.
    TextView text1 = (TextView) rootView;

    return new UiListItemLtdidsBinding((TextView) rootView, text1);
  }
}
