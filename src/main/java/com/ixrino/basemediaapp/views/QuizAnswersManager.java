/*
 * Builds and grades a list of radio-button answer options inside a given container. In ATTEMPT
 * mode the buttons are clickable, and onClick records the picked option's position as
 * submittedAnswer and keeps only that button checked. It also tells the listener when one is set.
 * evaluateAnswer later colours that choice green or red and reveals the correct option. In VIEW
 * mode, initUIForViewMode sets submittedAnswer before populateOptions, which shows the correct
 * option in green and a wrong submitted one in red, all locked. Each button's tag holds its option
 * position, and every match compares tags with answers by their string form.
 */
package com.ixrino.basemediaapp.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.interfaces.OnQuizOptionSelected;
import com.ixrino.basemediaapp.model.courses.QuizOption;

import java.util.ArrayList;
import java.util.List;

public class QuizAnswersManager implements View.OnClickListener {

    /**
     * Position of the chosen option, or null until a click in ATTEMPT mode or a value passed in
     * for VIEW mode.
     */
    public Long submittedAnswer;
    /**
     * Position of the right option, matched against button tags by string.
     */
    public Long correctAnswer;
    /**
     * Decides in populateOptions whether buttons take clicks or are shown pre-graded and locked.
     */
    public viewMode mode;
    /**
     * Filled in display order by populateOptions; every lookup and unchecking loop walks this
     * list.
     */
    public List<AppCompatRadioButton> optionButtons;
    public Context context;
    public LinearLayout optionsContainer;
    public OnQuizOptionSelected optionSelectedListener;

    public enum viewMode {
        VIEW, ATTEMPT
    }

    /**
     * Result of evaluateAnswer; UNANSWERED when no button in optionButtons is checked.
     */
    public enum answerStatus {
        CORRECT, INCORRECT, UNANSWERED
    }

    public QuizAnswersManager(Context context, Long correctAnswer, viewMode mode, LinearLayout optionsContainer) {

        this.mode = mode;
        this.context = context;
        this.correctAnswer = correctAnswer;
        this.optionButtons = new ArrayList<>();
        this.optionsContainer = optionsContainer;
        this.optionSelectedListener = optionSelectedListener;
    }

    /**
     * State specs are tried in order: an unchecked button matches the first row and gets dark
     * gray, and a checked one matches the second and gets selectedColor.
     */
    public final ColorStateList buildTintList(int selectedColor) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };

        int[] colors = new int[]{
                Color.DKGRAY,                 //unchecked
                selectedColor   //checked
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Returns the button whose tag equals correctAnswer as text, or null when none match.
     */
    public final AppCompatRadioButton findCorrectButton() {
        for (int i = 0; i < optionButtons.size(); i++) {
            if (optionButtons.get(i).getTag().toString().equals(correctAnswer.toString()))
                return optionButtons.get(i);
        }
        //if nothing matches
        return null;
    }

    /**
     * Returns the first checked button; onClick keeps at most one checked in ATTEMPT mode.
     */
    public final AppCompatRadioButton findCheckedButton() {
        for (int i = 0; i < optionButtons.size(); i++) {
            if (optionButtons.get(i).isChecked())
                return optionButtons.get(i);
        }
        //if nothing is checked
        return null;
    }

    public final void populateOptions(List<QuizOption> options) {
        optionsContainer.removeAllViews();
        // One params object is shared by every button, so each gets the same top margin set in the
        // loop.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < options.size(); i++) {
            QuizOption option = options.get(i);

            String optionText = option.getDescription();
            // initialize the radio button and set the text to it

            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.ui_quiz_option_margin_top),
                    0, 0);


            AppCompatRadioButton radioBtn = new AppCompatRadioButton(context);
            radioBtn.setText(optionText);
            // The tag carries the option position that onClick turns into submittedAnswer and that
            // grading compares with correctAnswer.
            radioBtn.setTag(option.getPosition());
            radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.ui_quiz_question_text_size));
            radioBtn.setLayoutParams(params);
            // Default tint is light blue when checked; VIEW mode overrides it below for graded
            // options.
            CompoundButtonCompat.setButtonTintList(radioBtn, buildTintList(context.getResources().getColor(R.color.light_blue_color)));

            if (this.mode == viewMode.ATTEMPT) {
                // The buttons have no RadioGroup, so onClick does the unchecking of the others
                // itself.
                radioBtn.setOnClickListener(this);
            } else {
                // The correct option wins, so a correct submitted answer shows green only. For
                // example, with correct option 2 and submitted 3, option 2 is green and checked,
                // option 3 is red and checked, and the rest stay unchecked.
                if (option.getIsCorrect()) {
                    CompoundButtonCompat.setButtonTintList(radioBtn, buildTintList(context.getResources().getColor(R.color.light_green)));
                    radioBtn.setChecked(true);
                } else if (submittedAnswer != null) {
                    if (option.getPosition().intValue() == submittedAnswer.intValue()) {
                        CompoundButtonCompat.setButtonTintList(radioBtn, buildTintList(Color.RED));
                        radioBtn.setChecked(true);
                    }
                }
                // Locks every button in VIEW mode, whether graded or not.
                radioBtn.setClickable(false);
            }
            optionsContainer.addView(radioBtn);
            optionButtons.add(radioBtn);

        }
    }

    /**
     * For example, with correctAnswer 3 and button 2 checked: button 2 turns red, button 3 turns
     * green and is checked too, and INCORRECT is returned. If button 3 is checked, only it turns
     * green and CORRECT is returned.
     */
    public answerStatus evaluateAnswer() {
        RadioButton checkedButton = findCheckedButton();
        if (checkedButton == null) {
            return answerStatus.UNANSWERED;
        } else if (checkedButton.getTag().toString().equals(correctAnswer.toString())) {
            CompoundButtonCompat.setButtonTintList(checkedButton, buildTintList(context.getResources().getColor(R.color.light_green)));
            return answerStatus.CORRECT;
        } else {
            CompoundButtonCompat.setButtonTintList(checkedButton, buildTintList(Color.RED));
            RadioButton correctButton = findCorrectButton();
            if (correctButton != null) {
                CompoundButtonCompat.setButtonTintList(correctButton, buildTintList(context.getResources().getColor(R.color.light_green)));
                correctButton.setChecked(true);
            }
            return answerStatus.INCORRECT;
        }
    }

    public List<AppCompatRadioButton> getOptions() {
        return optionButtons;
    }

    public LinearLayout getOptionsContainer() {
        return optionsContainer;
    }

    public Long getSubmittedAnswer() {
        return submittedAnswer;
    }

    // attempt mode
    public void initUIForAttemptMode(List<QuizOption> options) {
        populateOptions(options);
    }

    // view mode
    public void initUIForViewMode(List<QuizOption> options, Long submittedAnswer) {
        // Must be set before populating, because populateOptions reads it to mark a wrong
        // submitted option.
        this.submittedAnswer = submittedAnswer;
        populateOptions(options);
    }

    @Override
    public void onClick(View view) {
        // Parses the clicked button's tag, so a tag of "2" gives submittedAnswer 2.
        submittedAnswer = Long.valueOf(view.getTag().toString());
        if (optionSelectedListener != null)
            optionSelectedListener.quizOptionSelected(submittedAnswer);

        // With tags 1, 2, 3 and a click on 2, buttons 1 and 3 are unchecked and 2 stays checked.
        for (int i = 0; i < optionButtons.size(); i++) {
            // keep the current selected answer checked
            if (!submittedAnswer.toString().equals(optionButtons.get(i).getTag().toString()))
                optionButtons.get(i).setChecked(false);
        }
    }

    /**
     * Changes clickability only; the click listener and checked states stay as they are.
     */
    public void setAreOptionsClickable(boolean clickable) {
        if (optionButtons != null) {
            for (AppCompatRadioButton button : optionButtons) {
                button.setClickable(clickable);
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCorrectanswer(Long correctanswer) {
        this.correctAnswer = correctanswer;
    }

    public void setMode(viewMode mode) {
        this.mode = mode;
    }

    public void setOptionSelectedListener(OnQuizOptionSelected optionSelectedListener) {
        this.optionSelectedListener = optionSelectedListener;
    }

    public void setOptions(List<AppCompatRadioButton> options) {
        this.optionButtons = options;
    }

    public void setOptionsContainer(LinearLayout optionsContainer) {
        this.optionsContainer = optionsContainer;
    }

    public void setSubmittedAnswer(Long submittedAnswer) {
        this.submittedAnswer = submittedAnswer;
    }


}
