package com.kwai.google.bean.login.tourist;

import android.text.TextUtils;

import com.kwai.google.bean.login.BaseLoginResponse;

/**
 * Reply of the visitor login; game_cloud_user is the account made for the visitor, if any.
 */
public class TouristLoginResponse extends BaseLoginResponse {
    private GameCloudUserBean game_cloud_user;

    public TouristLoginResponse() {
    }

    public GameCloudUserBean getGame_cloud_user() {
        return game_cloud_user;
    }

    public static class GameCloudUserBean {
        private String user;
        private String password;

        public String getUser() {
            return user;
        }

        public String getPassword() {
            return password;
        }

        /**
         * An account the visitor can sign in with again: both name and password are set.
         */
        public boolean isLegal() {
            return !TextUtils.isEmpty(user) && !TextUtils.isEmpty(password);
        }
    }
}
