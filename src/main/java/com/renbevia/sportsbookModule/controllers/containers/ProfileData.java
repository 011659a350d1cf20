package com.renbevia.sportsbookModule.controllers.containers;

import com.renbevia.loginregistration.entity.UserProfileGlobal;

/**
 * The signed-in user's profile; the profile is null while nobody is signed in.
 */
public class ProfileData {

    private UserProfileGlobal userProfileGlobal;

    public UserProfileGlobal getUserProfileGlobal() {
        return userProfileGlobal;
    }

    public void setUserProfileGlobal(UserProfileGlobal userProfileGlobal) {
        this.userProfileGlobal = userProfileGlobal;
    }
}
