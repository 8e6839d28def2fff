/*
 * Binds the ui_feedback layout: a LinearLayout root, also exposed as uiFeedbackMainLayoutBg, that
 * contains a send Button and an EditText. bind casts the root, then resolves the button and the
 * text field in that order. It builds the holder only when both are present. inflate produces the
 * tree and defers to bind.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout uiFeedbackMainLayoutBg;

  @NonNull
  public final Button uiFeedbackSendBtn;

  @NonNull
  public final EditText uiFeedbackText;

  public UiFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout uiFeedbackMainLayoutBg, @NonNull Button uiFeedbackSendBtn,
      @NonNull EditText uiFeedbackText) {
    this.rootView = rootView;
    this.uiFeedbackMainLayoutBg = uiFeedbackMainLayoutBg;
    this.uiFeedbackSendBtn = uiFeedbackSendBtn;
    this.uiFeedbackText = uiFeedbackText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast sits inside the labelled block but before any lookup, so a wrong root type throws
      // ClassCastException before any missing child is checked.
      LinearLayout uiFeedbackMainLayoutBg = (LinearLayout) rootView;

      id = R.id.ui_feedback_send_btn;
      Button uiFeedbackSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiFeedbackSendBtn == null) {
        break missingId;
      }

      id = R.id.ui_feedback_text;
      EditText uiFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (uiFeedbackText == null) {
        break missingId;
      }

      return new UiFeedbackBinding((LinearLayout) rootView, uiFeedbackMainLayoutBg,
          uiFeedbackSendBtn, uiFeedbackText);
    }
    // This line is reached only through a break, when id holds the ID whose lookup returned null.
    // getResourceName turns that ID into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_feedback, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
