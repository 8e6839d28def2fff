/*
 * Summary of one question as plain strings: its text, the option texts, the correct and submitted
 * answers, and its position. All fields are final and set once in the constructor, which does not
 * check them.
 */
package com.ixrino.basemediaapp.model.courses;

import java.io.Serializable;
import java.util.List;

public class QuizQuestion implements Serializable {


    private final String questionText;
    private final List<String> options;
    private final String correctAnswer;
    private final String submittedanswer;
    private final int position;

    /**
     * Stores the options list by reference, so later changes the caller makes to that list show
     * through getOptions.
     */
    public QuizQuestion(String questionText, List<String> options, String correctAnswer, String submittedanswer, int position) {
        this.questionText = questionText;
        this.options = options;
        this.correctAnswer = correctAnswer;
        this.position = position;
        this.submittedanswer = submittedanswer;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public List<String> getOptions() {
        return options;
    }

    /**
     * Returns the position passed to the constructor unchanged, with no offset applied.
     */
    public int getQuestionNumber() {
        return position;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getSubmittedanswer() {
        return submittedanswer;
    }
}
