package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a ranking: a reader, a class, a school or a city, with its points.
 */
public class ProfileModel2 {
    /**
     * ID is a string here, while BookModel uses an int.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("clasa")
    @Expose
    private String clasa;
    @SerializedName("litera")
    @Expose
    private String litera;
    @SerializedName("scoala")
    @Expose
    private String scoala;
    @SerializedName("localitate")
    @Expose
    private String localitate;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    /**
     * 0 when the key is missing. It is read only through getPoints, not getValue.
     */
    @SerializedName("points")
    @Expose
    private int points;

    public String getID() {
        return iD;
    }

    /**
     * The value under one of the keys TopModel.Type names, or "" for an unknown or missing one.
     */
    public String getValue(String key) {
        // A null key throws NullPointerException from the string switch. For example,
        // getValue("points") returns "".
        String value = null;
        switch (key) {
            case "name":
                value = name;
                break;
            case "clasa":
                value = clasa;
                break;
            case "litera":
                value = litera;
                break;
            case "scoala":
                value = scoala;
                break;
            case "localitate":
                value = localitate;
                break;
        }
        // Never null, so the result can go straight into a TextView.
        return value == null ? "" : value;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getPoints() {
        return points;
    }
}
