/*
 * Builds the register request from login credentials, a role and school details. The setters take
 * English names but fill fields named after the request's setters: for example locality goes to
 * localitate, school to scoala, schoolClass to clasa, letter to litera and parentEmail to
 * emailParinte.
 */
package com.mivevik.kidibot.builders;

import com.mivevik.kidibot.constants.ApiConstants;
import com.mivevik.kidibot.models.RequestModel;

public class RegisterRequestBuilder {
    private String role;
    private String userLogin;
    private String userPassword;
    private String localitate;
    private String scoala;
    private String clasa;
    private String litera;
    private String emailParinte;

    public RegisterRequestBuilder(){}

    public RegisterRequestBuilder user(String user){
        this.userLogin = user;
        return this;
    }
    public RegisterRequestBuilder password(String pass){
        this.userPassword = pass;
        return this;
    }
    public RegisterRequestBuilder role(String role){
        this.role = role;
        return this;
    }
    public RegisterRequestBuilder locality(String locality){
        this.localitate = locality;
        return this;
    }
    public RegisterRequestBuilder school(String school){
        this.scoala= school;
        return this;
    }
    public RegisterRequestBuilder schoolClass(String schoolClass){
        this.clasa = schoolClass;
        return this;
    }
    public RegisterRequestBuilder letter(String letter){
        this.litera = letter;
        return this;
    }
    public RegisterRequestBuilder parentEmail(String email){
        this.emailParinte = email;
        return this;
    }
    /**
     * Every field is copied even when it was never set, so missing values go out as null. No user
     * ID or session ID is set on this request, unlike the builders that extend the base builder.
     */
    public RequestModel build(){
        RequestModel model = new RequestModel(ApiConstants.METHOD_REGISTER);
        model.setUserPassword(userPassword);
        model.setUserLogin(userLogin);
        model.setRole(role);
        model.setLocalitate(localitate);
        model.setScoala(scoala);
        model.setClasa(clasa);
        model.setLitera(litera);
        model.setEmailParinte(emailParinte);
        return model;
    }
}
