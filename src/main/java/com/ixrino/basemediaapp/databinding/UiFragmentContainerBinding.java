/*
 * Wraps the ui_fragment_container layout, whose root is a single FrameLayout exposed both as
 * rootView and as uiFragmentContainerMainContainer. There are no children to look up, so bind only
 * checks for null and casts. inflate builds the layout and passes it to bind.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrino.basemediaapp.R;

public final class UiFragmentContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout uiFragmentContainerMainContainer;

  public UiFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout uiFragmentContainerMainContainer) {
    this.rootView = rootView;
    this.uiFragmentContainerMainContainer = uiFragmentContainerMainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFragmentContainerBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would yield a binding
    // whose fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; a root that is not a FrameLayout throws
    // ClassCastException.
    FrameLayout uiFragmentContainerMainContainer = (FrameLayout) rootView;

    return new UiFragmentContainerBinding((FrameLayout) rootView,
        uiFragmentContainerMainContainer);
  }

  @NonNull
  public static UiFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
