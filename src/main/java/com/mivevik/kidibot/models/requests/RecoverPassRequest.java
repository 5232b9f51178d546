package com.mivevik.kidibot.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecoverPassRequest extends BaseRequestModel {

    @SerializedName("login")
    @Expose
    private String login;

    public RecoverPassRequest() {
        setMethod("recover_password");
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }
}
