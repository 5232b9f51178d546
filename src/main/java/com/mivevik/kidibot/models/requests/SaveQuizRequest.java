package com.mivevik.kidibot.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveQuizRequest extends BaseUserRequestModel {

    @SerializedName("read_id")
    @Expose
    private Integer readId;
    @SerializedName("points")
    @Expose
    private Integer points;

    public SaveQuizRequest(String userID,String sessionID) {
        super(userID,sessionID);
        setMethod("save_quiz_result");
    }

    public Integer getReadId() {
        return readId;
    }

    public void setReadId(Integer readId) {
        this.readId = readId;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
