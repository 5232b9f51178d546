/*
 * Request body for a like call. The constructor fixes the method to ApiConstants.METHOD_LIKE, and
 * the caller sets toplist_id afterwards.
 */
package com.mivevik.kidibot.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mivevik.kidibot.constants.ApiConstants;

public class LikeRequest extends BaseUserRequestModel {

    /**
     * Sent as toplist_id, and stays null unless setToplistId is called.
     */
    @SerializedName("toplist_id")
    @Expose
    private String toplistId;

    public LikeRequest(String userID, String sessionID) {
        super(userID, sessionID);
        setMethod(ApiConstants.METHOD_LIKE);
    }

    public String getToplistId() {
        return toplistId;
    }

    public void setToplistId(String toplistId) {
        this.toplistId = toplistId;
    }
}
