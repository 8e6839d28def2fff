/*
 * Binds the connect-account screen: an icon, message and title text, username and password
 * EditTexts, a sync Button and an included toolbar, all under a LinearLayout root. inflate always
 * ends in bind, which looks up the children in a fixed order and stops at the first missing one,
 * throwing NullPointerException with its resource name. The toolbar is bound as its own
 * UiAppToolbarBinding over the included view, so callers reach the toolbar's views through that
 * nested object.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiActivityConnectAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView uiActivityConnectAccountIcon;

  @NonNull
  public final TextView uiActivityConnectAccountMsg;

  @NonNull
  public final EditText uiActivityConnectAccountPassword;

  @NonNull
  public final Button uiActivityConnectAccountSync;

  @NonNull
  public final TextView uiActivityConnectAccountTitle;

  /**
   * A nested binding rather than a view; its root is the view found under
   * ui_activity_connect_account_toolbar.
   */
  @NonNull
  public final UiAppToolbarBinding uiActivityConnectAccountToolbar;

  @NonNull
  public final EditText uiActivityConnectAccountUsername;

  public UiActivityConnectAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView uiActivityConnectAccountIcon,
      @NonNull TextView uiActivityConnectAccountMsg,
      @NonNull EditText uiActivityConnectAccountPassword,
      @NonNull Button uiActivityConnectAccountSync, @NonNull TextView uiActivityConnectAccountTitle,
      @NonNull UiAppToolbarBinding uiActivityConnectAccountToolbar,
      @NonNull EditText uiActivityConnectAccountUsername) {
    this.rootView = rootView;
    this.uiActivityConnectAccountIcon = uiActivityConnectAccountIcon;
    this.uiActivityConnectAccountMsg = uiActivityConnectAccountMsg;
    this.uiActivityConnectAccountPassword = uiActivityConnectAccountPassword;
    this.uiActivityConnectAccountSync = uiActivityConnectAccountSync;
    this.uiActivityConnectAccountTitle = uiActivityConnectAccountTitle;
    this.uiActivityConnectAccountToolbar = uiActivityConnectAccountToolbar;
    this.uiActivityConnectAccountUsername = uiActivityConnectAccountUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityConnectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityConnectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching happens through addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_activity_connect_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityConnectAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and break out at the first missing view, leaving id set to that
    // view's ID for the error message; later views are then never searched.
    missingId: {
      id = R.id.ui_activity_connect_account_icon;
      ImageView uiActivityConnectAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityConnectAccountIcon == null) {
        break missingId;
      }

      id = R.id.ui_activity_connect_account_msg;
      TextView uiActivityConnectAccountMsg = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityConnectAccountMsg == null) {
        break missingId;
      }

      id = R.id.ui_activity_connect_account_password;
      EditText uiActivityConnectAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityConnectAccountPassword == null) {
        break missingId;
      }

      id = R.id.ui_activity_connect_account_sync;
      Button uiActivityConnectAccountSync = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityConnectAccountSync == null) {
        break missingId;
      }

      id = R.id.ui_activity_connect_account_title;
      TextView uiActivityConnectAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityConnectAccountTitle == null) {
        break missingId;
      }

      id = R.id.ui_activity_connect_account_toolbar;
      // The toolbar is fetched as a plain View because UiAppToolbarBinding.bind does its own
      // lookups of the toolbar's children.
      View uiActivityConnectAccountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityConnectAccountToolbar == null) {
        break missingId;
      }
      // Runs before the username lookup, so any failure inside the nested bind surfaces before a
      // missing username is reported.
      UiAppToolbarBinding binduiActivityConnectAccountToolbar = UiAppToolbarBinding.bind(uiActivityConnectAccountToolbar);

      id = R.id.ui_activity_connect_account_username;
      EditText uiActivityConnectAccountUsername = ViewBindings.findChildViewById(rootView, id);
      if (uiActivityConnectAccountUsername == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new UiActivityConnectAccountBinding((LinearLayout) rootView,
          uiActivityConnectAccountIcon, uiActivityConnectAccountMsg, uiActivityConnectAccountPassword,
          uiActivityConnectAccountSync, uiActivityConnectAccountTitle,
          binduiActivityConnectAccountToolbar, uiActivityConnectAccountUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
