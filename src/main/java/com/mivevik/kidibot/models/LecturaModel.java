/*
 * Reads response. The generic argument makes the payload a BaseResultModel, whose results list
 * holds Model entries. Each entry is read from the ID, post_title and book_image keys.
 */
package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reads response whose payload is a BaseResultModel of reads.
 */
public class LecturaModel extends BaseResponseModel<BaseResultModel<LecturaModel.Model>> {
    /**
     * One read (a book) with its quiz.
     */
    public static class Model implements Serializable {
        /**
         * These are the same three keys BookModel reads, so one read's JSON parses the same way
         * into either class.
         */
        @SerializedName("ID")
        @Expose
        private int id;
        @SerializedName("post_title")
        @Expose
        private String title;
        @SerializedName("book_image")
        @Expose
        private String image;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
