/*
 * One answer choice of a quiz question as decoded from JSON: its text, whether it is correct, and
 * its position.
 */
package com.ixrino.basemediaapp.model.courses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizOption implements Serializable {

    @SerializedName("description")
    private String description;

    /**
     * Boxed, so a missing "is_correct" leaves null; QuizData unboxes it while scanning for the
     * correct option, so it must be present.
     */
    @SerializedName("is_correct")
    private Boolean isCorrect;

    public String getDescription() {
        return description;
    }

    public Boolean getIsCorrect() {
        return isCorrect;
    }

    /**
     * Declared after the getters but mapped from "position" like the other fields.
     */
    @SerializedName("position")
    private Integer position;

    public Integer getPosition() {
        return position;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsCorrect(Boolean is_correct) {
        this.isCorrect = is_correct;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
