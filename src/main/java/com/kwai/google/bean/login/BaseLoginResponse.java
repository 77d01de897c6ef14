/*
 * Holds a login reply's server fields together with client-side state that records how the login
 * happened. The server fields have getters only, except game_id, which can be overwritten.
 * loginByRefreshToken, touristWithAccount and loginType have setters so the login flow can mark
 * the reply after parsing. isTourist compares loginType with the visitor type from AllinApiProxy.
 */
package com.kwai.google.bean.login;

import com.kwai.google.AllinApiProxy;
import com.kwai.google.bean.BaseResponse;

/**
 * Login reply of the user server. The server keys are the field names; loginByRefreshToken,
 * touristWithAccount and loginType are set on the client, and originJSON holds the raw reply body
 * (filled by KwaiHttp) for the objects read from it (addiction, certification, game_cloud_user).
 */
public class BaseLoginResponse extends BaseResponse {
    private String game_id;
    private String game_token;
    private String token_sign;
    private String refresh_token;
    private boolean new_user;
    private boolean is_submit_delete;
    private long delete_last_time;
    private long ts;

    private boolean loginByRefreshToken;
    private boolean touristWithAccount;
    private String loginType;
    /**
     * transient, so both Gson and Java serialization skip it, and a reply rebuilt from serialized
     * form has no raw body.
     */
    private transient String originJSON;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_token() {
        return game_token;
    }

    public String getToken_sign() {
        return token_sign;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public boolean isNew_user() {
        return new_user;
    }

    public boolean isIs_submit_delete() {
        return is_submit_delete;
    }

    public long getDelete_last_time() {
        return delete_last_time;
    }

    public long getTs() {
        return ts;
    }

    public boolean isTourist() {
        // The result depends only on loginType, which the client sets, and not on any server
        // field. It stays false for a reply whose loginType was never set to the visitor type.
        return AllinApiProxy.getTouristLoginType().equals(loginType);
    }

    public boolean isLoginByRefreshToken() {
        return loginByRefreshToken;
    }

    public void setLoginByRefreshToken(boolean loginByRefreshToken) {
        this.loginByRefreshToken = loginByRefreshToken;
    }

    public boolean isTouristWithAccount() {
        return touristWithAccount;
    }

    public void setTouristWithAccount(boolean touristWithAccount) {
        this.touristWithAccount = touristWithAccount;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getOriginJSON() {
        return originJSON;
    }
}
