/*
 * Stores the login state, user name, password and role in a private shared preferences file.
 * initializeInstance must run once with a Context before getInstance, which throws otherwise. The
 * setters write with apply, which returns before the data reaches disk, while remove and clear use
 * commit, which writes synchronously.
 */
package com.mivevik.kidibot.engine;

import android.content.Context;
import android.content.SharedPreferences;

public class SavePref {
    private static final String PREF_NAME = "kidibotPref";
    private static SavePref sInstance;

    // every key should start with KEY_
    public static final String KEY_IS_LOGGED = "isLogged";
    public static final String KEY_USER = "user";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_ROLE = "role";

    private final SharedPreferences mPref;

    /**
     * Only initializeInstance calls this constructor; later calls with another Context keep the
     * first instance.
     */
    private SavePref(Context context) {
        this.mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Initialize instance of the app preferences manager synchronously
     *
     * @param context application context
     */
    public static synchronized void initializeInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SavePref(context);
        }
    }

    /**
     * Get instance of the app preferences manager.
     *
     * @return the instance of app preferences manager
     */
    public static synchronized SavePref getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(SavePref.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }

        return sInstance;
    }

    /**
     * The boolean result of commit is ignored here, unlike in clear, which returns it.
     */
    public void remove(String key) {
        mPref.edit()
                .remove(key)
                .commit();
    }

    public boolean clear() {
        return mPref.edit()
                .clear()
                .commit();
    }

    public void setLogged(boolean isLogged) {
        mPref.edit()
                .putBoolean(KEY_IS_LOGGED, isLogged)
                .apply();
    }

    /**
     * Returns false when nothing is stored under the key; the string getters likewise return an
     * empty string.
     */
    public boolean isLogged() {
        return mPref.getBoolean(KEY_IS_LOGGED, false);
    }

    public void setUser(String user) {
        mPref.edit()
                .putString(KEY_USER, user)
                .apply();
    }

    public String getUser() {
        return mPref.getString(KEY_USER, "");
    }

    public void setPassword(String password) {
        mPref.edit()
                .putString(KEY_PASSWORD, password)
                .apply();
    }

    public String getPassword() {
        return mPref.getString(KEY_PASSWORD, "");
    }

    public String getRole() {
        return mPref.getString(KEY_ROLE, "");
    }

    public void setRole(String role) {
        mPref.edit()
                .putString(KEY_ROLE, role)
                .apply();
    }
}
