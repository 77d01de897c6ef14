package com.kwai.common.login;

import com.kwai.common.user.account.AccountModel;

public class LoginResponse {
    private AccountModel accountModel;
    private boolean needCertification;
    private String dataSrc;
    private String openId;

    public AccountModel getAccountModel() {
        return accountModel;
    }

    public void setAccountModel(AccountModel accountModel) {
        this.accountModel = accountModel;
    }

    public boolean isNeedCertification() {
        return needCertification;
    }

    public void setNeedCertification(boolean needCertification) {
        this.needCertification = needCertification;
    }

    public String getDataSrc() {
        return dataSrc;
    }

    public void setDataSrc(String dataSrc) {
        this.dataSrc = dataSrc;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
