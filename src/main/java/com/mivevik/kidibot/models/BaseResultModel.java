package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list payload: the "results" of a feed, a ranking or the reads.
 */
public class BaseResultModel<T> {
    @SerializedName("results")
    @Expose
    private List<T> results;

    /**
     * Null, not empty, when the response has no "results" key.
     */
    public List<T> getResults() {
        return results;
    }
}
