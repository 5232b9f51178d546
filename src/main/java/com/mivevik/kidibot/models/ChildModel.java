/*
 * Gson model of a classmate listed in a profile, read from the display_name and avatar keys; both
 * stay null when their key is absent.
 */
package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A colleague from the same class.
 */
public class ChildModel implements Serializable {
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("avatar")
    @Expose
    private String avatar;

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatar() {
        return avatar;
    }
}
