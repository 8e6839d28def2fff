/*
 * Wraps the indeterminate progress layout for the action bar, whose only bound view is its
 * FrameLayout root. inflate always routes through bind, which just checks and casts the root.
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

public final class UiActionbarIndeterminateProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public UiActionbarIndeterminateProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActionbarIndeterminateProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActionbarIndeterminateProgressBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams; with attachToParent true the view is added
    // afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.ui_actionbar_indeterminate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActionbarIndeterminateProgressBinding bind(@NonNull View rootView) {
    // A null view fails here with NullPointerException carrying the message "rootView", before the
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up; a root that is not a FrameLayout throws ClassCastException.
    return new UiActionbarIndeterminateProgressBinding((FrameLayout) rootView);
  }
}
