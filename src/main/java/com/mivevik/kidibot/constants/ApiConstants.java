/*
 * Holds the API endpoint, an API key name and value pair, three key names (error, message and
 * response) and the method names passed to RequestModel. For example, LoginReguestBuilder uses
 * login and ProfileRequestBuilder uses get_profile.
 */
package com.mivevik.kidibot.constants;

public class ApiConstants {

    public static final String API_BASE_URL = "https://www.app-host.example/api/api.php/";
    public static final String API_KEY_NAME = "kidikey";
    public static final String API_KEY_VAL = "YOUR_API_KEY";

    public static final String KEY_ERROR = "error";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_RESPONSE = "response";

    // metode API
    public static final String METHOD_LOGIN = "login";
    /**
     * The builders and PrefieldValuesManager pass these constants as the RequestModel method, so
     * changing a value changes the method name that every request of that kind sends.
     */
    public static final String METHOD_REGISTER = "register";
    public static final String METHOD_RECOVER_PASS = "recover_password";
    public static final String METHOD_GET_FEED = "get_feed";
    public static final String METHOD_GET_PROFILE = "get_profile";
    public static final String METHOD_LOGOUT = "logout";
    public static final String METHOD_TOP = "get_tops";
    public static final String METHOD_EDIT_PROFILE = "save_profile";
    public static final String METHOD_REGISTER_INFO = "register_info";
    public static final String METHOD_UPLOAD_AVATAR = "upload_avatar_image";
    public static final String METHOD_LIKE = "like_feed";
    public static final String METHOD_GET_QUESTIONS = "get_questions";
    public static final String METHOD_SAVE_QUIZ_RESULT = "save_quiz_result";
    public static final String METHOD_LECTURI = "get_reads";

}
