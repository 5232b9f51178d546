/*
 * Session request for the feed: the user and session ids from the base class, plus METHOD_GET_FEED
 * as its method.
 */
package com.mivevik.kidibot.models.requests;

import com.mivevik.kidibot.constants.ApiConstants;

public class FeedRequest extends BaseUserRequestModel {

    public FeedRequest(String userID, String sessionID) {
        super(userID, sessionID);
        setMethod(ApiConstants.METHOD_GET_FEED);
    }
}
