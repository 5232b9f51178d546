/*
 * Gson model for a top-list reply whose payload is a BaseResultModel of ProfileModel2 entries,
 * plus the Type enum for the four kinds of list. Each Type holds a string resource used as the
 * request tag, a button title resource, a color, the item keys for an entry's title and subtitle,
 * and whether entries show an avatar.
 */
package com.mivevik.kidibot.models;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;

import com.mivevik.kidibot.R;

import java.io.Serializable;

public class TopModel extends BaseResponseModel<BaseResultModel<ProfileModel2>> {
    public enum Type implements Serializable {
        /**
         * Each type has its own request tag and button string.
         */
        TOP_READER(R.string.tops_readers_tag, R.string.tops_readers_btn, R.color.app_orange, new String[]{"name"}, "scoala", true),
        TOP_CLASS(R.string.tops_class_tag, R.string.tops_classes_btn, R.color.app_blue,  new String[]{"clasa", "litera"}, "scoala", false),
        TOP_SCHOOL(R.string.tops_school_tag, R.string.tops_schools_btn, R.color.app_purple,  new String[]{"scoala"}, "localitate", false),
        TOP_CITY(R.string.tops_city_tag, R.string.tops_cities_btn, R.color.app_green,  new String[]{"localitate"}, "", true);

        private @StringRes
        int mTitleResId;
        private @ColorRes int mColorResId;
        private String[] mItemTitleVars;
        private String mItemSubtitleVar;
        private int mRequestTag;
        private boolean mHasAvatar;

        /**
         * The first argument is the request tag and the second is the title, the reverse of the
         * order in which the fields are declared and assigned, so new constants must pass the tag
         * first.
         */
        Type(@StringRes int requestTag, @StringRes int titleId, @ColorRes int color, String[] itemTitleVars, String itemSubtitleVar, boolean hasAvatar) {
            this.mTitleResId = titleId;
            this.mColorResId = color;
            this.mItemTitleVars = itemTitleVars;
            this.mItemSubtitleVar = itemSubtitleVar;
            this.mRequestTag = requestTag;
            this.mHasAvatar = hasAvatar;
        }

        public @StringRes
        int getTitleResId() {
            return mTitleResId;
        }

        public @ColorRes
        int getColor() {
            return mColorResId;
        }

        public String[] getItemTitleVar() {
            return mItemTitleVars;
        }

        /**
         * Wraps the single subtitle key in a new array on each call so it has the same shape as
         * getItemTitleVar.
         */
        public String[] getItemSubtitleVar() {
            return new String[]{mItemSubtitleVar};
        }

        /**
         * Needs a Context because only the resource ID is stored.
         */
        public String getRequestTag(Context context) {
            return context.getString(mRequestTag);
        }

        public boolean hasAvatar() {
            return mHasAvatar;
        }
    }

}
