/*
 * Request body that saves a quiz result: read_id and points are sent under METHOD_SAVE_QUIZ_RESULT
 * together with the user and session IDs given to the constructor.
 */
package com.mivevik.kidibot.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mivevik.kidibot.constants.ApiConstants;

public class SaveQuizRequest extends BaseUserRequestModel {

    @SerializedName("read_id")
    @Expose
    private Integer readId;
    @SerializedName("points")
    @Expose
    private Integer points;

    public SaveQuizRequest(String userID,String sessionID) {
        super(userID,sessionID);
        setMethod(ApiConstants.METHOD_SAVE_QUIZ_RESULT);
    }

    public Integer getReadId() {
        return readId;
    }

    public void setReadId(Integer readId) {
        this.readId = readId;
    }

    /**
     * Unboxes points, so setPoints must be called before this getter; getReadId instead returns
     * the Integer and may yield null.
     */
    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
