/*
 * Generic envelope for server replies, read by Gson from the "error", "response" and "message"
 * keys; subclasses fix T to a concrete payload. message starts empty, so it is not null when a
 * reply omits it.
 */
package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponseModel<T> {
    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("response")
    @Expose
    private T response;
    @SerializedName("message")
    @Expose
    private String message = "";

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean getError() {
        return error;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public T getResponse() {
        return response;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Both factories return the raw type, so callers get the payload from getResponse as Object
     * unless they cast.
     */
    public static BaseResponseModel lecturiResposeModel() {
        return new BaseResponseModel<BaseResultModel<LecturaModel.Model>>();
    }

    public static BaseResponseModel topResposeModel() {
        return new BaseResponseModel<BaseResultModel<ProfileModel2>>();
    }
}
