package com.mivevik.kidibot.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The choices of one register field and the label shown before a choice is made.
 */
public class ValuesModel implements Serializable {
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("values")
    @Expose
    private List<String> values;

    public String getLabel() {
        return label;
    }

    public List<String> getValues() {
        return values;
    }

    /**
     * The position of value among the values, or 0 when it is not one of them.
     */
    public int getValuePos(String value) {
        // Matching uses equals. For values ['1', '2', '3'], "3" gives 2, while "1" and "9" both
        // give 0, so a miss looks like the first value. values must not be null.
        int pos = values.indexOf(value);
        return pos < 0 ? 0 : pos;
    }
}
