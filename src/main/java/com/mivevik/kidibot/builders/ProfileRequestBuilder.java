/*
 * Builds the get_profile request from the caller's user ID and session ID plus an otherUserId
 * value. The setters can be called in any order and each returns the builder for chaining; build
 * copies all three values, nulls included, into a new request.
 */
package com.mivevik.kidibot.builders;

import com.mivevik.kidibot.constants.ApiConstants;
import com.mivevik.kidibot.models.RequestModel;

public class ProfileRequestBuilder {

    private String userId;
    private String sessionId;
    private String otherUserId;

    public ProfileRequestBuilder(){}

    public ProfileRequestBuilder sessionId(String id){
        this.sessionId = id;
        return this;
    }

    public ProfileRequestBuilder userId(String id){
        this.userId = id;
        return this;
    }

    public ProfileRequestBuilder otherUserId(String id){
        this.otherUserId = id;
        return this;
    }

    public RequestModel build(){
        RequestModel request = new RequestModel(ApiConstants.METHOD_GET_PROFILE);
        request.setSessionId(sessionId);
        request.setUserId(userId);
        request.setOtherUserId(otherUserId);
        return request;
    }
}
