package com.mivevik.kidibot.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadImageRequest extends BaseUserRequestModel {

    @SerializedName("image")
    @Expose
    private String image;

    public UploadImageRequest(String userID, String sessionId) {
        super(userID, sessionId);
        setMethod("upload_avatar_image");
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
