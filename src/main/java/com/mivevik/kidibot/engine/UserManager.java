/*
 * Holds the signed-in user and that user's profile in a lazily created singleton. It checks
 * whether a book appears in the profile's book list and uploads an avatar image using the stored
 * user's ID and session ID.
 */
package com.mivevik.kidibot.engine;

import com.mivevik.kidibot.models.BaseResponseModel;
import com.mivevik.kidibot.models.BookModel;
import com.mivevik.kidibot.models.ProfileModel;
import com.mivevik.kidibot.models.UserModel;
import com.mivevik.kidibot.models.requests.UploadImageRequest;
import com.mivevik.kidibot.modules.ApiModule;

import retrofit2.Callback;

public class UserManager {
    private static UserManager sInstance;

    private UserModel mUser;
    private ProfileModel mUserProfile;

    public static UserManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserManager();
        }
        return sInstance;
    }

    public void setUser(final UserModel user) {
        mUser = user;
    }

    public UserModel getUser() {
        return mUser;
    }

    public void setUserProfile(ProfileModel profile) {
        mUserProfile = profile;
    }

    public ProfileModel getUserProfile() {
        return mUserProfile;
    }

    /**
     * Returns false when no profile is set or when no book from getCarti has a matching ID.
     */
    public boolean hasReadBook(int bookID) {
        if (mUserProfile != null) {
            for (BookModel bookModel : mUserProfile.getCarti()) {
                if (bookModel.getID() == bookID) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * setUser must be called first, since the request reads the user's ID and session ID. The
     * base64 text gets a JPEG data URI prefix before sending, and the result goes to the given
     * callback.
     */
    public void uploadAvatar(ApiModule.ApiInterface apiInterface, String base64, Callback<BaseResponseModel<String>> listener) {
        UploadImageRequest request = new UploadImageRequest(mUser.getID(), mUser.getSessionId());
        request.setImage("data:image/jpg;base64," + base64);
        apiInterface.uploadAvatar(request).enqueue(listener);
    }
}
