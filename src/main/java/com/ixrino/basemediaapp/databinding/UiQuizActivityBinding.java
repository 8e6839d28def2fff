/*
 * Holds typed references to the views of the ui_quiz_activity layout so callers avoid repeated id
 * lookups. Either inflate overload creates the layout and passes its new root to bind. bind looks
 * up fourteen child views by id in a fixed order, casts the root to RelativeLayout and hands all
 * fifteen references to the constructor. If any child is missing, bind throws instead of returning
 * a partial binding. A binding keeps only the references it was built with.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

/**
 * Every field is final and set once in the constructor. Only bind checks that the views exist, so
 * building an instance directly skips that check.
 */
public final class UiQuizActivityBinding implements ViewBinding {
  /**
   * Top-level view of the layout and the value getRoot returns; it is the view passed to bind,
   * after the cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView uiQuestionsRv;

  @NonNull
  public final RelativeLayout uiQuizBottomButtonsContainer;

  @NonNull
  public final ImageView uiQuizCloseBtn;

  @NonNull
  public final LinearLayout uiQuizFooter;

  @NonNull
  public final AppCompatButton uiQuizNextBtn;

  @NonNull
  public final RelativeLayout uiQuizOverlay;

  @NonNull
  public final AppCompatButton uiQuizPrevBtn;

  @NonNull
  public final ProgressBar uiQuizProgressBar;

  @NonNull
  public final Toolbar uiQuizQuestionToolbar;

  @NonNull
  public final ScrollView uiQuizQuestionView;

  @NonNull
  public final RelativeLayout uiQuizQuestionsList;

  @NonNull
  public final ImageView uiQuizResultBtn;

  /**
   * A child found under the id ui_quiz_root_view, distinct from rootView above, which is the view
   * handed to bind itself.
   */
  @NonNull
  public final RelativeLayout uiQuizRootView;

  @NonNull
  public final AppCompatButton uiQuizSubmitBtn;

  /**
   * Stores the references without checks; the parameter order matches the single call in bind, so
   * adding a view means changing both places.
   */
  public UiQuizActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView uiQuestionsRv,
      @NonNull RelativeLayout uiQuizBottomButtonsContainer, @NonNull ImageView uiQuizCloseBtn,
      @NonNull LinearLayout uiQuizFooter, @NonNull AppCompatButton uiQuizNextBtn,
      @NonNull RelativeLayout uiQuizOverlay, @NonNull AppCompatButton uiQuizPrevBtn,
      @NonNull ProgressBar uiQuizProgressBar, @NonNull Toolbar uiQuizQuestionToolbar,
      @NonNull ScrollView uiQuizQuestionView, @NonNull RelativeLayout uiQuizQuestionsList,
      @NonNull ImageView uiQuizResultBtn, @NonNull RelativeLayout uiQuizRootView,
      @NonNull AppCompatButton uiQuizSubmitBtn) {
    this.rootView = rootView;
    this.uiQuestionsRv = uiQuestionsRv;
    this.uiQuizBottomButtonsContainer = uiQuizBottomButtonsContainer;
    this.uiQuizCloseBtn = uiQuizCloseBtn;
    this.uiQuizFooter = uiQuizFooter;
    this.uiQuizNextBtn = uiQuizNextBtn;
    this.uiQuizOverlay = uiQuizOverlay;
    this.uiQuizPrevBtn = uiQuizPrevBtn;
    this.uiQuizProgressBar = uiQuizProgressBar;
    this.uiQuizQuestionToolbar = uiQuizQuestionToolbar;
    this.uiQuizQuestionView = uiQuizQuestionView;
    this.uiQuizQuestionsList = uiQuizQuestionsList;
    this.uiQuizResultBtn = uiQuizResultBtn;
    this.uiQuizRootView = uiQuizRootView;
    this.uiQuizSubmitBtn = uiQuizSubmitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and the inflater has no parent from which
   * to build layout params for it.
   */
  @NonNull
  public static UiQuizActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiQuizActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, while a non-null parent still
    // lets the inflater build layout params for it; attaching is done separately by addView. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_quiz_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiQuizActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each lookup runs only if every earlier one succeeded, so only the first missing id in this
    // order is reported: if both the footer and the toolbar are absent, the message names the
    // footer.
    missingId: {
      id = R.id.ui_questions_rv;
      // findChildViewById searches the views below rootView for this id and returns null when none
      // matches.
      RecyclerView uiQuestionsRv = ViewBindings.findChildViewById(rootView, id);
      if (uiQuestionsRv == null) {
        break missingId;
      }

      id = R.id.ui_quiz_bottom_buttons_container;
      RelativeLayout uiQuizBottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizBottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.ui_quiz_close_btn;
      ImageView uiQuizCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizCloseBtn == null) {
        break missingId;
      }

      id = R.id.ui_quiz_footer;
      LinearLayout uiQuizFooter = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizFooter == null) {
        break missingId;
      }

      id = R.id.ui_quiz_next_btn;
      AppCompatButton uiQuizNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizNextBtn == null) {
        break missingId;
      }

      id = R.id.ui_quiz_overlay;
      RelativeLayout uiQuizOverlay = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizOverlay == null) {
        break missingId;
      }

      id = R.id.ui_quiz_prev_btn;
      AppCompatButton uiQuizPrevBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizPrevBtn == null) {
        break missingId;
      }

      id = R.id.ui_quiz_progress_bar;
      ProgressBar uiQuizProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizProgressBar == null) {
        break missingId;
      }

      id = R.id.ui_quiz_question_toolbar;
      Toolbar uiQuizQuestionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizQuestionToolbar == null) {
        break missingId;
      }

      id = R.id.ui_quiz_question_view;
      ScrollView uiQuizQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizQuestionView == null) {
        break missingId;
      }

      id = R.id.ui_quiz_questions_list;
      RelativeLayout uiQuizQuestionsList = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizQuestionsList == null) {
        break missingId;
      }

      id = R.id.ui_quiz_result_btn;
      ImageView uiQuizResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizResultBtn == null) {
        break missingId;
      }

      id = R.id.ui_quiz_root_view;
      RelativeLayout uiQuizRootView = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizRootView == null) {
        break missingId;
      }

      id = R.id.ui_quiz_submit_btn;
      AppCompatButton uiQuizSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizSubmitBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given view is a RelativeLayout, so bind
      // expects the root of this layout.
      return new UiQuizActivityBinding((RelativeLayout) rootView, uiQuestionsRv,
          uiQuizBottomButtonsContainer, uiQuizCloseBtn, uiQuizFooter, uiQuizNextBtn, uiQuizOverlay,
          uiQuizPrevBtn, uiQuizProgressBar, uiQuizQuestionToolbar, uiQuizQuestionView,
          uiQuizQuestionsList, uiQuizResultBtn, uiQuizRootView, uiQuizSubmitBtn);
    }
    // id still holds the value that failed; getResourceName turns it into a full name of the form
    // package:type/entry, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
