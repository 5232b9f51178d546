/*
 * Builds the get_reads request: the base builder supplies the user and session, and build adds the
 * filter value, which stays null if filterBy was never called.
 */
package com.mivevik.kidibot.builders;

import com.mivevik.kidibot.constants.ApiConstants;
import com.mivevik.kidibot.models.RequestModel;

public class LecturiRequestBuilder  extends BaseUserRequestBuilder{
    private String filter_by;

    public LecturiRequestBuilder(String userId, String sessionID) {
        super(userId, sessionID);
    }

    public LecturiRequestBuilder filterBy(String filter_by){
        this.filter_by = filter_by;
        return this;
    }

    public RequestModel build(){
        RequestModel request = super.build(ApiConstants.METHOD_LECTURI);
        request.setFilterBy(filter_by);
        return request;
    }
}
