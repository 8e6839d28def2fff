/*
 * Gives typed, direct access to the views of the ui_webcast layout, whose root RelativeLayout
 * holds eight required children: text fields, a button and two nested layouts. The inflate
 * overloads build the tree and hand its root to bind. bind resolves each child by id in a fixed
 * order and constructs the binding only when all of them exist; otherwise it throws with the
 * missing view's resource name. All fields are final and set once in the constructor.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiWebcastBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView uiWebcastCountDown;

  @NonNull
  public final TextView uiWebcastEventStatus;

  @NonNull
  public final TextView uiWebcastEventTitle;

  /**
   * Found by searching below the root, so it is a separate RelativeLayout from rootView even
   * though the two share a type.
   */
  @NonNull
  public final RelativeLayout uiWebcastLayout;

  @NonNull
  public final Button uiWebcastLivestreamButton;

  @NonNull
  public final LinearLayout uiWebcastMessageLayout;

  @NonNull
  public final TextView uiWebcastPassword;

  @NonNull
  public final TextView uiWebcastUserMessage;

  /**
   * Stores views already resolved by bind and performs no checks, so direct callers must supply
   * views from one tree.
   */
  public UiWebcastBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView uiWebcastCountDown, @NonNull TextView uiWebcastEventStatus,
      @NonNull TextView uiWebcastEventTitle, @NonNull RelativeLayout uiWebcastLayout,
      @NonNull Button uiWebcastLivestreamButton, @NonNull LinearLayout uiWebcastMessageLayout,
      @NonNull TextView uiWebcastPassword, @NonNull TextView uiWebcastUserMessage) {
    this.rootView = rootView;
    this.uiWebcastCountDown = uiWebcastCountDown;
    this.uiWebcastEventStatus = uiWebcastEventStatus;
    this.uiWebcastEventTitle = uiWebcastEventTitle;
    this.uiWebcastLayout = uiWebcastLayout;
    this.uiWebcastLivestreamButton = uiWebcastLivestreamButton;
    this.uiWebcastMessageLayout = uiWebcastMessageLayout;
    this.uiWebcastPassword = uiWebcastPassword;
    this.uiWebcastUserMessage = uiWebcastUserMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiWebcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are not resolved against any container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiWebcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters; the
    // root is added by hand below, so the returned binding wraps the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.ui_webcast, parent, false);
    // If attachToParent is true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiWebcastBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    // Each lookup stops the block at the first miss. For example, if the count-down and status
    // views exist but ui_webcast_event_title does not, id is left as R.id.ui_webcast_event_title
    // and the later five views are not searched.
    missingId: {
      id = R.id.ui_webcast_count_down;
      TextView uiWebcastCountDown = ViewBindings.findChildViewById(rootView, id);
      if (uiWebcastCountDown == null) {
        break missingId;
      }

      id = R.id.ui_webcast_event_status;
      TextView uiWebcastEventStatus = ViewBindings.findChildViewById(rootView, id);
      if (uiWebcastEventStatus == null) {
        break missingId;
      }

      id = R.id.ui_webcast_event_title;
      TextView uiWebcastEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiWebcastEventTitle == null) {
        break missingId;
      }

      id = R.id.ui_webcast_layout;
      RelativeLayout uiWebcastLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiWebcastLayout == null) {
        break missingId;
      }

      id = R.id.ui_webcast_livestream_button;
      Button uiWebcastLivestreamButton = ViewBindings.findChildViewById(rootView, id);
      if (uiWebcastLivestreamButton == null) {
        break missingId;
      }

      id = R.id.ui_webcast_message_layout;
      LinearLayout uiWebcastMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiWebcastMessageLayout == null) {
        break missingId;
      }

      id = R.id.ui_webcast_password;
      TextView uiWebcastPassword = ViewBindings.findChildViewById(rootView, id);
      if (uiWebcastPassword == null) {
        break missingId;
      }

      id = R.id.ui_webcast_user_message;
      TextView uiWebcastUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (uiWebcastUserMessage == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new UiWebcastBinding((RelativeLayout) rootView, uiWebcastCountDown,
          uiWebcastEventStatus, uiWebcastEventTitle, uiWebcastLayout, uiWebcastLivestreamButton,
          uiWebcastMessageLayout, uiWebcastPassword, uiWebcastUserMessage);
    }
    // getResourceName turns the numeric id into a readable package:id/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
