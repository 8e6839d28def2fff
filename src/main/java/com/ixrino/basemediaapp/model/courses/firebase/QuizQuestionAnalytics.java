/*
 * One answered quiz question: its id, text, option list, and the user's and the correct answer as
 * Long values. The constructor copies each argument into its field without checks, so any of them
 * may be null.
 */
package com.ixrino.basemediaapp.model.courses.firebase;

import java.io.Serializable;
import java.util.List;

public class QuizQuestionAnalytics implements Serializable {

    private String questionId;
    private List<String> options;
    private String question;
    /**
     * Compare the two answers with equals, not ==, since == on boxed Long tests identity and fails
     * outside the small cached range.
     */
    private Long userAnswer;
    private Long correctAnswer;

    public QuizQuestionAnalytics() {
    }

    public Long getCorrectAnswer() {
        return correctAnswer;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public Long getUserAnswer() {
        return userAnswer;
    }

    public QuizQuestionAnalytics(String questionId, String question, Long userAnswer, Long correctAnswer, List<String> options) {

        this.userAnswer = userAnswer;
        this.correctAnswer = correctAnswer;
        this.question = question;
        this.options = options;
        this.questionId = questionId;
    }
}
