/*
 * Google entry for the login button list. Its icon and label come from named resources. A tap logs
 * a click event with position 1, then starts the third-party Google login through the shared
 * presenter, which reports the outcome back to the host frame view.
 */
package com.kwai.google.user.login.logintype;

import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.report.Statics;
import com.kwai.common.internal.view.FrameView;
import com.kwai.google.user.login.third.OverseaThirdLoginPresenter;
import com.kwai.opensdk.allin.login.KwaiLoginType;

import java.util.HashMap;

public class GoogleLoginType extends BaseLoginType {

    public GoogleLoginType(FrameView frameView) {
        super(frameView);
    }

    @Override
    public KwaiLoginType getLoginType() {
        return KwaiLoginType.GOOGLE;
    }

    @Override
    public int getSubLoginBtnDrawable() {
        return ResourceManager.findDrawableByName(activity(),
                "kwai_oversea_google");
    }

    @Override
    public String getSubLoginText() {
        return ResourceManager.getString(activity(),
                "kwai_oversea_login_type_google");
    }

    @Override
    public void login() {
        HashMap<String, String> params = new HashMap<>();
        params.put("position", "1");
        Statics.logAllinLoginShowOrClickEvent("allin_sdk_google_login_click", params);
        // The three-argument overload uses request code 0. That code is only seen by hosts that
        // are not a LoginView, which get the result through onActivityResult.
        OverseaThirdLoginPresenter.executeThirdLogin(getFrameView(),
                KwaiLoginType.GOOGLE, "1");
    }

}
