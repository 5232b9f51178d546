/*
 * Login screen: it inflates fragment_login and titles the header with login_title. Its three click
 * handlers, bound by id, send the typed credentials or the register request to mLoginModule, or
 * open the password recovery screen through loadFragment.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivevik.kidibot.R;

/**
 * Login screen, with links to register and to password recovery.
 */
public class LoginFragment extends HeaderFragment {

    public static final String TAG = LoginFragment.class.getSimpleName();

    /**
     * Both fields are read only when the login button is clicked, so they must be bound by then.
     */
    @BindView(R.id.user)
    EditText mUserField;
    @BindView(R.id.password)
    EditText mPasswordField;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public String headerText() {
        return getString(R.string.login_title);
    }

    @OnClick(R.id.login_btn)
    public void onLoginBtnClick(View view) {
        // Both fields are read at click time, and the raw text goes to mLoginModule.login
        // untrimmed and possibly empty; nothing is checked here before the call.
        mLoginModule.login(mUserField.getText().toString(), mPasswordField.getText().toString());
    }

    @OnClick(R.id.register)
    public void goToRegister(View view) {
        // Registration is left entirely to mLoginModule; this screen does not load a fragment for
        // it.
        mLoginModule.goToRegister();
    }

    @OnClick(R.id.recover_pass)
    public void onRecoverClick(View view) {
        loadFragment(RecoverPassword.newInstance(), true, false);
    }
}
