/*
 * Adds the user_id and session_id keys to a BaseRequestModel for requests made in a session.
 * Subclasses such as FeedRequest also set their method in their constructors.
 */
package com.mivevik.kidibot.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A request made in a user's session.
 */
public class BaseUserRequestModel extends BaseRequestModel {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("session_id")
    @Expose
    private String sessionId;

    /**
     * Both values are stored as given; with Gson's default settings, a null one is left out of the
     * JSON rather than sent as null.
     */
    public BaseUserRequestModel(String userID, String sessionID) {
        this.userId = userID;
        this.sessionId = sessionID;
    }
}
