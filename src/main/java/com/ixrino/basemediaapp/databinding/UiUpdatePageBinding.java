/*
 * Connects the views of the ui_update_page layout to typed fields: the app name, an icon, two text
 * views and a force-update button under a RelativeLayout root. Callers inflate through one of the
 * overloads or pass an existing root to bind. bind checks five required children by id in a fixed
 * order. The first absent one ends the search and is named in a NullPointerException. Once all are
 * found, the root is cast and stored both as rootView and as uiUpdatePageRelativeLayout.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiUpdatePageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView uiUpdatePageAppName;

  @NonNull
  public final Button uiUpdatePageForceUpdateBtn;

  @NonNull
  public final ImageView uiUpdatePageIcon;

  @NonNull
  public final TextView uiUpdatePageInfo;

  @NonNull
  public final TextView uiUpdatePageMsg;

  /**
   * This holds the same object as rootView, since bind fills both from the one cast root.
   */
  @NonNull
  public final RelativeLayout uiUpdatePageRelativeLayout;

  /**
   * The constructor stores the arguments directly; only bind confirms the views exist before
   * construction.
   */
  public UiUpdatePageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView uiUpdatePageAppName, @NonNull Button uiUpdatePageForceUpdateBtn,
      @NonNull ImageView uiUpdatePageIcon, @NonNull TextView uiUpdatePageInfo,
      @NonNull TextView uiUpdatePageMsg, @NonNull RelativeLayout uiUpdatePageRelativeLayout) {
    this.rootView = rootView;
    this.uiUpdatePageAppName = uiUpdatePageAppName;
    this.uiUpdatePageForceUpdateBtn = uiUpdatePageForceUpdateBtn;
    this.uiUpdatePageIcon = uiUpdatePageIcon;
    this.uiUpdatePageInfo = uiUpdatePageInfo;
    this.uiUpdatePageMsg = uiUpdatePageMsg;
    this.uiUpdatePageRelativeLayout = uiUpdatePageRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUpdatePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUpdatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and addView below attaches the view only when requested; that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_update_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUpdatePageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The search order is app name, button, icon, info, then message. For example, if only the
      // icon and the message are missing, the search stops at the icon, and that is the id
      // reported.
      id = R.id.ui_update_page_app_name;
      TextView uiUpdatePageAppName = ViewBindings.findChildViewById(rootView, id);
      if (uiUpdatePageAppName == null) {
        break missingId;
      }

      id = R.id.ui_update_page_force_update_btn;
      Button uiUpdatePageForceUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiUpdatePageForceUpdateBtn == null) {
        break missingId;
      }

      id = R.id.ui_update_page_icon;
      ImageView uiUpdatePageIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiUpdatePageIcon == null) {
        break missingId;
      }

      id = R.id.ui_update_page_info;
      TextView uiUpdatePageInfo = ViewBindings.findChildViewById(rootView, id);
      if (uiUpdatePageInfo == null) {
        break missingId;
      }

      id = R.id.ui_update_page_msg;
      TextView uiUpdatePageMsg = ViewBindings.findChildViewById(rootView, id);
      if (uiUpdatePageMsg == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a root of the
      // wrong type would throw ClassCastException.
      RelativeLayout uiUpdatePageRelativeLayout = (RelativeLayout) rootView;

      return new UiUpdatePageBinding((RelativeLayout) rootView, uiUpdatePageAppName,
          uiUpdatePageForceUpdateBtn, uiUpdatePageIcon, uiUpdatePageInfo, uiUpdatePageMsg,
          uiUpdatePageRelativeLayout);
    }
    // On a break, id names the view that was not found, and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
