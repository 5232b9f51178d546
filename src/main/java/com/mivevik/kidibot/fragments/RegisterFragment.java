/*
 * Registration screen with three ProfileForms, for child, parent and teacher, each pairing a form
 * with an avatar selector. One form is current, and only its view sits in mFormView. Avatar clicks
 * come back through onClick, which swaps the current form. Values for prefilling are loaded once
 * through PrefieldValuesManager and passed to all three forms. register builds a request from the
 * current form, remembers its password and forwards the response with that password to
 * mLoginModule. A chosen profile picture is decoded and resized on a background thread.
 */
package com.mivevik.kidibot.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.mivevik.kidibot.R;
import com.mivevik.kidibot.config.Config;
import com.mivevik.kidibot.engine.PrefieldValuesManager;
import com.mivevik.kidibot.engine.ProfileForm;
import com.mivevik.kidibot.interfaces.SimpleCallback;
import com.mivevik.kidibot.models.RegisterInfoModel;
import com.mivevik.kidibot.models.RequestModel;
import com.mivevik.kidibot.utils.DialogUtils;
import com.mivevik.kidibot.utils.PictureUtils;
import com.mivevik.kidibot.views.AvatarView;
import com.mivevik.kidibot.views.ChildForm;
import com.mivevik.kidibot.views.ParentForm;
import com.mivevik.kidibot.views.TeacherForm;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterFragment extends HeaderFragment implements ProfileForm.OnFormAvatarClickListener {
    public static final String TAG = RegisterFragment.class.getSimpleName();

    @BindView(R.id.avatar_img)
    ImageView mAvatar;
    @BindView(R.id.form)
    ViewGroup mFormView;

    private ProfileForm mChildForm;
    private ProfileForm mParentForm;
    private ProfileForm mTeacherForm;

    private ProfileForm mCurrentForm;

    private Bitmap mProfileBitmap;
    private SimpleCallback<JsonObject> registerListener;
    /**
     * Password of the last register request, kept because the response handler passes it to the
     * login module alongside the body.
     */
    private String mLastPass = "";

    /**
     * Used to create a new instance of Register fragment
     *
     * @return
     */
    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        bind(view);
        // Each form gets this fragment as its avatar click listener, which leads to onClick.
        mChildForm = new ProfileForm(new ChildForm(), new AvatarView(view, R.id.avatar_child, R.id.avatar_child_text, R.id.avatar_child_check), this);
        mChildForm.buildViews(getContext());
        mParentForm = new ProfileForm(new ParentForm(), new AvatarView(view, R.id.avatar_parent, R.id.avatar_parent_text, R.id.avatar_parent_check), this);
        mParentForm.buildViews(getContext());
        mTeacherForm = new ProfileForm(new TeacherForm(), new AvatarView(view, R.id.avatar_teacher, R.id.avatar_teacher_text, R.id.avatar_teacher_check), this);
        mTeacherForm.buildViews(getContext());
        // The load is asynchronous, so the child form is shown right away and filled in later by
        // initSpinners.
        loadData();
        mCurrentForm = mChildForm;
        mCurrentForm.activate();
        mFormView.addView(mCurrentForm.getForm().getView());
        return view;
    }

    /**
     * Loads additional data for form.
     */
    private void loadData() {
        startLoading();
        PrefieldValuesManager.getInstance().loadData(mApiInterface, new PrefieldValuesManager.OnDataLoadListener() {
            @Override
            public void onFinish(RegisterInfoModel model) {
                stopLoading();
                // A null model is treated as a network failure, and the forms are left without
                // their loaded values.
                if (model == null) {
                    DialogUtils.showAlertDialog(null, getString(R.string.network_error), getContext());
                } else {
                    initSpinners(model);
                }
            }
        });
    }

    /**
     * Fills all forms with the loaded values.
     *
     * @param reg
     */
    private void initSpinners(RegisterInfoModel reg) {
        mChildForm.init(reg);
        mParentForm.init(reg);
        mTeacherForm.init(reg);
        stopLoading();
    }

    @OnClick(R.id.go)
    public void onRegisterClick(View view) {
        register();
    }

    /**
     * Attempts to register user
     */
    public void register() {
        startLoading();
        // Only the currently shown form is turned into the request.
        RequestModel requestModel = mCurrentForm.getForm().buildModel();
        mLastPass = requestModel.getUserPassword();
        mApiInterface.getJsonObj(requestModel).enqueue(registerListener);
    }

    @Override
    protected void initListeners() {
        registerListener = new SimpleCallback<JsonObject>(getContext()) {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The response body, possibly null, is passed on unchanged with the password
                // stored by register.
                mLoginModule.onLoginResponse(response.body(), mLastPass);
            }
        };
    }

    /**
     * Loads login fragment
     *
     * @param view
     */
    @OnClick(R.id.login)
    public void goToLogin(View view) {
        mLoginModule.goToLogin();
    }

    @Override
    public String headerText() {
        return getString(R.string.register_title);
    }

    @Override
    public void onClick(ProfileForm profileForm) {
        // Clicking the active form's avatar does nothing. Otherwise the old form is deactivated,
        // its view is replaced and the new form is activated.
        if (profileForm != mCurrentForm) {
            mCurrentForm.deactivate();
            mFormView.removeAllViews();
            mFormView.addView(profileForm.getForm().getView());
            profileForm.activate();
            mCurrentForm = profileForm;
        }
    }

    @OnClick(R.id.profile_avatar)
    public void onAddProfile(View v) {
        loadImage();
    }

    @Override
    protected void onLoadImageResult(final Intent data) {
        // Image decoding and resizing run off the UI thread. The activity is taken now, since the
        // user may leave the screen meanwhile.
        final Activity activity = getActivity();
        // mProfileBitmap is written on this thread and read on the UI thread after runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = PictureUtils.getUriFromResultIntent(activity, data, mCameraUri);
                mProfileBitmap = PictureUtils.processImage(activity, uri, 1, 0, 3);
                // The processed bitmap is scaled down to the configured profile image size.
                mProfileBitmap = PictureUtils.resizeImageToLimit(mProfileBitmap, Config.PROFILE_IMAGE_TARGET_SIZE);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // processImage can yield null, in which case the avatar stays unchanged;
                        // a screen left meanwhile shows nothing.
                        if (mProfileBitmap != null && isAdded()) {
                            mAvatar.setImageBitmap(mProfileBitmap);
                        }
                    }
                });
            }
        }).start();
    }

}
