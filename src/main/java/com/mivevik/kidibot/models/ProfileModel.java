/*
 * Gson model of a user's profile. It holds plain string fields for names, link, description,
 * avatar, school data and a parent email, and three nested lists, badges, carti and colegi, which
 * Gson fills with BadgeModel, BookModel and ChildModel. The class and all three element types are
 * Serializable, so a whole profile can be put in a Bundle.
 */
package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile with school data, badges, read books and colleagues.
 */
public class ProfileModel implements Serializable {
    @SerializedName("display_name")
    @Expose
    private String displayName;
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
    /**
     * These four school keys match the ones ProfileModel2 reads for a ranking row, so the same
     * server values appear in both.
     */
    @SerializedName("localitate")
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
    /**
     * A key missing from the response leaves its list null, not empty, so callers must check for
     * null before iterating any of the three lists.
     */
    @SerializedName("badges")
    @Expose
    private List<BadgeModel> badgeModels;
    @SerializedName("carti")
    @Expose
    private List<BookModel> carti;
    /**
     * The JSON key is colegi while the getter is getChildModel; the list holds ChildModel entries.
     */
    @SerializedName("colegi")
    @Expose
    private List<ChildModel> childModel;

    public String getDisplayName() {
        return displayName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLocalitate() {
        return localitate;
    }

    public String getScoala() {
        return scoala;
    }

    public String getClasa() {
        return clasa;
    }

    public String getLitera() {
        return litera;
    }

    public String getEmailParinte() {
        return emailParinte;
    }

    public List<BadgeModel> getBadgeModels() {
        return badgeModels;
    }

    public List<BookModel> getCarti() {
        return carti;
    }

    public List<ChildModel> getChildModel() {
        return childModel;
    }
}
