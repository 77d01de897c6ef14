/*
 * Guest entry for the login button list. A tap logs a guest click event with position 1 and then
 * runs the visitor login directly through the tourist presenter, not through a third-party
 * platform. Its icon and label come from named resources.
 */
package com.kwai.google.user.login.logintype;

import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.report.Statics;
import com.kwai.common.internal.view.FrameView;
import com.kwai.google.user.login.LoginView;
import com.kwai.google.user.login.touristlogin.TouristLoginPresenter;
import com.kwai.opensdk.allin.login.KwaiLoginType;

import java.util.HashMap;

public class TouristLoginType extends BaseLoginType {

    public TouristLoginType(FrameView frameView) {
        super(frameView);
    }

    @Override
    public KwaiLoginType getLoginType() {
        return KwaiLoginType.VISITOR;
    }

    @Override
    public int getSubLoginBtnDrawable() {
        return ResourceManager.findDrawableByName(activity(),
                "kwai_oversea_guest");
    }

    @Override
    public String getSubLoginText() {
        return ResourceManager.getString(activity(),
                "kwai_oversea_login_type_tourist");
    }

    @Override
    public void login() {
        HashMap<String, String> params = new HashMap<>();
        params.put("position", "1");
        Statics.logAllinLoginShowOrClickEvent("allin_sdk_guest_login_click", params);
        // The frame view must be a LoginView here, since the cast assumes it. Any other FrameView
        // makes this cast throw ClassCastException.
        TouristLoginPresenter.touristLogin((LoginView) getFrameView());
    }
}
