package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A badge: its BadgeType string and its value (a level, a percentage or a count).
 */
public class BadgeModel implements Serializable {
    /**
     * Both fields are strings, so a numeric value must be parsed by whoever reads it. A missing
     * key leaves the field null.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("value")
    @Expose
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
