/*
 * Password recovery screen. A reset click sends the login field's text to the recoverPass API
 * while a loading indicator shows. The response listener stops loading and shows either the
 * server's message on error or a sent confirmation. The login and register links hand navigation
 * to mLoginModule. This fragment binds its own views with ButterKnife in onCreateView.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.interfaces.SimpleCallback;
import com.mivevik.kidibot.models.BaseResponseModel;
import com.mivevik.kidibot.models.requests.RecoverPassRequest;
import com.mivevik.kidibot.utils.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class RecoverPassword extends HeaderFragment {
    private static final String TAG = RecoverPassword.class.getSimpleName();

    @BindView(R.id.user)
    public EditText mUserField;

    private SimpleCallback<BaseResponseModel<Boolean>> mApiListener;

    public static RecoverPassword newInstance() {
        RecoverPassword fragment = new RecoverPassword();
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initListeners() {
        mApiListener = new SimpleCallback<BaseResponseModel<Boolean>>(getContext()) {
            @Override
            public void onResponse(Call<BaseResponseModel<Boolean>> call, Response<BaseResponseModel<Boolean>> response) {
                // Loading stops on every response before the body is inspected. A null body stops
                // loading but shows no dialog.
                stopLoading();
                if (response.body() != null) {
                    // When the error flag is set, the server's own message is shown instead of the
                    // confirmation.
                    if (response.body().getError()) {
                        DialogUtils.showAlertDialog(null, response.body().getMessage(), getContext());
                    } else {
                        DialogUtils.showAlertDialog(null, getString(R.string.recover_pass_sent), getContext());
                    }
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recover_password, container, false);
        // Binding here is what fills mUserField and connects the three click handlers.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public String headerText() {
        return getString(R.string.recover_pass_title);
    }

    @OnClick(R.id.login)
    public void onLoginClick(View view) {
        mLoginModule.goToLogin();
    }

    @OnClick(R.id.register)
    public void onRegisterClick(View view) {
        mLoginModule.goToRegister();
    }

    @OnClick(R.id.reset)
    public void onRecoverPass(View view) {
        startLoading();
        RecoverPassRequest requestModel = new RecoverPassRequest();
        // The field text is sent exactly as typed, with no check for empty input.
        requestModel.setLogin(mUserField.getText().toString());
        mApiInterface.recoverPass(requestModel).enqueue(mApiListener);
    }
}
