package com.mivevik.kidibot.utils;

import android.util.Log;

import com.google.gson.JsonObject;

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
            if (!obj.get("error").getAsBoolean())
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
        if (obj != null && obj.has("response")) {
            try {
                return obj.get("response").getAsBoolean();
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
        if (jsonObject != null && jsonObject.has("message")) {
            return jsonObject.get("message").getAsString();
        } else {
            return "";
        }
    }

}
