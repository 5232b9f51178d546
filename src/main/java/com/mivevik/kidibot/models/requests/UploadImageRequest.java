/*
 * Avatar upload request body: the constructor sets METHOD_UPLOAD_AVATAR, and the image is sent as
 * a string in the image field.
 */
package com.mivevik.kidibot.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mivevik.kidibot.constants.ApiConstants;

public class UploadImageRequest extends BaseUserRequestModel {

    /**
     * Whatever string the caller sets is sent as is; nothing here converts or checks it.
     */
    @SerializedName("image")
    @Expose
    private String image;

    public UploadImageRequest(String userID, String sessionId) {
        super(userID, sessionId);
        setMethod(ApiConstants.METHOD_UPLOAD_AVATAR);
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
