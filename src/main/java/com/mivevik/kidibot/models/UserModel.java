/*
 * Gson model of the logged-in user: ID, login name, session id, capability and display name, all
 * kept as strings.
 */
package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user, as login and register return it.
 */
public class UserModel implements Serializable {
    /**
     * ID is a string here, even though BookModel and LecturaModel read their ID keys as ints.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("user_login")
    @Expose
    private String userLogin;
    /**
     * Together with ID, this is one of the two values a BaseUserRequestModel is built from.
     */
    @SerializedName("session_id")
    @Expose
    private String sessionId;
    @SerializedName("capability")
    @Expose
    private String capability;
    @SerializedName("display_name")
    @Expose
    private String displayName;

    public String getID() {
        return iD;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getCapability() {
        return capability;
    }

    public String getDisplayName() {
        return displayName;
    }
}
