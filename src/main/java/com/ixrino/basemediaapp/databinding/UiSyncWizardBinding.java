/*
 * Connects the views of the ui_sync_wizard layout to typed fields: a retry button, its text, a
 * LinearLayout and an inner RelativeLayout under a RelativeLayout root. Both inflate overloads end
 * in bind, which looks up four required children by id and stops at the first one it cannot find.
 * A missing view causes a NullPointerException that names its resource. Otherwise bind casts the
 * root and builds the binding, and getRoot returns that root.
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

public final class UiSyncWizardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button uiSyncWizardButtonRetry;

  @NonNull
  public final LinearLayout uiSyncWizardLinearLayout;

  @NonNull
  public final RelativeLayout uiSyncWizardRelativeLayout;

  @NonNull
  public final TextView uiSyncWizardRetryText;

  /**
   * The constructor assigns the views without any checks; bind is the path that guarantees they
   * are present.
   */
  public UiSyncWizardBinding(@NonNull RelativeLayout rootView,
      @NonNull Button uiSyncWizardButtonRetry, @NonNull LinearLayout uiSyncWizardLinearLayout,
      @NonNull RelativeLayout uiSyncWizardRelativeLayout, @NonNull TextView uiSyncWizardRetryText) {
    this.rootView = rootView;
    this.uiSyncWizardButtonRetry = uiSyncWizardButtonRetry;
    this.uiSyncWizardLinearLayout = uiSyncWizardLinearLayout;
    this.uiSyncWizardRelativeLayout = uiSyncWizardRelativeLayout;
    this.uiSyncWizardRetryText = uiSyncWizardRetryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSyncWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSyncWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached manually, so a non-null parent is needed when
    // attachToParent is true. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.ui_sync_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSyncWizardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The lookups are checked in sequence and the first null stops the rest. So if only the
      // retry text is missing, the three earlier lookups succeed and id ends as the retry text's
      // id.
      id = R.id.ui_sync_wizard_button_retry;
      Button uiSyncWizardButtonRetry = ViewBindings.findChildViewById(rootView, id);
      if (uiSyncWizardButtonRetry == null) {
        break missingId;
      }

      id = R.id.ui_sync_wizard_linear_layout;
      LinearLayout uiSyncWizardLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiSyncWizardLinearLayout == null) {
        break missingId;
      }

      // This RelativeLayout comes from an id lookup, not from the root, so it is a separate view
      // from rootView.
      id = R.id.ui_sync_wizard_relative_layout;
      RelativeLayout uiSyncWizardRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiSyncWizardRelativeLayout == null) {
        break missingId;
      }

      id = R.id.ui_sync_wizard_retry_text;
      TextView uiSyncWizardRetryText = ViewBindings.findChildViewById(rootView, id);
      if (uiSyncWizardRetryText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // root of the wrong type would cause a ClassCastException.
      return new UiSyncWizardBinding((RelativeLayout) rootView, uiSyncWizardButtonRetry,
          uiSyncWizardLinearLayout, uiSyncWizardRelativeLayout, uiSyncWizardRetryText);
    }
    // On a break, id names the view that was not found, and the exception message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
