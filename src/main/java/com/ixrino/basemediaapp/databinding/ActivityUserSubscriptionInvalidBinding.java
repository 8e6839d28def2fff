/*
 * Binds the subscription-invalid screen: a ConstraintLayout root, title and message texts, a retry
 * button and a LinearLayout. Both inflate overloads delegate to bind. bind resolves each required
 * child by id in a fixed order and stops at the first one that is missing. The root does double
 * duty, since it is exposed both as rootView and as uiUpdatePageRelativeLayout.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class ActivityUserSubscriptionInvalidBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button retryBt;

  @NonNull
  public final LinearLayout subscriptionPendingLl;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout uiUpdatePageRelativeLayout;

  public ActivityUserSubscriptionInvalidBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull Button retryBt,
      @NonNull LinearLayout subscriptionPendingLl, @NonNull TextView title,
      @NonNull ConstraintLayout uiUpdatePageRelativeLayout) {
    this.rootView = rootView;
    this.message = message;
    this.retryBt = retryBt;
    this.subscriptionPendingLl = subscriptionPendingLl;
    this.title = title;
    this.uiUpdatePageRelativeLayout = uiUpdatePageRelativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSubscriptionInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSubscriptionInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens next, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_subscription_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSubscriptionInvalidBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      // The lookups run in this order: message, retry_bt, subscription_pending_ll, then title. If
      // several views are missing, the error names the first of them.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.retry_bt;
      Button retryBt = ViewBindings.findChildViewById(rootView, id);
      if (retryBt == null) {
        break missingId;
      }

      id = R.id.subscription_pending_ll;
      LinearLayout subscriptionPendingLl = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPendingLl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No lookup is done here because this view is the root itself, so it can't be missing. The
      // two fields built from it refer to the same object.
      ConstraintLayout uiUpdatePageRelativeLayout = (ConstraintLayout) rootView;

      // Both casts require the layout's root to be a ConstraintLayout, or they throw a
      // ClassCastException.
      return new ActivityUserSubscriptionInvalidBinding((ConstraintLayout) rootView, message,
          retryBt, subscriptionPendingLl, title, uiUpdatePageRelativeLayout);
    }
    // getResourceName turns the failing numeric id into its full resource name for the message,
    // for example one ending in id/retry_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
