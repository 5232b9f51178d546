/*
 * Builds the get_tops request from the base builder's user and session plus a top value. Its
 * setter is named setTop but, like the other setters, returns the builder for chaining.
 */
package com.mivevik.kidibot.builders;

import com.mivevik.kidibot.constants.ApiConstants;
import com.mivevik.kidibot.models.RequestModel;

public class TopRequestBuilder  extends BaseUserRequestBuilder{
    private String top;

    public TopRequestBuilder(String userId, String sessionID) {
        super(userId, sessionID);
    }

    public TopRequestBuilder setTop(String top){
        this.top = top;
        return this;
    }

    public RequestModel build(){
        RequestModel request = super.build(ApiConstants.METHOD_TOP);
        request.setTop(top);
        return request;
    }
}
