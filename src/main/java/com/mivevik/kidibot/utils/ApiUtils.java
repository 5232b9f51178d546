package com.mivevik.kidibot.utils;

import android.util.Log;

import com.google.gson.JsonObject;
import com.mivevik.kidibot.constants.ApiConstants;

public class ApiUtils {

    public static final String TAG = ApiUtils.class.getSimpleName();

    /**
     * A response counts as OK only when it is non-null and its "error" field is false; a missing
     * "error" field throws instead of returning false.
     */
    public static boolean isResponseOK(JsonObject obj) {
        if (obj == null)
            return false;
        else {
            if (!obj.get(ApiConstants.KEY_ERROR).getAsBoolean())
                return true;
            else
                return false;
        }
    }

    /**
     * Returns the boolean "response" field; a non-boolean "response" is logged and treated as
     * true, while a null object or a missing field gives false.
     */
    public static boolean isResEmptyOrFalse(JsonObject obj) {
        if (obj != null && obj.has(ApiConstants.KEY_RESPONSE)) {
            try {
                return obj.get(ApiConstants.KEY_RESPONSE).getAsBoolean();
            } catch (Exception e) {
                // Log.d rejects a null message, so it is only logged when present.
                if (e.getMessage() != null) {
                    Log.d(TAG, e.getMessage());
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Get the "message" value of the jsonobject, or an empty string if there is none.
     */

    public static String getMessage(JsonObject jsonObject) {
        if (jsonObject != null && jsonObject.has(ApiConstants.KEY_MESSAGE)) {
            return jsonObject.get(ApiConstants.KEY_MESSAGE).getAsString();
        } else {
            return "";
        }
    }

}
