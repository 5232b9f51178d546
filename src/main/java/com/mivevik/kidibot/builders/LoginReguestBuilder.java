/*
 * Builds the login request from a user name and a password set through chained setters. Unlike the
 * session-based builders it sets no user ID or session ID, only the login and password fields.
 */
package com.mivevik.kidibot.builders;

import com.mivevik.kidibot.constants.ApiConstants;
import com.mivevik.kidibot.models.RequestModel;

public class LoginReguestBuilder {
    private String user;
    private String password;

    public LoginReguestBuilder user(String user){
        this.user = user;
        return this;
    }

    public LoginReguestBuilder password(String password){
        this.password = password;
        return this;
    }

    public RequestModel build(){
        RequestModel model = new RequestModel(ApiConstants.METHOD_LOGIN);
        model.setUserLogin(user);
        model.setUserPassword(password);
        return model;
    }
}
