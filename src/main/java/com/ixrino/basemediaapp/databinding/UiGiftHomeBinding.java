/*
 * Binds the ui_gift_home layout: a LinearLayout root and one ListView found by ID. inflate builds
 * the tree and passes it to bind. bind throws a NullPointerException naming ui_gift_home_list if
 * that view is not below the root.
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

public final class UiGiftHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView uiGiftHomeList;

  public UiGiftHomeBinding(@NonNull LinearLayout rootView, @NonNull ListView uiGiftHomeList) {
    this.rootView = rootView;
    this.uiGiftHomeList = uiGiftHomeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGiftHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ui_gift_home_list;
      // findChildViewById searches the root's descendants, not the root itself, so the list must
      // be nested inside it.
      ListView uiGiftHomeList = ViewBindings.findChildViewById(rootView, id);
      if (uiGiftHomeList == null) {
        break missingId;
      }

      // The root is cast only after the list is found; a root that is not a LinearLayout then
      // throws ClassCastException.
      return new UiGiftHomeBinding((LinearLayout) rootView, uiGiftHomeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiGiftHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGiftHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_gift_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
