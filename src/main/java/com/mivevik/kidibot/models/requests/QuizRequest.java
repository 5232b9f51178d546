/*
 * Request body for fetching the quiz questions of one reading, keyed by read_id; the constructor
 * fixes the method to METHOD_GET_QUESTIONS.
 */
package com.mivevik.kidibot.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mivevik.kidibot.constants.ApiConstants;

public class QuizRequest extends BaseUserRequestModel {

    @SerializedName("read_id")
    @Expose
    private Integer readId;

    public QuizRequest(String userID, String sessionID) {
        super(userID, sessionID);
        setMethod(ApiConstants.METHOD_GET_QUESTIONS);
    }

    /**
     * Unboxes the Integer field, so setReadId must run first or this throws NullPointerException.
     */
    public int getReadId() {
        return readId;
    }

    public void setReadId(int readId) {
        this.readId = readId;
    }
}
