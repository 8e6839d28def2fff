/*
 * Wraps the ui_custom_fragment_tab_general layout, a RelativeLayout root with an inner
 * RelativeLayout and a TextView, so both can be read as typed fields. The two inflate overloads
 * build the tree and call bind. bind fetches both children by id and throws a NullPointerException
 * naming the missing id if either is absent.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiCustomFragmentTabGeneralBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout uiTabIcon;

  @NonNull
  public final TextView uiTabNameTv;

  public UiCustomFragmentTabGeneralBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout uiTabIcon, @NonNull TextView uiTabNameTv) {
    this.rootView = rootView;
    this.uiTabIcon = uiTabIcon;
    this.uiTabNameTv = uiTabNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCustomFragmentTabGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCustomFragmentTabGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params, and the explicit
    // addView below needs one when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_custom_fragment_tab_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCustomFragmentTabGeneralBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up first, so if both children are missing the error names ui_tab_icon.
    missingId: {
      id = R.id.ui_tab_icon;
      RelativeLayout uiTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiTabIcon == null) {
        break missingId;
      }

      id = R.id.ui_tab_name_tv;
      TextView uiTabNameTv = ViewBindings.findChildViewById(rootView, id);
      if (uiTabNameTv == null) {
        break missingId;
      }

      // A ClassCastException results here if the view given to bind is not a RelativeLayout.
      return new UiCustomFragmentTabGeneralBinding((RelativeLayout) rootView, uiTabIcon,
          uiTabNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
