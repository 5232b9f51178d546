package com.mivevik.kidibot.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizRequest extends BaseUserRequestModel {

    @SerializedName("read_id")
    @Expose
    private Integer readId;

    public QuizRequest(String userID, String sessionID) {
        super(userID, sessionID);
        setMethod("get_questions");
    }

    public int getReadId() {
        return readId;
    }

    public void setReadId(int readId) {
        this.readId = readId;
    }
}
