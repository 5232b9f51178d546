/*
 * Shows a welcome line for the user passed in through arguments and, once setProfileData runs, the
 * profile fields in text views bound by ButterKnife. newInstance stores the user as a Serializable
 * argument. onCreate reads it back, and onCreateView binds the views and writes the greeting.
 * profileListener, when built by initListeners, fills the fields from the reply body and stops the
 * loading state.
 */
package com.mivevik.kidibot.old;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.fragments.BaseFragment;
import com.mivevik.kidibot.interfaces.SimpleCallback;
import com.mivevik.kidibot.models.BaseResponseModel;
import com.mivevik.kidibot.models.ProfileModel;
import com.mivevik.kidibot.models.UserModel;

import retrofit2.Call;
import retrofit2.Response;

public class OldHomeFragment extends BaseFragment {

    /**
     * The class simple name, also returned by getFragmentTag.
     */
    public static final String TAG = OldHomeFragment.class.getSimpleName();
    private static final String ARG_USER = "user";

    private UserModel mUser;
    private ProfileModel mUserProfile;

    @BindView(R.id.localitate)
    TextView mLocaliatate;
    @BindView(R.id.scoala)
    TextView mScoala;
    @BindView(R.id.clasa)
    TextView mClasa;
    @BindView(R.id.litera)
    TextView mLitera;
    @BindView(R.id.emailParinte)
    TextView mEmailParinte;
    @BindView(R.id.welcome)
    TextView mWelcome;

    private SimpleCallback<BaseResponseModel<ProfileModel>> profileListener;

    /**
     * The user is required: initUI dereferences mUser, so a fragment created without this argument
     * fails in onCreateView.
     */
    public static OldHomeFragment newInstance(@NonNull UserModel userModel) {
        OldHomeFragment fragment = new OldHomeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_USER, userModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUser = (UserModel) getArguments().getSerializable(ARG_USER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.old_fragment_home, container, false);
        // Binding must happen before initUI, which writes to mWelcome.
        bind(rootView);
        initUI();
        return rootView;
    }

    public void initUI() {
        mWelcome.setText("Welcome " + mUser.getDisplayName());
    }

    @Override
    protected void initListeners() {


        profileListener = new SimpleCallback<BaseResponseModel<ProfileModel>>(getContext()) {
            @Override
            public void onResponse(Call<BaseResponseModel<ProfileModel>> call, Response<BaseResponseModel<ProfileModel>> response) {
                // Assumes a non-null body, and the view fields must still be bound when the reply
                // arrives.
                setProfileData(response.body().getResponse());
                stopLoading();
            }
        };

    }

    /**
     * Keeps the model in mUserProfile and copies five of its fields into the matching text views.
     */
    public void setProfileData(ProfileModel profileModel) {
        mUserProfile = profileModel;
        mLocaliatate.setText(profileModel.getLocalitate());
        mScoala.setText(profileModel.getScoala());
        mClasa.setText(profileModel.getClasa());
        mLitera.setText(profileModel.getLitera());
        mEmailParinte.setText(profileModel.getEmailParinte());
    }

    @OnClick(R.id.edit)
    public void onEdit(View v) {
    }

}
