/*
 * Binds the quiz question list item layout, whose RelativeLayout root holds one required CardView.
 * inflate always hands the new view to bind, which finds the card by ID and throws
 * NullPointerException with its resource name if the card is absent.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class QuizQuestionListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView quizQuestionCardView;

  public QuizQuestionListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView quizQuestionCardView) {
    this.rootView = rootView;
    this.quizQuestionCardView = quizQuestionCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizQuestionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizQuestionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; when attachToParent is true the view is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.quiz_question_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizQuestionListItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, breaking out here can only mean the card view is missing.
    missingId: {
      id = R.id.quiz_question_card_view;
      CardView quizQuestionCardView = ViewBindings.findChildViewById(rootView, id);
      if (quizQuestionCardView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new QuizQuestionListItemBinding((RelativeLayout) rootView, quizQuestionCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
