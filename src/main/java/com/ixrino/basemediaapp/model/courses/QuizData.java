/*
 * A quiz question decoded from JSON with its options, plus the answer index the user picked, which
 * has no JSON mapping. The correct answer is found by scanning the options for the first one
 * flagged correct, and getStatus compares that index with the submitted one.
 */
package com.ixrino.basemediaapp.model.courses;

import com.ixrino.basemediaapp.views.QuizAnswersManager;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuizData implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("question")
    private String question;

    @SerializedName("position")
    private Integer position;

    @SerializedName("options")
    private List<QuizOption> options = null;

    private Long userSubmittedAnswer;

    /**
     * Returns the zero-based index of the first option marked correct, or -1 when none is; for
     * flags false, true, true it returns 1. options must be non-null and each option must have
     * is_correct set, since unboxing a null Boolean throws.
     */
    public Long getCorrectAnswerNumber() {

        for (Long i = 0L; i < options.size(); i++)
        {
            if (options.get(i.intValue()).getIsCorrect())
                return i;
        }
        return -1L;
    }

    /**
     * Same scan as getCorrectAnswerNumber, but returns the first correct option's description, or
     * an empty string when no option is marked correct.
     */
    public String getCorrectAnswerText() {

        for (int i = 0; i < options.size(); i++)
        {
            QuizOption option = options.get(i);
            if (option.getIsCorrect())
                return option.getDescription();
        }
        return "";
    }

    public String getId() {
        return id;
    }

    public List<QuizOption> getOptions() {
        return options;
    }

    /**
     * Collects option descriptions in list order, so array index i matches the index that
     * getCorrectAnswerNumber and userSubmittedAnswer use.
     */
    public String[] getOptionsArray() {
        List<String> optionsAsStrings = new ArrayList<>();
        for (QuizOption option : options)
        {
            optionsAsStrings.add(option.getDescription());
        }
        return optionsAsStrings.toArray(new String[optionsAsStrings.size()]);
    }

    public Integer getPosition() {
        return position;
    }

    public String getQuestion() {
        return question;
    }


    /**
     * A null submitted answer gives UNANSWERED; otherwise the two indexes are compared as ints, so
     * submitted 2 against correct 2 gives CORRECT and submitted 0 gives INCORRECT.
     */
    public QuizAnswersManager.answerStatus getStatus() {
        if(userSubmittedAnswer ==null || getCorrectAnswerNumber()==null)
            return QuizAnswersManager.answerStatus.UNANSWERED;

        else if(userSubmittedAnswer.intValue() == getCorrectAnswerNumber().intValue())
            return QuizAnswersManager.answerStatus.CORRECT;

        else
            return QuizAnswersManager.answerStatus.INCORRECT;
    }

    public Long getUserSubmittedAnswer() {
        return userSubmittedAnswer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptions(List<QuizOption> options) {
        this.options = options;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setUserSubmittedAnswer(Long userSubmittedAnswer) {
        this.userSubmittedAnswer = userSubmittedAnswer;
    }
}
