/*
 * Holds the server's login-check reply in fields named like the reply's underscore keys. Only
 * getters exist, so nothing in this class ever changes a value once it is filled.
 */
package com.kwai.common.mock.login.bean;

/** Reply of the server login check. */
public class GameLoginBean {
    private int result;
    private String error_msg;
    private String game_id;
    private String game_token;
    private String token_sign;
    private boolean new_user;
    private String open_id;
    private String login_type;

    /**
     * Success means result is exactly 1. Any other value counts as failure, including the default
     * 0 left by a missing field.
     */
    public boolean isSuccess() {
        return result == 1;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_token() {
        return game_token;
    }

    public String getToken_sign() {
        return token_sign;
    }

    public boolean isNew_user() {
        return new_user;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getLogin_type() {
        return login_type;
    }
}
