/*
 * Builds the profile-save request by collecting the editable profile fields through chained
 * setters. build then creates a request that carries the user, the session and the save_profile
 * method name from the base builder, and copies every field onto it.
 */
package com.mivevik.kidibot.builders;

import com.mivevik.kidibot.constants.ApiConstants;
import com.mivevik.kidibot.models.RequestModel;

public class EditProfileRequestBuilder extends BaseUserRequestBuilder{
    private String firstName;
    private String lastName;
    private String userUrl;
    private String description;
    private String localitate;
    private String scoala;
    private String clasa;
    private String litera;
    private String avatar;
    private String emailParinte;

    public EditProfileRequestBuilder(String userId, String sessionID) {
        super(userId, sessionID);
    }

    public EditProfileRequestBuilder firstName(String firstName){
        this.firstName = firstName;
        return this;
    }

    public EditProfileRequestBuilder lastName(String lastName){
        this.lastName = lastName;
        return this;
    }

    /**
     * The website value is stored as userUrl and is sent through setUserUrl.
     */
    public EditProfileRequestBuilder website(String website){
        this.userUrl = website;
        return this;
    }

    public EditProfileRequestBuilder description(String description){
        this.description = description;
        return this;
    }

    public EditProfileRequestBuilder localitate(String localitate){
        this.localitate = localitate;
        return this;
    }

    public EditProfileRequestBuilder scoala(String scoala){
        this.scoala = scoala;
        return this;
    }

    public EditProfileRequestBuilder clasa(String clasa){
        this.clasa = clasa;
        return this;
    }

    public EditProfileRequestBuilder litera(String litera){
        this.litera = litera;
        return this;
    }

    public EditProfileRequestBuilder emailParente(String emailParinte){
        this.emailParinte = emailParinte;
        return this;
    }

    public EditProfileRequestBuilder avatar(String avatar){
        this.avatar = avatar;
        return this;
    }


    /**
     * Any field that was not set is passed to the request as null, so each request carries every
     * profile field. A second call to build creates a new request from the same current values.
     */
    public RequestModel build(){
        RequestModel request = super.build(ApiConstants.METHOD_EDIT_PROFILE);
        request.setFirstName(firstName);
        request.setLastName(lastName);
        request.setUserUrl(userUrl);
        request.setDescription(description);
        request.setLocalitate(localitate);
        request.setScoala(scoala);
        request.setClasa(clasa);
        request.setLitera(litera);
        request.setEmailParinte(emailParinte);
        request.setAvatar(avatar);
        return request;
    }
}
