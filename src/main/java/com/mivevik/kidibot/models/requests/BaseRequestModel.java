/*
 * Base for request bodies; carries the method name, which only subclasses can set through the
 * protected setter.
 */
package com.mivevik.kidibot.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseRequestModel {
    @SerializedName("method")
    @Expose
    private String method;

    public String getMethod() {
        return method;
    }

    protected void setMethod(String method) {
        this.method = method;
    }
}
