/*
 * Maps a badge type string from the server, plus its text, to a badge with a drawable, a display
 * text key and flags for showing text and a percentage. All level badges share the type "nivel",
 * so getBadgeByType sends that type to getLevelBadge, which picks one of six drawables by parsing
 * the text as a number. Every other type is matched against the constants' type strings.
 */
package com.mivevik.kidibot.models;

import android.support.annotation.DrawableRes;

import com.mivevik.kidibot.R;

public enum BadgeType {
    TEAM_PLAYER("teamplayer", "TEAMPLAYER", R.drawable.team_icon, false, false),
    TOP_CLASS_PERCENT("percent_top_of_the_class", "CLASA", R.drawable.circle_blue, true, true),
    TOP_OF_THE_CITY("top_of_the_city", "TOP_OF_THE_CITY", R.drawable.crown, false, false),
    TOP_OF_SCHOOL("top_of_the_school", "TOP_OF_THE_SCHOOL", R.drawable.cup, false, false),
    TOP_OF_CLASS("top_of_the_class", "TOP_OF_THE_CLASS", R.drawable.medal, false, false),
    TRENDSETTER("trendsetter", "TRENDSETTER", R.drawable.ninja, false, false),
    VECHIME("vechime", "VECHIME", R.drawable.circle_purple, true, false),
    NIVEL_5("nivel", "NIVEL", R.drawable.ladybug, false, false),
    NIVEL_20("nivel", "NIVEL", R.drawable.paper_plane, false, false),
    NIVEL_49("nivel", "NIVEL", R.drawable.owl, false, false),
    NIVEL_99("nivel", "NIVEL", R.drawable.rocket_ship, false, false),
    NIVEL_0("nivel", "NIVEL", R.drawable.happy, false, false),
    NIVEL_NEGATIVE("nivel", "NIVEL", R.drawable.surprised, false, false)
    ;

    private
    @DrawableRes
    int mImage;
    private String mType;
    private boolean mHasPercentage = false;
    private boolean mHasText = false;
    private String mText;

    /**
     * Each limit is an exclusive upper bound, tested in order: below 0 gives NIVEL_NEGATIVE, 0
     * gives NIVEL_0, 1 to 5 gives NIVEL_5, 6 to 20 gives NIVEL_20, 21 to 49 gives NIVEL_49, and
     * everything from 50 up gives NIVEL_99.
     */
    private static final int LEVEL_NEGATIVE_LIMIT = 0;
    private static final int LEVEL_0_LIMIT = 1;
    private static final int LEVEL_5_LIMIT = 6;
    private static final int LEVEL_20_LIMIT = 20 + 1;
    private static final int LEVEL_49_LIMIT = 49 + 1;
    private static final int LEVEL_99_LIMIT = 99 + 1;

    BadgeType(String type, String text, @DrawableRes int image, boolean hasText, boolean hasPercentage) {
        this.mType = type;
        this.mImage = image;
        this.mHasPercentage = hasPercentage;
        this.mText = text;
        this.mHasText = hasText;
    }

    public
    @DrawableRes
    int getImage() {
        return mImage;
    }

    public boolean hasPercentage() {
        return mHasPercentage;
    }

    public String getType() {
        return mType;
    }

    public String getText() {
        return mText;
    }

    public boolean hasText() {
        return mHasText;
    }

    /**
     * Returns null when no constant has the given type, and type must be non-null since equals is
     * called on it. For "nivel" the text decides the badge, so the loop never has to choose among
     * the level constants.
     */
    public static BadgeType getBadgeByType(String type, String text) {
        if (type.equals(NIVEL_0.getType())) {
            return getLevelBadge(text);
        } else {
            for (BadgeType badge : BadgeType.values()) {
                if (type.equals(badge.getType())) {
                    return badge;
                }
            }
        }

        return null;
    }

    private static BadgeType getLevelBadge(String levelString) {
        BadgeType badge;
        // Throws NumberFormatException when the text is not a decimal integer. Example: "35" is
        // not below 21 but is below 50, so it gives NIVEL_49.
        int level = Integer.parseInt(levelString);

        if (level < LEVEL_NEGATIVE_LIMIT) {
            badge = NIVEL_NEGATIVE;
        } else if (level < LEVEL_0_LIMIT) {
            badge = NIVEL_0;
        } else if (level < LEVEL_5_LIMIT) {
            badge = NIVEL_5;
        } else if (level < LEVEL_20_LIMIT) {
            badge = NIVEL_20;
        } else if (level < LEVEL_49_LIMIT) {
            badge = NIVEL_49;
        } else {
            badge = NIVEL_99;
        }

        return badge;
    }
}
