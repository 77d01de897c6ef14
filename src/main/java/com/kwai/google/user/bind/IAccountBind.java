/*
 * Contract shared by each third-party bind channel: support check, local bind state, sign-in,
 * server bind and unbind.
 */
package com.kwai.google.user.bind;

import android.os.Bundle;

import com.kwai.common.internal.view.FrameView;

/**
 * # Description: 账号绑定接口
 * # File: IAccountBind
 */
public interface IAccountBind {
    /**
     * api支持，渠道支持，审核开关
     */
    boolean isSupport();

    /**
     * 绑定状态
     */
    boolean isBindStatus();

    /**
     * 更新绑定状态
     */
    void setBindStatus(boolean bindStatus);


    /**
     * 跳转绑定页面
     */
    void loginThird(FrameView frameView);

    /**
     * 绑定第三方对应账号到服务端
     */
    void bindThird(Bundle bundle, IBindCallback callback);

    /**
     * 解绑第三方对应账号到服务端
     */
    void unBindThird(IBindCallback callback);

    /**
     * Nickname of the bound third-party account; may be null.
     */
    String getUserName();

    /**
     * Channel key, such as "google", used to match the user's lists.
     */
    String getBindType();
}
