/*
 * Single request body for every API call, turned into JSON by Gson: the method field names the
 * operation, and the other fields are filled only as that call needs them. Static factories hand
 * out builder objects. Four of them take no arguments, and three take a user ID and a session ID
 * when created. Fields left null are dropped from the JSON under Gson's default settings, so each
 * request sends only what was set plus per_page.
 */
package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mivevik.kidibot.builders.EditProfileRequestBuilder;
import com.mivevik.kidibot.builders.LecturiRequestBuilder;
import com.mivevik.kidibot.builders.LoginReguestBuilder;
import com.mivevik.kidibot.builders.LogoutRequestBuilder;
import com.mivevik.kidibot.builders.ProfileRequestBuilder;
import com.mivevik.kidibot.builders.RegisterRequestBuilder;
import com.mivevik.kidibot.builders.TopRequestBuilder;

import java.io.Serializable;

/**
 * Serializable, so a partly built request can be stored in a Bundle; every field is a String or an
 * int, and both serialize without extra work.
 */
public class RequestModel implements Serializable {
    @SerializedName("method")
    @Expose
    private String method;

    @SerializedName("user_login")
    @Expose
    private String userLogin;
    @SerializedName("user_password")
    @Expose
    private String userPassword;
    @SerializedName("role")
    @Expose
    private String role;

    @Expose
    private String localitate;

    @SerializedName("scoala")
    @Expose
    private String scoala;

    @SerializedName("clasa")
    @Expose
    private String clasa;

    @SerializedName("litera")
    @Expose
    private String litera;
    @SerializedName("email_parinte")
    @Expose
    private String emailParinte;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("session_id")
    @Expose
    private String sessionId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("user_url")
    @Expose
    private String userUrl;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("avatar")
    @Expose
    private String avatar;

    @SerializedName("top")
    @Expose
    private String top;

    /**
     * Sent under other_user_id, separately from user_id, so one request can carry two user IDs.
     */
    @SerializedName("other_user_id")
    @Expose
    private String otherUserId;

    /**
     * These two fields use underscores, so their names match their keys directly; setFilterBy and
     * getFilterBy hide that naming.
     */
    @SerializedName("filter_by")
    @Expose
    private String filter_by;

    /**
     * A primitive, so Gson always writes it, and the class has no setter for it, so every request
     * carries 1000.
     */
    @SerializedName("per_page")
    @Expose
    private int per_page = 1000;

    /**
     * Every instance starts with a method name, so no request body is built without one.
     */
    public RequestModel(String methodVal) {
        setMethod(methodVal);
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getLocalitate() {
        return localitate;
    }

    public void setLocalitate(String localitate) {
        this.localitate = localitate;
    }

    public String getScoala() {
        return scoala;
    }

    public void setScoala(String scoala) {
        this.scoala = scoala;
    }

    public String getClasa() {
        return clasa;
    }

    public void setClasa(String clasa) {
        this.clasa = clasa;
    }

    public String getLitera() {
        return litera;
    }

    public void setLitera(String litera) {
        this.litera = litera;
    }

    public String getEmailParinte() {
        return emailParinte;
    }

    public void setEmailParinte(String emailParinte) {
        this.emailParinte = emailParinte;
    }

    public void setSessionId(String sessionID) {
        this.sessionId = sessionID;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOtherUserId(String id) {
        this.otherUserId = id;
    }

    public String getOtherUserId() {
        return this.otherUserId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTop() {
        return top;
    }

    public void setFilterBy(String filter_by) {
        this.filter_by = filter_by;
    }

    public String getFilterBy() {
        return this.filter_by;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public static LoginReguestBuilder loginBuilder() {
        return new LoginReguestBuilder();
    }

    public static RegisterRequestBuilder registerBuilder() {
        return new RegisterRequestBuilder();
    }

    public static ProfileRequestBuilder profileRequestBuilder() {
        return new ProfileRequestBuilder();
    }

    public static LogoutRequestBuilder logoutRequestBuilder() {
        return new LogoutRequestBuilder();
    }

    /**
     * These three factories pass the user ID and session ID straight to the builder's constructor,
     * unlike the four above, which take no arguments.
     */
    public static EditProfileRequestBuilder editProfileBuilder(String userID, String sessionID) {
        return new EditProfileRequestBuilder(userID, sessionID);
    }

    public static TopRequestBuilder topRequestBuilder(String userID, String sessionId) {
        return new TopRequestBuilder(userID, sessionId);
    }

    public static LecturiRequestBuilder lecturRequestBuidel(String userID, String sessionId) {
        return new LecturiRequestBuilder(userID, sessionId);
    }
}
