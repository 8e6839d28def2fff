/*
 * Binds the app toolbar layout, whose root is the toolbar itself, to the single title TextView
 * inside it; bind looks up that one id and throws if it is absent.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiAppToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final TextView uiAppToolbarTitle;

  public UiAppToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView uiAppToolbarTitle) {
    this.rootView = rootView;
    this.uiAppToolbarTitle = uiAppToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAppToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails at parent.addView with
   * NullPointerException; the inflater never attaches the toolbar itself.
   */
  @NonNull
  public static UiAppToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_app_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAppToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ui_app_toolbar_title;
      TextView uiAppToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiAppToolbarTitle == null) {
        break missingId;
      }

      // The root is cast to the androidx Toolbar class, so a root of any other class throws
      // ClassCastException once the title is found.
      return new UiAppToolbarBinding((Toolbar) rootView, uiAppToolbarTitle);
    }
    // There is only one lookup, so on failure the message always names ui_app_toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
