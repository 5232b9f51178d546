/*
 * Gson model of a finished read: the server keys ID, post_title and book_image fill the id, the
 * title and the image.
 */
package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A read the child has finished.
 */
public class BookModel implements Serializable {
    /**
     * The key is uppercase ID; a response that sends it under another case leaves the id at 0.
     */
    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("post_title")
    @Expose
    private String title;
    @SerializedName("book_image")
    @Expose
    private String image;

    public int getID() {
        return iD;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
