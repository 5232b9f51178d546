/*
 * Profile editing screen: it picks a form by the current user's role, fills it once the prefilled
 * values load, and saves it through the API. The profile to edit arrives serialized in the
 * arguments from newInstance and is read in onCreate, before onCreateView builds the UI. A picked
 * image is decoded on a background thread into mProfileBitmap. On save, if that bitmap exists it
 * is uploaded first, and the value the upload returns becomes the request's avatar. Every save
 * path ends in saveListener, which reports the result and posts ProfileChangeEvent on success.
 */
package com.mivevik.kidibot.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.config.Config;
import com.mivevik.kidibot.engine.PrefieldValuesManager;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.events.ProfileChangeEvent;
import com.mivevik.kidibot.interfaces.SimpleCallback;
import com.mivevik.kidibot.models.BaseResponseModel;
import com.mivevik.kidibot.models.ProfileModel;
import com.mivevik.kidibot.models.RegisterInfoModel;
import com.mivevik.kidibot.models.RequestModel;
import com.mivevik.kidibot.models.UserModel;
import com.mivevik.kidibot.models.UserRole;
import com.mivevik.kidibot.utils.DialogUtils;
import com.mivevik.kidibot.utils.PictureUtils;
import com.mivevik.kidibot.views.EditChildForm;
import com.mivevik.kidibot.views.EditFormParent;
import com.mivevik.kidibot.views.EditTeacherForm;
import com.mivevik.kidibot.views.Form;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileFragment extends HeaderFragment {
    /**
     * Bundle key for the serialized profile; newInstance writes it and onCreate reads it.
     */
    private static final String ARG_USER = "user";
    private static final String TAG = EditProfileFragment.class.getSimpleName();
    @BindView(R.id.avatar_img)
    ImageView mAvatar;
    @BindView(R.id.form)
    ViewGroup mFormView;
    Form mForm;
    /**
     * Shared by all three save paths in onSaveClick, so each reports through the same dialogs.
     */
    private SimpleCallback<BaseResponseModel<ProfileModel>> saveListener;
    /**
     * initUI reads its avatar without a null check, so the fragment needs the arguments that
     * newInstance sets.
     */
    private ProfileModel mUserProfile;
    /** Set from the decoding thread, read on the UI thread; it only ever holds a finished bitmap. */
    private volatile Bitmap mProfileBitmap;

    public static EditProfileFragment newInstance(ProfileModel user) {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_USER, user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        // No tag is supplied for this fragment.
        return null;
    }

    @Override
    protected void initListeners() {
        // Dialogs are shown for both outcomes; only a success posts ProfileChangeEvent, which
        // updates headers and the feed. An HTTP error has no body and counts as a failed save.
        saveListener = new SimpleCallback<BaseResponseModel<ProfileModel>>(getContext()) {
            @Override
            public void onResponse(Call<BaseResponseModel<ProfileModel>> call, Response<BaseResponseModel<ProfileModel>> response) {
                stopLoading();
                if (response.body() == null || response.body().getError()) {
                    DialogUtils.showAlertDialog(null, getString(R.string.edit_error) + (response.body() == null ? "" : " " + response.body().getMessage()), getContext());
                } else {
                    DialogUtils.showAlertDialog(null, getString(R.string.edit_succeed), getContext());
                    EventBus.getDefault().post(new ProfileChangeEvent(response.body().getResponse()));
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserProfile = (ProfileModel) getArguments().getSerializable(ARG_USER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        bind(view);
        initUI();
        return view;
    }

    private void initUI() {
        UserModel user = UserManager.getInstance().getUser();
        // Teacher is checked first, then parent; any other capability, including one that matches
        // neither, gets the child form.
        if (UserRole.TEACHER.isRole(user.getCapability())) {
            mForm = new EditTeacherForm();
        } else if (UserRole.PARENT.isRole(user.getCapability())) {
            mForm = new EditFormParent();
        } else {
            mForm = new EditChildForm();
        }

        // The form's view is built and attached right away, while its fields are filled only once
        // the prefilled values arrive.
        mForm.buildView(getContext());
        mFormView.addView(mForm.getView());

        startLoading();
        PrefieldValuesManager.getInstance().loadData(mApiInterface, new PrefieldValuesManager.OnDataLoadListener() {
            @Override
            public void onFinish(RegisterInfoModel model) {
                stopLoading();
                // A null model stands for a failed load; loading is still stopped, and the form's
                // fields are left unfilled.
                if (model == null) {
                    DialogUtils.showAlertDialog(null, getString(R.string.network_error), getContext());
                } else {
                    mForm.initFields(model, mUserProfile);
                }
            }
        });

        // The current avatar is shown from the profile's URL until a new image is picked.
        Picasso.with(getContext())
                .load(mUserProfile.getAvatar())
                .into(mAvatar);
    }

    @OnClick(R.id.edit_btn)
    public void onSaveClick(View view) {
        // stopLoading is called in saveListener's onResponse, whichever branch below runs.
        startLoading();
        // A bitmap exists only after an image was picked and processed; otherwise the form model
        // is sent just as it is built.
        if (mProfileBitmap != null) {
            // The bitmap is sent as a Base64 string, and the string in the upload's response is
            // what is set as the avatar.
            UserManager.getInstance().uploadAvatar(mApiInterface, PictureUtils.encodeToBase64(mProfileBitmap), new Callback<BaseResponseModel<String>>() {
                @Override
                public void onResponse(Call<BaseResponseModel<String>> call, Response<BaseResponseModel<String>> response) {
                    // The form is read only after the upload returns, so edits made meanwhile are
                    // included. A refused upload keeps the old avatar, as a failed one does.
                    RequestModel requestModel = mForm.buildModel();
                    if (response.body() != null && !response.body().getError()) {
                        requestModel.setAvatar(response.body().getResponse());
                    }
                    mApiInterface.editProfile(requestModel).enqueue(saveListener);
                }

                @Override
                public void onFailure(Call<BaseResponseModel<String>> call, Throwable t) {
                    // Log.d rejects a null message, so it is only logged when present.
                    if (t.getMessage() != null) {
                        Log.d(TAG, t.getMessage());
                    }
                    // An upload failure still saves the other form edits, with no avatar set from
                    // the upload.
                    mApiInterface.editProfile(mForm.buildModel()).enqueue(saveListener);
                }
            });
        } else {
            mApiInterface.editProfile(mForm.buildModel()).enqueue(saveListener);
        }


    }

    @OnClick(R.id.back)
    public void onBackPressed(View view) {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.add_avatar)
    public void onAddProfile(View v) {
        loadImage();
    }

    @Override
    public String headerText() {
        return getString(R.string.edit_title);
    }

    @Override
    protected void onLoadImageResult(final Intent data) {
        // Decoding and resizing run off the UI thread; only setImageBitmap is posted back. The
        // activity is taken now, since the user may leave the screen meanwhile.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The image location comes from the result intent, with mCameraUri passed as the
                // other possible source.
                Uri uri = PictureUtils.getUriFromResultIntent(activity, data, mCameraUri);
                Bitmap bitmap = PictureUtils.processImage(activity, uri, 1, 0, 3);
                // Assigned before the UI post, so both the posted runnable and a later save read
                // this resized bitmap; a new pick replaces any earlier one.
                mProfileBitmap = PictureUtils.resizeImageToLimit(bitmap, Config.PROFILE_IMAGE_TARGET_SIZE);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Processing can return null, and the fragment may be gone by the time
                        // this runs.
                        if (mProfileBitmap != null && isAdded()) {
                            mAvatar.setImageBitmap(mProfileBitmap);
                        }
                    }
                });
            }
        }).start();

    }
}
