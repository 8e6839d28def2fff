/*
 * Wraps the ui_credits_reports layout and exposes four TextViews plus the LinearLayout root. The
 * root appears twice, once as rootView and once as the main background field. Callers either
 * inflate through one of the overloads or call bind on an existing view. bind resolves the text
 * views by id, reuses the root for the background, and fails with a NullPointerException naming
 * the first id it could not find.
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

public final class UiCreditsReportsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView uiCreditsCount;

  @NonNull
  public final TextView uiCreditsExpiryDate;

  @NonNull
  public final TextView uiCreditsExpiryText;

  /**
   * Holds the same instance as rootView, so a change to its background or padding shows on the
   * root as well.
   */
  @NonNull
  public final LinearLayout uiCreditsReportsMainLayoutBg;

  @NonNull
  public final TextView uiCreditsText;

  public UiCreditsReportsBinding(@NonNull LinearLayout rootView, @NonNull TextView uiCreditsCount,
      @NonNull TextView uiCreditsExpiryDate, @NonNull TextView uiCreditsExpiryText,
      @NonNull LinearLayout uiCreditsReportsMainLayoutBg, @NonNull TextView uiCreditsText) {
    this.rootView = rootView;
    this.uiCreditsCount = uiCreditsCount;
    this.uiCreditsExpiryDate = uiCreditsExpiryDate;
    this.uiCreditsExpiryText = uiCreditsExpiryText;
    this.uiCreditsReportsMainLayoutBg = uiCreditsReportsMainLayoutBg;
    this.uiCreditsText = uiCreditsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCreditsReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCreditsReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the root is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_credits_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCreditsReportsBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run before the root is cast, so a missing ui_credits_count is reported as a
    // NullPointerException even when the root has the wrong type. A tree with all its children but
    // a non-LinearLayout root fails instead with ClassCastException at the cast.
    missingId: {
      id = R.id.ui_credits_count;
      TextView uiCreditsCount = ViewBindings.findChildViewById(rootView, id);
      if (uiCreditsCount == null) {
        break missingId;
      }

      id = R.id.ui_credits_expiry_date;
      TextView uiCreditsExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (uiCreditsExpiryDate == null) {
        break missingId;
      }

      id = R.id.ui_credits_expiry_text;
      TextView uiCreditsExpiryText = ViewBindings.findChildViewById(rootView, id);
      if (uiCreditsExpiryText == null) {
        break missingId;
      }

      // The root layout doubles as the main background layout.
      LinearLayout uiCreditsReportsMainLayoutBg = (LinearLayout) rootView;

      id = R.id.ui_credits_text;
      TextView uiCreditsText = ViewBindings.findChildViewById(rootView, id);
      if (uiCreditsText == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so the first and fifth constructor
      // arguments are one view.
      return new UiCreditsReportsBinding((LinearLayout) rootView, uiCreditsCount,
          uiCreditsExpiryDate, uiCreditsExpiryText, uiCreditsReportsMainLayoutBg, uiCreditsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
