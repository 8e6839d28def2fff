/*
 * Connects the ui_user_list_ui layout to typed fields: four text views for first name, id, last
 * name and a comma, under a LinearLayout root. The inflate overloads create the layout, attach it
 * manually if asked, and pass it to bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first one that is absent. Otherwise it casts the root and
 * returns a binding holding all five views.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiUserListUiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView uiUserListFirstName;

  @NonNull
  public final TextView uiUserListId;

  @NonNull
  public final TextView uiUserListLastName;

  @NonNull
  public final TextView uiUserListUiComma;

  /**
   * The constructor assigns the views with no checks; creating the binding through bind guarantees
   * that each one was found.
   */
  public UiUserListUiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiUserListFirstName, @NonNull TextView uiUserListId,
      @NonNull TextView uiUserListLastName, @NonNull TextView uiUserListUiComma) {
    this.rootView = rootView;
    this.uiUserListFirstName = uiUserListFirstName;
    this.uiUserListId = uiUserListId;
    this.uiUserListLastName = uiUserListLastName;
    this.uiUserListUiComma = uiUserListUiComma;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUserListUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUserListUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when requested, which needs a
    // non-null parent. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.ui_user_list_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUserListUiBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups go first name, id, last name, then comma, and stop at the first null. So if only
      // the comma view is missing, id ends as the comma's id.
      id = R.id.ui_user_list_first_name;
      TextView uiUserListFirstName = ViewBindings.findChildViewById(rootView, id);
      if (uiUserListFirstName == null) {
        break missingId;
      }

      id = R.id.ui_user_list_id;
      TextView uiUserListId = ViewBindings.findChildViewById(rootView, id);
      if (uiUserListId == null) {
        break missingId;
      }

      id = R.id.ui_user_list_last_name;
      TextView uiUserListLastName = ViewBindings.findChildViewById(rootView, id);
      if (uiUserListLastName == null) {
        break missingId;
      }

      id = R.id.ui_user_list_ui_comma;
      TextView uiUserListUiComma = ViewBindings.findChildViewById(rootView, id);
      if (uiUserListUiComma == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a LinearLayout throws
      // ClassCastException only once every child is present.
      return new UiUserListUiBinding((LinearLayout) rootView, uiUserListFirstName, uiUserListId,
          uiUserListLastName, uiUserListUiComma);
    }
    // On a break, id names the view that was not found, and the exception message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
