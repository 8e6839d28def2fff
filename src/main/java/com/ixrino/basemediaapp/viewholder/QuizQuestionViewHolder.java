/*
 * Shows one already-answered quiz question in a RecyclerView list. populate rebuilds the answer
 * options on every bind through a new QuizAnswersManager in view mode, given the correct answer
 * and the user's submitted answer. It then sets a 1-based question number, the question text and a
 * tick or cross icon.
 */
package com.ixrino.basemediaapp.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.model.courses.QuizData;
import com.ixrino.basemediaapp.views.QuizAnswersManager;

public class QuizQuestionViewHolder extends RecyclerView.ViewHolder {

    public final TextView questionNumber;
    public final TextView questionText;
    public final ImageView statusIcon;
    public final LinearLayout radioButtonsContainer;
    /**
     * A new manager replaces this on every populate call. It is valid only for the most recent
     * bind.
     */
    public QuizAnswersManager answersManager;


    public QuizQuestionViewHolder(View view) {
        super(view);
        questionNumber = view.findViewById(R.id.ui_quiz_question_number);
        questionText = view.findViewById(R.id.ui_quiz_question_text);
        statusIcon = view.findViewById(R.id.ui_quiz_question_status);
        radioButtonsContainer = view.findViewById(R.id.ui_quiz_radio_buttons_container);
    }

    public void populate(Context context, QuizData review) {
        // Recycled holders keep their old option views. Clearing first stops options from earlier
        // questions from stacking up.
        radioButtonsContainer.removeAllViews();
        answersManager = new QuizAnswersManager(context, review.getCorrectAnswerNumber(), QuizAnswersManager.viewMode.VIEW, radioButtonsContainer);
        answersManager.initUIForViewMode(review.getOptions(),review.getUserSubmittedAnswer());
        // Positions are 0-based, so position 0 is shown as "Question 1".
        questionNumber.setText("Question "+(review.getPosition()+1));
        questionText.setText(review.getQuestion());
        // Only the CORRECT status gets the tick. Every other status, including an unanswered one,
        // shows the cross.
        if(review.getStatus().equals(QuizAnswersManager.answerStatus.CORRECT))
            statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.tick_icon));
        else
            statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.cross_icon));

        statusIcon.setVisibility(View.VISIBLE);
    }


}
