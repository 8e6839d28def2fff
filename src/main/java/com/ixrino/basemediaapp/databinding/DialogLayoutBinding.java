/*
 * Gives typed access to the dialog layout's root and its three children. Construction runs from
 * inflate to bind. bind finds each child by id below the root and throws a NullPointerException
 * naming the first one it can't find. As a result, a caller never receives a binding with a null
 * field.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

/** Dialog layout with a title, a body text and a progress bar. */
public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final ProgressBar dialogProgressBar;

  @NonNull
  public final TextView dialogTitle;

  public DialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogBody,
      @NonNull ProgressBar dialogProgressBar, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogProgressBar = dialogProgressBar;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives correct layout params without adding the
    // view. The addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      // The lookup order is dialog_body, dialog_progress_bar, then dialog_title, and the first one
      // missing is the one reported.
      id = R.id.dialog_body;
      TextView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialog_progress_bar;
      ProgressBar dialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressBar == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new DialogLayoutBinding((ConstraintLayout) rootView, dialogBody, dialogProgressBar,
          dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
