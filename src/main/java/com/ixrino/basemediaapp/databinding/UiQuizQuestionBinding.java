/*
 * Wraps the views of the ui_quiz_question layout in typed fields. inflate builds the layout and
 * passes the root to bind. bind finds five child views by id in order, throws if one is absent,
 * and otherwise constructs the binding with the root cast to RelativeLayout.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiQuizQuestionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout uiQuizQuestionHeader;

  @NonNull
  public final TextView uiQuizQuestionNumber;

  @NonNull
  public final ImageView uiQuizQuestionStatus;

  @NonNull
  public final TextView uiQuizQuestionText;

  @NonNull
  public final LinearLayout uiQuizRadioButtonsContainer;

  /**
   * Plain assignment with no checks; the argument order mirrors the call in bind.
   */
  public UiQuizQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout uiQuizQuestionHeader, @NonNull TextView uiQuizQuestionNumber,
      @NonNull ImageView uiQuizQuestionStatus, @NonNull TextView uiQuizQuestionText,
      @NonNull LinearLayout uiQuizRadioButtonsContainer) {
    this.rootView = rootView;
    this.uiQuizQuestionHeader = uiQuizQuestionHeader;
    this.uiQuizQuestionNumber = uiQuizQuestionNumber;
    this.uiQuizQuestionStatus = uiQuizQuestionStatus;
    this.uiQuizQuestionText = uiQuizQuestionText;
    this.uiQuizRadioButtonsContainer = uiQuizRadioButtonsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not
   * attached.
   */
  @NonNull
  public static UiQuizQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiQuizQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that the returned root is always the inflated view; a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_quiz_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiQuizQuestionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The first null lookup ends the block, so with both the header and the text missing, the
    // error names the header.
    missingId: {
      id = R.id.ui_quiz_question_header;
      RelativeLayout uiQuizQuestionHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizQuestionHeader == null) {
        break missingId;
      }

      id = R.id.ui_quiz_question_number;
      TextView uiQuizQuestionNumber = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizQuestionNumber == null) {
        break missingId;
      }

      id = R.id.ui_quiz_question_status;
      ImageView uiQuizQuestionStatus = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizQuestionStatus == null) {
        break missingId;
      }

      id = R.id.ui_quiz_question_text;
      TextView uiQuizQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizQuestionText == null) {
        break missingId;
      }

      id = R.id.ui_quiz_radio_buttons_container;
      LinearLayout uiQuizRadioButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizRadioButtonsContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the given view is a RelativeLayout.
      return new UiQuizQuestionBinding((RelativeLayout) rootView, uiQuizQuestionHeader,
          uiQuizQuestionNumber, uiQuizQuestionStatus, uiQuizQuestionText,
          uiQuizRadioButtonsContainer);
    }
    // id holds the failed lookup; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
