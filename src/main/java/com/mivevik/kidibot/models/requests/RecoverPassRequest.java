/*
 * Password-recovery request body holding only a login field. It extends BaseRequestModel directly,
 * so its constructor takes no user or session ID.
 */
package com.mivevik.kidibot.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mivevik.kidibot.constants.ApiConstants;

public class RecoverPassRequest extends BaseRequestModel {

    @SerializedName("login")
    @Expose
    private String login;

    public RecoverPassRequest() {
        setMethod(ApiConstants.METHOD_RECOVER_PASS);
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }
}
