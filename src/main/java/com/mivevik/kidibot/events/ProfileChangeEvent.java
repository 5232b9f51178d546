/*
 * Event object carrying a profile; EditProfileFragment posts it after a successful save, and
 * HeaderFragment subscribers read it.
 */
package com.mivevik.kidibot.events;

import com.mivevik.kidibot.models.ProfileModel;

public class ProfileChangeEvent {
    private ProfileModel profile;

    public ProfileChangeEvent(ProfileModel model) {
        profile = model;
    }

    public ProfileModel getProfile() {
        return profile;
    }
}
