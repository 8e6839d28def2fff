/*
 * Holds typed references to the views of the ui_event_registration_row layout: a LinearLayout root
 * with three text views, an arrow image, a plain divider view and two nested LinearLayouts.
 * Callers either inflate the layout, which passes the new root to bind, or hand an already
 * inflated root straight to bind. bind looks up every child by id and calls the constructor only
 * after all are found, so a built instance never holds a null field. The detail-screen binding in
 * this package binds several included rows through this class, one instance per row.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiEventRegistrationRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView uiEventRegistrationDate;

  @NonNull
  public final TextView uiEventRegistrationEvent;

  @NonNull
  public final LinearLayout uiEventRegistrationEventLayout;

  @NonNull
  public final View uiEventRegistrationGrayLine;

  @NonNull
  public final ImageView uiEventRegistrationNextArrow;

  @NonNull
  public final TextView uiEventRegistrationTitle;

  @NonNull
  public final LinearLayout uiEventRegistrationTitleHolder;

  /**
   * Stores the views as given, without checks; only the bind path guarantees that every argument
   * was found under the same root.
   */
  public UiEventRegistrationRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiEventRegistrationDate, @NonNull TextView uiEventRegistrationEvent,
      @NonNull LinearLayout uiEventRegistrationEventLayout,
      @NonNull View uiEventRegistrationGrayLine, @NonNull ImageView uiEventRegistrationNextArrow,
      @NonNull TextView uiEventRegistrationTitle,
      @NonNull LinearLayout uiEventRegistrationTitleHolder) {
    this.rootView = rootView;
    this.uiEventRegistrationDate = uiEventRegistrationDate;
    this.uiEventRegistrationEvent = uiEventRegistrationEvent;
    this.uiEventRegistrationEventLayout = uiEventRegistrationEventLayout;
    this.uiEventRegistrationGrayLine = uiEventRegistrationGrayLine;
    this.uiEventRegistrationNextArrow = uiEventRegistrationNextArrow;
    this.uiEventRegistrationTitle = uiEventRegistrationTitle;
    this.uiEventRegistrationTitleHolder = uiEventRegistrationTitleHolder;
  }

  /**
   * Returns the LinearLayout passed to the constructor, typed as LinearLayout rather than View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiEventRegistrationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a container;
    // use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEventRegistrationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the row root itself rather than the
    // parent. The parent is still passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.ui_event_registration_row, parent, false);
    if (attachToParent) {
      // The root is added only when attachToParent is true; passing true with a null parent throws
      // a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiEventRegistrationRowBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last assigned value survives a break
    // and identifies the view that could not be found.
    int id;
    missingId: {
      // Each id is set before its lookup. For example, if a row lacks both the date and the title
      // views, the error names the date, because it is checked first.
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

      id = R.id.ui_event_registration_event_layout;
      LinearLayout uiEventRegistrationEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationEventLayout == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_gray_line;
      View uiEventRegistrationGrayLine = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationGrayLine == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_next_arrow;
      ImageView uiEventRegistrationNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationNextArrow == null) {
        break missingId;
      }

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

      // The cast assumes the layout's top element is a LinearLayout; any other view type throws
      // ClassCastException here.
      return new UiEventRegistrationRowBinding((LinearLayout) rootView, uiEventRegistrationDate,
          uiEventRegistrationEvent, uiEventRegistrationEventLayout, uiEventRegistrationGrayLine,
          uiEventRegistrationNextArrow, uiEventRegistrationTitle, uiEventRegistrationTitleHolder);
    }
    // Reached only through a break. getResourceName turns the integer id into a readable
    // "package:type/name" string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
