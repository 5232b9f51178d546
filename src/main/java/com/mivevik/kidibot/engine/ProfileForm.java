/*
 * Pairs a Form with an AvatarView and turns each avatar click into a callback that receives the
 * whole ProfileForm. Selecting or deselecting the avatar marks the form as active or inactive, and
 * init fills the form from register info.
 */
package com.mivevik.kidibot.engine;

import android.content.Context;

import com.mivevik.kidibot.models.RegisterInfoModel;
import com.mivevik.kidibot.views.AvatarView;
import com.mivevik.kidibot.views.Form;

public class ProfileForm {
    private Form mForm;
    private AvatarView mAvatar;
    private OnFormAvatarClickListener mAvatarClickListener;
    public interface OnFormAvatarClickListener{
        void onClick(ProfileForm form);
    }

    public ProfileForm(Form form, AvatarView avatar, OnFormAvatarClickListener avatarClickListener) {
        this.mForm = form;
        this.mAvatar = avatar;
        this.mAvatarClickListener = avatarClickListener;
        // The inner listener reads mAvatarClickListener when the click happens. A listener set
        // later through setFormAvatarClickListener therefore takes effect, and a null listener
        // makes clicks do nothing.
        this.mAvatar.setListener(new AvatarView.OnAvatarClick() {
            @Override
            public void onClick(AvatarView avatarView) {
                if (mAvatarClickListener != null) {
                    mAvatarClickListener.onClick(ProfileForm.this);
                }
            }
        });
    }

    public Form getForm() {
        return mForm;
    }

    public AvatarView getAvatar() {
        return mAvatar;
    }

    public void buildViews(Context context) {
        mForm.buildView(context);
    }

    public void init(RegisterInfoModel info) {
        // Passes null as the second argument, so only the register info reaches initFields.
        mForm.initFields(info, null);
    }

    public void activate(){
        mAvatar.setSelected(true);
    }

    public void deactivate(){
        mAvatar.setSelected(false);
    }

    public void setFormAvatarClickListener(OnFormAvatarClickListener avatarClickListener) {
        this.mAvatarClickListener = avatarClickListener;
    }
}
