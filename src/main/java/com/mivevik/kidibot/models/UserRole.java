/*
 * Lists the three user roles with the string value each one is sent or matched as; isRole compares
 * exactly, is case-sensitive, and returns false for null.
 */
package com.mivevik.kidibot.models;

public enum UserRole {
    CHILD("copil"),
    PARENT("parinte"),
    TEACHER("profesor");

    private String mVal;

    private UserRole(String val) {
        mVal = val;
    }

    public String getValue() {
        return mVal;
    }

    public boolean isRole(String val) {
        return getValue().equals(val);
    }
}
