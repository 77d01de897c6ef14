/*
 * Keeps the logged-in user's third-party bind state by checking and editing that user's
 * bind_channel and platform_account lists in place. It also fetches a channel's stored nickname,
 * sends unbind requests, tells whether a channel is the only binding, and reports bind and unbind
 * clicks. Each state method reads AllinApiProxy.getLoginUser() afresh and does nothing, or returns
 * false or null, when there is no user or the list is null. unBindThird does not touch the local
 * lists; setAccountBind updates them separately.
 */
package com.kwai.google.user.bind;

import android.text.TextUtils;

import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.report.SDKReport;
import com.kwai.common.login.GameToken;
import com.kwai.common.mock.user.bean.PlatformAccountBean;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.User;
import com.kwai.common.utils.DataUtil;
import com.kwai.google.AllinApiProxy;
import com.kwai.google.user.bind.bean.OverseaBindResBean;
import com.kwai.google.user.bind.request.OverseaUnBindRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * # Description: 绑定管理
 * # File: OverseaAccountBindManager
 */
public class OverseaAccountBindManager {
    private static final String TAG = "OverseaAccountBindManager";

    private static OverseaAccountBindManager instance;

    private OverseaAccountBindManager() {

    }

    /**
     * Lazily created; the second null check inside the lock stops two threads that both saw null
     * from building two instances.
     */
    public static OverseaAccountBindManager getInstance() {
        if (null == instance) {
            synchronized (OverseaAccountBindManager.class) {
                if (null == instance) {
                    instance = new OverseaAccountBindManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否绑定
     */
    public boolean isAccountBind(IAccountBind accountBind) {
        User bean = AllinApiProxy.getLoginUser();
        if (null != bean && null != bean.getBind_channel()) {
            // Matching uses the exact channel string from getBindType, for example "google".
            return bean.getBind_channel().contains(accountBind.getBindType());
        }
        return false;
    }

    /**
     * 设置绑定状态信息(包括绑定渠道和绑定昵称)
     */
    public void setAccountBind(IAccountBind accountBind, boolean isAccountBind) {
        User bean = AllinApiProxy.getLoginUser();
        if (null != bean && null != bean.getBind_channel()) {
            List<String> bindChannel = bean.getBind_channel();
            if (isAccountBind) {
                // The contains check keeps a channel from being listed twice when it is bound
                // again.
                if (!bindChannel.contains(accountBind.getBindType())) {
                    bindChannel.add(accountBind.getBindType());
                }
            } else {
                // Removes the first equal string; removing a channel that is absent leaves the
                // list unchanged.
                bindChannel.remove(accountBind.getBindType());
            }
            bean.setBind_channel(bindChannel);
        }

        if (null != bean && null != bean.getPlatform_account()) {
            List<PlatformAccountBean> mPlatformAccountBeans = bean.getPlatform_account();
            // A fresh entry built from the channel and current name. contains and remove locate
            // the stored entry only if PlatformAccountBean's equals treats the two as matching.
            PlatformAccountBean platformAccountBean = new PlatformAccountBean();
            platformAccountBean.setChannel(accountBind.getBindType());
            platformAccountBean.setNickname(accountBind.getUserName());
            if (isAccountBind) {
                if (!mPlatformAccountBeans.contains(platformAccountBean)) {
                    mPlatformAccountBeans.add(platformAccountBean);
                }
            } else {
                mPlatformAccountBeans.remove(platformAccountBean);
            }
            bean.setPlatform_account(mPlatformAccountBeans);
        }
    }

    /**
     * 根据渠道获取第三方绑定的昵称
     */
    public String getBindUserName(String channel) {
        String userName = null;
        User bean = AllinApiProxy.getLoginUser();
        if (null != bean && null != bean.getPlatform_account()) {
            List<PlatformAccountBean> mPlatformAccountBeans = bean.getPlatform_account();
            for (PlatformAccountBean platformAccountBean : mPlatformAccountBeans) {
                // The first entry whose channel matches wins; later entries for the same channel
                // are ignored.
                if (platformAccountBean.getChannel().equals(channel)) {
                    userName = platformAccountBean.getNickname();
                    break;
                }
            }
        }
        return userName;
    }

    /**
     * 解绑第三方
     *
     * @param bindType channel,包括google、facebook
     */
    public void unBindThird(String bindType, final IBindCallback callback) {
        Flog.d(TAG, "unBindThird channel:" + bindType);
        KwaiHttp.ins().create(OverseaUnBindRequest.class)
                .unBindAccount(bindType, DataUtil.getAppId())
                .subscribe(new KwaiHttp.KwaiHttpSubscriber<OverseaBindResBean>() {
                    @Override
                    public void onResponse(OverseaBindResBean value) {
                        Flog.e(TAG, "unBindThird onResponse: code=" + value.getResult() + "&msg=" + value.getMsg());
                        if (null != callback) {
                            // Same rule as the bind flows: the result must equal the server
                            // success code, otherwise the result and error_msg go to the callback.
                            if (value.getResult() == AllinApiProxy.getServerSuccessCode()) {
                                callback.onSuccess();
                            } else {
                                callback.onFail(value.getResult(), value.getError_msg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        Flog.e(TAG, "unBindThird fail:" + ex.getMessage());
                        if (null != callback) {
                            // Transport errors map to code -1 with the exception message.
                            callback.onFail(-1, ex.getMessage());
                        }
                    }
                });
    }

    /**
     * 是否唯一绑定
     */
    public boolean isUnique(String bindType) {
        // A null or empty type is never unique.
        if (TextUtils.isEmpty(bindType)) {
            return false;
        }
        User bean = AllinApiProxy.getLoginUser();
        if (null != bean && null != bean.getBind_channel()) {
            //绑定渠道只有一个，并且等于当前渠道
            if (bean.getBind_channel().size() == 1 && bean.getBind_channel().contains(bindType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 账号管理点击统计
     */
    public void reportBindClick(String bindType, int clickType) {
        Map<String, String> params = new HashMap<>();
        // Example: "google" gives "5", "facebook" gives "6", and any other type gives an empty
        // string.
        String bingType = "";
        if (bindType.equals("google")) {
            bingType = "5";
        } else if (bindType.equals("facebook")) {
            bingType = "6";
        }

        params.put("channel", bindType); //绑定渠道
        params.put("bingType", bingType); //绑定来源
        params.put("clickType", clickType + ""); //0-绑定，1-解绑
        // loginType is added only when a game token exists; otherwise the event is sent without
        // it.
        GameToken gameToken = KwaiUserDispatcher.getInstance().getLoginGameToken();
        if (null != gameToken) {
            params.put("loginType", gameToken.getLoginType());
        }
        SDKReport.report("allin_sdk_account_mannagement_click", params);
    }
}
