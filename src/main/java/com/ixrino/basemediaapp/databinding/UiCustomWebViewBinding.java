/*
 * Wraps the ui_custom_web_view layout, a RelativeLayout root containing a WebView and a Button,
 * and gives callers typed access to both. Inflation goes through one of the inflate overloads and
 * ends in bind. bind resolves the two views by id and, at the first one missing, throws a
 * NullPointerException with its resource name.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiCustomWebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final WebView uiCusWebview;

  @NonNull
  public final Button uiCusWebviewClose;

  public UiCustomWebViewBinding(@NonNull RelativeLayout rootView, @NonNull WebView uiCusWebview,
      @NonNull Button uiCusWebviewClose) {
    this.rootView = rootView;
    this.uiCusWebview = uiCusWebview;
    this.uiCusWebviewClose = uiCusWebviewClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCustomWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCustomWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent provides layout params only; the root is added to it below if
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_custom_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCustomWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The WebView is resolved before the button, so if both are absent the message names
    // ui_cus_webview.
    missingId: {
      id = R.id.ui_cus_webview;
      WebView uiCusWebview = ViewBindings.findChildViewById(rootView, id);
      if (uiCusWebview == null) {
        break missingId;
      }

      id = R.id.ui_cus_webview_close;
      Button uiCusWebviewClose = ViewBindings.findChildViewById(rootView, id);
      if (uiCusWebviewClose == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound view is not a RelativeLayout.
      return new UiCustomWebViewBinding((RelativeLayout) rootView, uiCusWebview, uiCusWebviewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
