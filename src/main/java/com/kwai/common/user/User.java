/*
 * Holds the user info reply: profile strings, anonymous, certified and adult flags, a ban status,
 * bound channels and platform accounts. Most fields are public; result, user_name and
 * platform_account are private and are read through methods.
 */
package com.kwai.common.user;

import com.kwai.common.mock.user.bean.PlatformAccountBean;

import java.util.List;

/** Reply of user_info. */
public class User {
    private int result;
    /**
     * Kept apart from the public userName field and read through getUser_name.
     */
    private String user_name;
    public String gameId;
    public String uid;
    public String userName;
    public String unionID;
    public String userHeader;
    public String userGender;
    public String userCity;
    public boolean anonymous;
    public boolean certificated;
    public boolean adult;
    public String ksOpenId;
    public int banStatus;
    public List<String> bind_channel;
    private List<PlatformAccountBean> platform_account;

    /**
     * Only a result of exactly 1 counts as success; 0, negatives and any other value are failures.
     */
    public boolean isSuccess() {
        return result == 1;
    }

    public String getUser_name() {
        return user_name;
    }

    public List<String> getBind_channel() {
        return bind_channel;
    }

    public void setBind_channel(List<String> bind_channel) {
        this.bind_channel = bind_channel;
    }

    public List<PlatformAccountBean> getPlatform_account() {
        return platform_account;
    }

    public void setPlatform_account(List<PlatformAccountBean> platform_account) {
        this.platform_account = platform_account;
    }
}
