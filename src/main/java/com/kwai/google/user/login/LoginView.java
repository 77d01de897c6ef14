/*
 * Presents the overseas login popup as a FrameView. attachActivity inflates the layout, runs
 * processParams and then initView. processParams starts visitor, Google or Facebook login straight
 * away when the requested type can log in without UI. initView sets the close button, branding,
 * divider lines and the sub-login buttons gathered from LoginTypeManager. Presenters return
 * results through parseLoginResponse, which either shows the tourist account view or hands the
 * response to OverseaUserManager and finishes. Finishing clears the shared sub-login list.
 */
package com.kwai.google.user.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.report.Statics;
import com.kwai.common.internal.view.FrameView;
import com.kwai.common.login.KwaiTouristsUserInfo;
import com.kwai.common.user.UserType;
import com.kwai.google.AllinApiProxy;
import com.kwai.google.bean.login.BaseLoginResponse;
import com.kwai.google.bean.login.tourist.TouristLoginResponse;
import com.kwai.google.user.OverseaUserManager;
import com.kwai.google.user.login.logintype.BaseLoginType;
import com.kwai.google.user.login.third.OverseaThirdLoginPresenter;
import com.kwai.google.user.login.touristlogin.TouristLoginPresenter;
import com.kwai.opensdk.allin.login.KwaiLoginType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginView extends FrameView {
    /**
     * Bundle key for the requested login type. Its value is compared with UserType.Login enum
     * names such as VISITOR, GOOGLE or FACEBOOK.
     */
    public static final String EXTRA_CODE_LOGIN_V2_TYPE = "EXTRA_CODE_LOGIN_V2_TYPE";

    private View mView;
    private LinearLayout mSubLoginArea;

    private String mLoginType = "";
    private Bundle mParams;

    public LoginView(Activity context, Bundle bundle) {
        super(context, bundle);
        mParams = bundle;
    }

    /**
     * processParams must run after inflation, since a direct login may call back into this view.
     * initView still runs when a login starts without UI.
     */
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        mView = inflater.inflate(ResourceManager.findLayoutByName(getActivity(), "kwai_oversea_login_view"), null);
        processParams(mParams);
        initView();
    }

    @Override
    public void processParams(Bundle params) {
        // A missing key yields "", which goes through the same isSupportLoginWithoutUi check.
        // Types that return false leave the popup to the user.
        mLoginType = params.getString(EXTRA_CODE_LOGIN_V2_TYPE, "");
        if (!OverseaUserManager.getInstance().isSupportLoginWithoutUi(mLoginType)) {
            return;
        }
        if (UserType.Login.VISITOR.name().equals(mLoginType)) {
            //游客登录
            TouristLoginPresenter.touristLogin(this);
        } else if (UserType.Login.GOOGLE.name().equals(mLoginType)) {
            // Google and Facebook share one presenter call, differing only in the KwaiLoginType
            // passed.
            OverseaThirdLoginPresenter.executeThirdLogin(this, KwaiLoginType.GOOGLE, "2");
        } else if (UserType.Login.FACEBOOK.name().equals(mLoginType)) {
            OverseaThirdLoginPresenter.executeThirdLogin(this, KwaiLoginType.FACEBOOK, "2");
        }

    }

    /**
     * 查询内部视图是否需要添加到Login中
     *
     * @return true 需要添加
     */
    public boolean neeAddToLayout() {
        // Opposite of the check in processParams: the view belongs in the layout only when the
        // requested type cannot log in without UI.
        return !OverseaUserManager.getInstance().isSupportLoginWithoutUi(mLoginType);
    }

    private void initView() {
        ImageView iv_close = mView.findViewById(ResourceManager.findIdByName(getActivity(), "iv_close"));
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Listeners are told of the cancel before the result is set and the view closes.
                LoginListenerManager.getInstance().onLoginFail(1002, "login cancel by user");

                LoginView.this.setResult(LoginView.this.RESULT_CANCELED);
                // 首页Login上报
                Statics.logAllinLoginShowOrClickEvent("allin_sdk_login_popup_cancel_click", new HashMap<String, String>());

                LoginView.this.finish();
            }
        });
        // 黑标不需要展示角标和品牌
        View noBrandArea = mView.findViewById(ResourceManager.findIdByName(getActivity(), "oversea_login_no_brand_area"));
        View brandArea = mView.findViewById(ResourceManager.findIdByName(getActivity(), "oversea_login_brand_area"));

        View leftLine = mView.findViewById(ResourceManager.findIdByName(getActivity(), "login_title_left_line"));
        View rightLine = mView.findViewById(ResourceManager.findIdByName(getActivity(), "login_title_right_line"));
        // Outside Chinese-mainland language settings the two lines beside the title are hidden.
        if (!AllinApiProxy.isChineseMainlandLanguage()) {
            // 不是中文时设置分割线不可见
            leftLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.GONE);
        }

        // With the black tag the no-brand area is shown; otherwise a logo is loaded and the brand
        // area is shown. The logo's drawable name is read from the string resource
        // kwai_oversea_logo_uri.
        if (AllinApiProxy.isBlackTag()) {
            noBrandArea.setVisibility(View.VISIBLE);
            brandArea.setVisibility(View.GONE);
        } else {
            ImageView iv_logo = mView.findViewById(ResourceManager.findIdByName(getActivity(), "iv_logo"));
            String logo_uri = ResourceManager.getString(getActivity(), "kwai_oversea_logo_uri");
            iv_logo.setImageResource(ResourceManager.findDrawableByName(getActivity(), logo_uri));
            noBrandArea.setVisibility(View.GONE);
            brandArea.setVisibility(View.VISIBLE);
        }
        mSubLoginArea = mView.findViewById(ResourceManager.findIdByName(getActivity(), "ll_sub_login_area"));
        assembleSubLoginType();

        // 上报
        uploadShowStatics();
    }

    /**
     * Presenters may call this from any thread; the work is posted to the UI thread and dropped if
     * the view is no longer attached.
     */
    public void parseLoginResponse(final BaseLoginResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mIsAttach) {
                    return;
                }
                //游客登录需要先弹游客弹窗
                if (response instanceof TouristLoginResponse
                        && AllinApiProxy.isCreateAccountForVisitor()
                        && response.getResult() == AllinApiProxy.getServerSuccessCode()) {

                    TouristLoginResponse.GameCloudUserBean user = ((TouristLoginResponse) response).getGame_cloud_user();
                    // Only a legal user bean diverts to the tourist view. The popup then stays
                    // open with loading dismissed, and OverseaUserManager is not called on this
                    // path.
                    if (user != null && user.isLegal()) {
                        KwaiTouristsUserInfo userInfo = new KwaiTouristsUserInfo();
                        userInfo.setPassword(user.getPassword());
                        userInfo.setUser(user.getUser());
                        TouristLoginPresenter.showTouristsView(LoginView.this, userInfo);
                        dismissLoading();
                        return;
                    }
                }
                // Every other response, successful or not, goes to OverseaUserManager, and then
                // the popup closes.
                OverseaUserManager.getInstance().parseLoginResponse(response);
                dismissLoading();
                finish();
            }
        });

    }

    private void assembleSubLoginType() {
        // 创建之前先清空
        mSubLoginArea.removeAllViews();
        List<BaseLoginType> subLoginTypes = LoginTypeManager.getInstance().getSubLoginTypes(this);
        for (BaseLoginType loginType : subLoginTypes) {
            // Zero width with weight 1 gives each button an equal share of the row; for example,
            // three login types take a third each.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            mSubLoginArea.addView(loginType.getSubLoginView(), layoutParams);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Empties the shared list so a popup opened later rebuilds it from the providers.
        LoginTypeManager.getInstance().clearSubLoginType();
    }

    public View getView() {
        return mView;
    }

    /**
     * 上报
     */
    public void uploadShowStatics() {
        // Calls getSubLoginTypes again, so the providers are asked a second time and the shared
        // list is refilled.
        List<BaseLoginType> subLoginTypes = LoginTypeManager.getInstance().getSubLoginTypes(this);
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        for (BaseLoginType loginType : subLoginTypes) {
            sb.append(loginType.getLoginType().value()).append(",");
        }
        // Drops the trailing comma: values 1 and 2 give "1,2," and then "1,2". With no login types
        // the string stays empty.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }

        params.put("loginType", sb.toString());
        Statics.logAllinLoginShowOrClickEvent("allin_sdk_login_popup_show", params);
    }

}
