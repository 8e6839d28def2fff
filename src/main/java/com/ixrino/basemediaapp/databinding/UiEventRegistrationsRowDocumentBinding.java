/*
 * Binds the ui_event_registrations_row_document layout, whose RelativeLayout root holds a download
 * button and a ticket text view. inflate creates the layout and passes its root to bind. bind
 * checks the button first and then the text, and throws a NullPointerException naming the first
 * missing id's resource. The detail-screen binding in this package also calls bind directly on two
 * included rows of this layout.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiEventRegistrationsRowDocumentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button uiEventRegistrationDownload;

  @NonNull
  public final TextView uiTicket;

  /**
   * Stores the views without checks; only bind guarantees they came from the same root and are
   * non-null.
   */
  public UiEventRegistrationsRowDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button uiEventRegistrationDownload, @NonNull TextView uiTicket) {
    this.rootView = rootView;
    this.uiEventRegistrationDownload = uiEventRegistrationDownload;
    this.uiTicket = uiTicket;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiEventRegistrationsRowDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEventRegistrationsRowDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout parameters; adding to it happens below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_event_registrations_row_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiEventRegistrationsRowDocumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up before the text, so if both are missing, the exception names the
      // download button's id.
      id = R.id.ui_event_registration_download;
      Button uiEventRegistrationDownload = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationDownload == null) {
        break missingId;
      }

      id = R.id.ui_ticket;
      TextView uiTicket = ViewBindings.findChildViewById(rootView, id);
      if (uiTicket == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other top element throws ClassCastException on this
      // cast.
      return new UiEventRegistrationsRowDocumentBinding((RelativeLayout) rootView,
          uiEventRegistrationDownload, uiTicket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
