/*
 * Shared base for request builders that need a user ID and session ID: subclasses pass both to the
 * constructor, may change them through the chained setters, and call build with their own API
 * method name.
 */
package com.mivevik.kidibot.builders;

import com.mivevik.kidibot.models.RequestModel;

public class BaseUserRequestBuilder {
    private String userId;
    private String sessionID;

    public BaseUserRequestBuilder(String userId, String sessionID) {
        this.userId = userId;
        this.sessionID = sessionID;
    }

    public BaseUserRequestBuilder userId(String userId) {
        this.userId = userId;
        return this;
    }

    public BaseUserRequestBuilder sessionId(String sessionID) {
        this.sessionID = sessionID;
        return this;
    }

    public RequestModel build(String method) {
        RequestModel request = new RequestModel(method);
        request.setUserId(userId);
        request.setSessionId(sessionID);
        return request;
    }
}
