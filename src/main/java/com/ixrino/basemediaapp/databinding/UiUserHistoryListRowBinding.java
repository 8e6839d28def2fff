/*
 * Connects a ui_user_history_list_row layout to typed fields: a LinearLayout root holding a
 * member-id text view and a user-name text view. The inflate overloads create the row, optionally
 * add it to a parent, and pass it to bind. bind looks up the two text views by id and throws a
 * NullPointerException naming the first one missing. It then casts the root and stores it both as
 * rootView and as userHistoryListRow.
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

public final class UiUserHistoryListRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView uiUserHistoryListRowUserMemberID;

  @NonNull
  public final TextView uiUserHistoryListRowUserName;

  /**
   * This field is the root itself, not a separate child view; bind assigns the cast root to it.
   */
  @NonNull
  public final LinearLayout userHistoryListRow;

  /**
   * The constructor takes the views as given and checks nothing; bind is the path that ensures
   * none is missing.
   */
  public UiUserHistoryListRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiUserHistoryListRowUserMemberID,
      @NonNull TextView uiUserHistoryListRowUserName, @NonNull LinearLayout userHistoryListRow) {
    this.rootView = rootView;
    this.uiUserHistoryListRowUserMemberID = uiUserHistoryListRowUserMemberID;
    this.uiUserHistoryListRowUserName = uiUserHistoryListRowUserName;
    this.userHistoryListRow = userHistoryListRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUserHistoryListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUserHistoryListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and attached manually, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ui_user_history_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUserHistoryListRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The member-id view is looked up first, with the mixed-case id written exactly as it is
      // declared. If both text views are missing, this is the id reported.
      id = R.id.ui_user_history_list_row_user_MemberID;
      TextView uiUserHistoryListRowUserMemberID = ViewBindings.findChildViewById(rootView, id);
      if (uiUserHistoryListRowUserMemberID == null) {
        break missingId;
      }

      id = R.id.ui_user_history_list_row_user_name;
      TextView uiUserHistoryListRowUserName = ViewBindings.findChildViewById(rootView, id);
      if (uiUserHistoryListRowUserName == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root that is not a LinearLayout
      // throws here rather than at the start.
      LinearLayout userHistoryListRow = (LinearLayout) rootView;

      return new UiUserHistoryListRowBinding((LinearLayout) rootView,
          uiUserHistoryListRowUserMemberID, uiUserHistoryListRowUserName, userHistoryListRow);
    }
    // This is reached only by a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
