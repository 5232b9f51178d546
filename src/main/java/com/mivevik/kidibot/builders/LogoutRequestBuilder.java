/*
 * Builds the logout request from a user ID and session ID set through chained setters. It keeps
 * its own copies of these fields instead of extending the base builder, and any value not set is
 * sent as null.
 */
package com.mivevik.kidibot.builders;

import com.mivevik.kidibot.constants.ApiConstants;
import com.mivevik.kidibot.models.RequestModel;

public class LogoutRequestBuilder {
    private String userId;
    private String sessionId;

    public LogoutRequestBuilder(){}

    public LogoutRequestBuilder userID(String id){
        this.userId = id;
        return this;
    }

    public LogoutRequestBuilder sessionID(String id){
        this.sessionId = id;
        return this;
    }

    public RequestModel build(){
        RequestModel request = new RequestModel(ApiConstants.METHOD_LOGOUT);
        request.setSessionId(sessionId);
        request.setUserId(userId);
        return  request;
    }
}
