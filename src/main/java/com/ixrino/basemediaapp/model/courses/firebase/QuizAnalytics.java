/*
 * Quiz record for a step: a title, the aggregate QuizResultAnalytics and a list of
 * QuizQuestionAnalytics, one per question, held together as one Serializable object.
 */
package com.ixrino.basemediaapp.model.courses.firebase;

import java.io.Serializable;
import java.util.List;

public class QuizAnalytics implements Serializable {
    private String title;
    private QuizResultAnalytics result;
    private List<QuizQuestionAnalytics> questions;

    public QuizAnalytics() {
    }

    public List<QuizQuestionAnalytics> getQuestions() {
        return questions;
    }

    public QuizResultAnalytics getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setQuestions(List<QuizQuestionAnalytics> questions) {
        this.questions = questions;
    }

    public void setResult(QuizResultAnalytics result) {
        this.result = result;
    }

    /**
     * All three fields are set only when resultAnalytics is non-null; a null result leaves title
     * and questions null too, even when they are passed.
     */
    public QuizAnalytics(String title, List<QuizQuestionAnalytics> questionAnalytics, QuizResultAnalytics resultAnalytics) {
        if (resultAnalytics != null) {
            this.title = title;
            this.result = resultAnalytics;
            this.questions = questionAnalytics;
        }
    }
}
