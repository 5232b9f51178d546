/*
 * Drives login and logout for MainActivity. Each call starts the loading state and sends a
 * RequestModel through ApiInterface.getJsonObj, and the matching listener finishes the work when
 * the reply arrives. A successful login stores the logged flag, login name and password in
 * SavePref, puts the user in UserManager and shows the landing fragment. Logout clears the flag
 * and returns to the login fragment. The password waits in mPassword between request and reply
 * because the reply handler saves it.
 */
package com.mivevik.kidibot.modules;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mivevik.kidibot.MainActivity;
import com.mivevik.kidibot.constants.ApiConstants;
import com.mivevik.kidibot.engine.SavePref;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.fragments.LoginFragment;
import com.mivevik.kidibot.fragments.RegisterFragment;
import com.mivevik.kidibot.fragments.UserLandingFragment;
import com.mivevik.kidibot.interfaces.SimpleCallback;
import com.mivevik.kidibot.models.RequestModel;
import com.mivevik.kidibot.models.UserModel;
import com.mivevik.kidibot.utils.ApiUtils;
import com.mivevik.kidibot.utils.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModule {

    protected Gson mGson = new Gson();
    private MainActivity mActivity;
    private SimpleCallback<JsonObject> loginListener;
    private SimpleCallback<JsonObject> logoutListener;
    private ApiModule.ApiInterface mApiInterface;
    /**
     * Holds the password of the most recent login call until its reply is handled.
     */
    private String mPassword;

    public LoginModule(MainActivity activity, ApiModule.ApiInterface apiInterface) {
        mActivity = activity;
        mApiInterface = apiInterface;
        initListeners();
    }

    /**
     * Runs once from the constructor, so both listeners exist before any login or logout call.
     */
    protected void initListeners() {
        loginListener = new SimpleCallback<JsonObject>(mActivity) {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                onLoginResponse(response.body(), mPassword);
            }
        };

        logoutListener = new SimpleCallback<JsonObject>(mActivity) {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                onLogoutResponse();
            }
        };
    }

    public void login(String user, String password) {
        login(user, password, loginListener);
    }

    /**
     * With a caller-supplied listener, onLoginResponse is not invoked, so that listener must
     * handle the reply and stop the loading state; mPassword is still recorded.
     */
    public void login(String user, String password, Callback<JsonObject> listener) {
        mPassword = password;
        mActivity.startLoading();
        RequestModel requestModel = RequestModel.loginBuilder()
                .password(password)
                .user(user)
                .build();
        mApiInterface.getJsonObj(requestModel).enqueue(listener);
    }

    public void logout(String userID, String sessionID) {
        mActivity.startLoading();
        RequestModel request = RequestModel.logoutRequestBuilder()
                .userID(userID)
                .sessionID(sessionID).build();
        mApiInterface.getJsonObj(request).enqueue(logoutListener);
    }

    public void onLoginResponse(JsonObject jsonObject, String pass) {
        // Both ApiUtils checks must pass; otherwise the server message is shown in an alert and
        // nothing is saved.
        if (ApiUtils.isResponseOK(jsonObject)
                && ApiUtils.isResEmptyOrFalse(jsonObject)) {
            UserModel user = mGson.fromJson(jsonObject.get(ApiConstants.KEY_RESPONSE), UserModel.class);
            SavePref.getInstance().setLogged(true);
            saveLoginData(user.getUserLogin(), pass);
            goToHome(user);
        } else {
            DialogUtils.showAlertDialog(null, ApiUtils.getMessage(jsonObject), mActivity);
        }
        // Reached on both branches, so the loading state ends whichever branch runs.
        mActivity.stopLoading();
    }

    public void onLogoutResponse() {
        SavePref.getInstance().setLogged(false);
        // Cleared first so no earlier fragment stays behind the login fragment.
        mActivity.clearBackStack();
        mActivity.loadFragment(LoginFragment.newInstance(), false, false);
        mActivity.stopLoading();
    }

    public void goToHome(UserModel user) {
        mActivity.clearBackStack();
        // The user is stored in UserManager after the back stack is cleared and before the landing
        // fragment is loaded.
        UserManager.getInstance().setUser(user);
        mActivity.loadFragment(UserLandingFragment.newInstance(), true, false);
    }

    public void goToLogin() {
        // Returns to an existing login fragment by popping to its tag; a new one is loaded only
        // when popFragment returns false.
        if (!mActivity.popFragment(LoginFragment.TAG)) {
            mActivity.loadFragment(LoginFragment.newInstance(), true, false);
        }
    }

    public void goToRegister() {
        if (!mActivity.popFragment(RegisterFragment.TAG)) {
            mActivity.loadFragment(RegisterFragment.newInstance(), true, false);
        }
    }

    public void saveLoginData(String user, String password) {
        SavePref.getInstance().setPassword(password);
        SavePref.getInstance().setUser(user);
    }

    public boolean isLogged() {
        return SavePref.getInstance().isLogged();
    }
}
