/*
 * Base for screens with a header bar: once the view exists it sets the header text from
 * headerText, and it offers back, close and avatar controls. Subclasses choose what to show
 * through hideBack, showAvatar and showClose. loadProfile fetches a profile and opens it in
 * ProfileFragment, either for the current user from the avatar or for another user. On
 * ProfileChangeEvent, the header avatar is redrawn if visible, and the new profile is stored in
 * UserManager, where showAvatar later reads it.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.engine.UserManager;
import com.mivevik.kidibot.events.ProfileChangeEvent;
import com.mivevik.kidibot.interfaces.SimpleCallback;
import com.mivevik.kidibot.models.BaseResponseModel;
import com.mivevik.kidibot.models.ProfileModel;
import com.mivevik.kidibot.models.RequestModel;
import com.mivevik.kidibot.models.UserModel;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public abstract class HeaderFragment extends BaseFragment {
    private static final String TAG = HeaderFragment.class.getSimpleName();

    @BindView(R.id.header_text)
    TextView mHeaderText;
    @BindView(R.id.avatar)
    ImageView mAvatarImg;
    @BindView(R.id.back)
    View mBack;
    /**
     * Only this view may be absent from a layout; showClose needs it to be present.
     */
    @Nullable
    @BindView(R.id.close)
    View mClose;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHeaderText.setText(headerText());
    }

    @OnClick(R.id.back)
    public void onHeaderBackPressed(View view) {
        getActivity().onBackPressed();
    }

    public void hideBack() {
        mBack.setVisibility(View.GONE);
        // Without the back button the text needs only the small bottom padding on its left.
        mHeaderText.setPadding(mHeaderText.getPaddingBottom(), mHeaderText.getPaddingTop(), mHeaderText.getPaddingRight(), mHeaderText.getPaddingBottom());
    }

    public void showAvatar() {
        // The avatar is drawn from the profile stored in UserManager; if none is stored, the image
        // view keeps whatever it showed.
        loadAvatarHeader(UserManager.getInstance().getUserProfile());
        mAvatarImg.setVisibility(View.VISIBLE);
    }

    public void showClose() {
        mClose.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.avatar)
    public void onAvatarClick(View v) {
        // No other user ID is set and canEdit is true, since showAvatar fills the header avatar
        // from the current user's profile.
        loadProfile(null, true);

    }

    @Optional
    @OnClick(R.id.close)
    public void onClose(View v) {
        onHeaderBackPressed(v);
    }

    public void loadProfile(@Nullable String userID, final boolean canEdit) {
        startLoading();
        UserModel user = UserManager.getInstance().getUser();
        RequestModel request = RequestModel.profileRequestBuilder()
                .sessionId(user.getSessionId())
                .userId(user.getID())
                .build();
        // The request always carries the viewer's session and ID; userID, when set, names whose
        // profile to fetch.
        request.setOtherUserId(userID);
        mApiInterface.getProfile(request).enqueue(new SimpleCallback<BaseResponseModel<ProfileModel>>(getContext()) {
            @Override
            public void onResponse(Call<BaseResponseModel<ProfileModel>> call, Response<BaseResponseModel<ProfileModel>> response) {
                // Loading stops only after the fragment transaction is requested. An HTTP error
                // has no body and a refusal no profile: nothing opens.
                if (response.body() != null && response.body().getResponse() != null) {
                    loadFragment(ProfileFragment.newInstance(response.body().getResponse(), canEdit), true, true);
                }
                stopLoading();
            }
        });
    }

    /**
     * Called in onViewCreated, so it must not depend on state that is set later.
     */
    public abstract String headerText();

    @Subscribe
    @Override
    public void onProfileChange(ProfileChangeEvent event) {
        // Only a visible header avatar is redrawn; a hidden one picks up the stored profile when
        // showAvatar runs.
        if (mAvatarImg.getVisibility() == View.VISIBLE) {
            loadAvatarHeader(event.getProfile());
        }
        // Stored for every event, whether or not the avatar was redrawn.
        UserManager.getInstance().setUserProfile(event.getProfile());
    }

    private void loadAvatarHeader(ProfileModel model) {
        // A null profile or a detached fragment leaves the current image untouched.
        if (model == null || isDetached()) {
            return;
        }
        String url = model.getAvatar();
        // A missing or empty URL and a failed download both fall back to the child avatar
        // drawable.
        if (url == null || url.isEmpty()) {
            mAvatarImg.setImageResource(R.drawable.avatar_child_on);
        } else {
            Picasso.with(getContext())
                    .load(url)
                    .error(R.drawable.avatar_child_on)
                    .into(mAvatarImg);
        }
    }

}
