/*
 * Gives typed access to the views of one ui_event_registration_detail_screen_row: two text views,
 * a title text and its holder, and the row layout itself. inflate loads the layout and passes its
 * root to bind. bind looks up four required children and reuses the root as
 * uiEventRegistrationEventLayout. It throws at the first missing child, so a returned binding has
 * every field set.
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

public final class UiEventRegistrationDetailScreenRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as uiEventRegistrationEventLayout, because bind
   * passes the root for both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView uiEventRegistrationDate;

  @NonNull
  public final TextView uiEventRegistrationEvent;

  @NonNull
  public final LinearLayout uiEventRegistrationEventLayout;

  @NonNull
  public final TextView uiEventRegistrationTitle;

  @NonNull
  public final LinearLayout uiEventRegistrationTitleHolder;

  public UiEventRegistrationDetailScreenRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiEventRegistrationDate, @NonNull TextView uiEventRegistrationEvent,
      @NonNull LinearLayout uiEventRegistrationEventLayout,
      @NonNull TextView uiEventRegistrationTitle,
      @NonNull LinearLayout uiEventRegistrationTitleHolder) {
    this.rootView = rootView;
    this.uiEventRegistrationDate = uiEventRegistrationDate;
    this.uiEventRegistrationEvent = uiEventRegistrationEvent;
    this.uiEventRegistrationEventLayout = uiEventRegistrationEventLayout;
    this.uiEventRegistrationTitle = uiEventRegistrationTitle;
    this.uiEventRegistrationTitleHolder = uiEventRegistrationTitleHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiEventRegistrationDetailScreenRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the row is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEventRegistrationDetailScreenRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the row root rather than the parent.
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.ui_event_registration_detail_screen_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiEventRegistrationDetailScreenRowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the id that failed, and the code
    // after the block names it in the exception.
    missingId: {
      id = R.id.ui_event_registration_date;
      TextView uiEventRegistrationDate = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationDate == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_event;
      TextView uiEventRegistrationEvent = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationEvent == null) {
        break missingId;
      }

      // The root is cast after the date and event lookups. A missing date or event view is
      // therefore reported before a root of the wrong type would cause a ClassCastException here.
      LinearLayout uiEventRegistrationEventLayout = (LinearLayout) rootView;

      id = R.id.ui_event_registration_title;
      TextView uiEventRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationTitle == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_title_holder;
      LinearLayout uiEventRegistrationTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationTitleHolder == null) {
        break missingId;
      }

      // The second cast of the root cannot fail, because the same cast already succeeded above.
      return new UiEventRegistrationDetailScreenRowBinding((LinearLayout) rootView,
          uiEventRegistrationDate, uiEventRegistrationEvent, uiEventRegistrationEventLayout,
          uiEventRegistrationTitle, uiEventRegistrationTitleHolder);
    }
    // Converts the id that failed into its resource name, such as one ending in
    // id/ui_event_registration_title_holder, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
