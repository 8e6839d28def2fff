/*
 * Binds the ui_agreements_activity_actionbar layout: a RelativeLayout root with two required
 * TextViews, exposed as public final fields. Both inflate methods end in bind, which finds each
 * TextView in turn and, if one is absent, throws with that id's resource name before any instance
 * exists.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiAgreementsActivityActionbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView uiAgreementsActivityActionbarMsg;

  @NonNull
  public final TextView uiAgreementsActivityActionbarPageNumber;

  public UiAgreementsActivityActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView uiAgreementsActivityActionbarMsg,
      @NonNull TextView uiAgreementsActivityActionbarPageNumber) {
    this.rootView = rootView;
    this.uiAgreementsActivityActionbarMsg = uiAgreementsActivityActionbarMsg;
    this.uiAgreementsActivityActionbarPageNumber = uiAgreementsActivityActionbarPageNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAgreementsActivityActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAgreementsActivityActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false regardless of attachToParent, because inflating attached
    // would return parent instead of this layout's root; parent still supplies the LayoutParams
    // type.
    View root = inflater.inflate(R.layout.ui_agreements_activity_actionbar, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the message view before the page-number view, so when both are absent only the message
   * id appears in the exception.
   */
  @NonNull
  public static UiAgreementsActivityActionbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left for the error message.
    int id;
    missingId: {
      id = R.id.ui_agreements_activity_actionbar_msg;
      TextView uiAgreementsActivityActionbarMsg = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivityActionbarMsg == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_actionbar_page_number;
      TextView uiAgreementsActivityActionbarPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivityActionbarPageNumber == null) {
        break missingId;
      }

      // Both TextViews were found; the cast needs a RelativeLayout root, so binding another
      // layout's tree fails here with a ClassCastException.
      return new UiAgreementsActivityActionbarBinding((RelativeLayout) rootView,
          uiAgreementsActivityActionbarMsg, uiAgreementsActivityActionbarPageNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
