/*
 * Implements the user plugin interfaces for a mock mode. Account actions go to the mock login,
 * certification and user-info singletons, while features that need a channel package only show a
 * toast. Many actions first look up the current login from MockLoginModel, and most of those stop
 * after a toast when it is null. Results go back through the listener registered on
 * KwaiUserDispatcher or through callbacks passed in, and the product query reports through buttons
 * in a dialog. The activity used for UI is the lifecycle manager's last activity, and several
 * methods do nothing when it is null.
 */
package com.kwai.common.mock;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kwai.common.ActivityLifeCycleManager;
import com.kwai.common.GlobalData;
import com.kwai.common.ICallback;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.config.CommonConfig;
import com.google.gson.Gson;
import com.kwai.common.internal.manager.ToastManager;
import com.kwai.common.internal.report.model.ReportModel;
import com.kwai.common.internal.router.KwaiRouter;
import com.kwai.common.internal.router.KwaiRouterCatalog;
import com.kwai.common.mock.certification.KwaiMockCertification;
import com.kwai.common.mock.login.KwaiMockLogin;
import com.kwai.common.mock.login.bean.GameLoginBean;
import com.kwai.common.mock.login.model.MockLoginModel;
import com.kwai.common.mock.user.model.MockUserModel;
import com.kwai.common.pay.model.ProductDetail;
import com.kwai.common.plugins.interfaces.IUser;
import com.kwai.common.plugins.interfaces.IUserV2;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.AllInExtendListener;
import com.kwai.common.user.AllInUserInfoListener;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.User;
import com.kwai.common.user.UserType;
import com.kwai.common.user.account.AccountModel;
import com.kwai.common.utils.KwaiUtil;
import com.kwai.common.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class KwaiMockUser implements IUser, IUserV2 {

  private static final String TAG = KwaiMockUser.class.getSimpleName();

  /**
   * Returns the current mock login, or null after toasting. Callers take null to mean stop.
   */
  private GameLoginBean getGameLoginBean(Activity activity) {
    GameLoginBean gameLoginBean = MockLoginModel.getInstance().getCurrentGameLogin();
    if (gameLoginBean == null) {
      ToastManager.showToast(activity,"mock show account center, please first login");
      return null;
    }
    return gameLoginBean;
  }

  /**
   * Reports the current login as an AccountModel carrying its game id and token, or error -1
   * without a login; with no registered listener nothing happens. It returns false, as do the
   * other boolean methods here except isSupportLoginWithoutUi.
   */
  @Override
  public boolean bind() {
    Log.d(TAG, "bind start");
    AllInUserListener listener = KwaiUserDispatcher.getInstance().getListener();
    if (listener != null) {
      GameLoginBean gameLoginBean = MockLoginModel.getInstance().getCurrentGameLogin();
      if (gameLoginBean != null) {
        AccountModel accountModel = new AccountModel();
        accountModel.setSdkUserId(gameLoginBean.getGame_id());
        accountModel.setSdkToken(gameLoginBean.getGame_token());
        listener.onSuccess(accountModel);
      } else {
        listener.onError(-1, "please first login");
      }
    }
    return false;
  }

  @Override
  public void closeFloat() {
    Log.d(TAG, "closeFloat");
    Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
    if (activity != null) {
      ToastManager.showToast(activity,"mock close float, please subpackage test");
    }
  }

  /**
   * Unlike the float methods this toasts on the application context, so it needs no activity;
   * method is only logged and extendListener is never called.
   */
  @Override
  public void gameExtend(String s, String method, String param,
      AllInExtendListener extendListener) {
    Log.d(TAG, "gameExtend");
    Log.d(TAG, "gameExtend start : " + method);
    ToastManager.showToast(GlobalData.getContext(),"mock extend api，please subpackage test");
  }

  @Override
  public void hideFloat(Activity activity) {
    Log.d(TAG, "hideFloat");
    ToastManager.showToast(activity,"mock hide float, please subpackage test");
  }

  /**
   * Returns true for every login type.
   */
  @Override
  public boolean isSupportLoginWithoutUi(UserType.Login type) {
    Log.d(TAG, "isSupportLoginWithoutUi");
    return true;
  }

  /**
   * Chooses between a full login and a silent refresh from the login saved in preferences. A
   * missing record or an empty id or token opens the mock login on the last activity, and
   * otherwise refreshToken(true) runs. With no last activity the first case does nothing.
   */
  @Override
  public void login() {
    Log.d(TAG, "login start");
    GameLoginBean gameLoginBean = PreferenceUtil.getGameLogin();
    if (gameLoginBean == null || TextUtils.isEmpty(gameLoginBean.getGame_id())
            || TextUtils.isEmpty(gameLoginBean.getGame_token())) {
      Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
      if (activity != null) {
        Log.d(TAG, "login MockLogin start");
        KwaiMockLogin.getInstance().login(activity, false);
      }
    } else {
      Log.d(TAG, "login refreshToken start");
      KwaiMockLogin.getInstance().refreshToken(true);
    }
  }

  /**
   * With no last activity the login check is skipped and loginOut runs anyway; with an activity
   * and no login it toasts and stops.
   */
  @Override
  public void logoff() {
    Log.d(TAG, "logoff start");
    Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
    if (activity != null) {
        if (getGameLoginBean(activity) == null) {
            return;
        }
    }
    KwaiMockLogin.getInstance().loginOut();
  }

  /**
   * Uses the same guard as logoff, ending in logoffAccount.
   */
  @Override
  public void logoffAccount() {
    Log.d(TAG, "logoffAccount start");
    Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
    if (activity != null) {
        if (getGameLoginBean(activity) == null) {
            return;
        }
    }
    KwaiMockLogin.getInstance().logoffAccount();
  }

  /**
   * This and realNameRegister both go to checkCertify, with true here and false there.
   */
  @Override
  public void queryAntiAddiction() {
    Log.d(TAG, "queryAntiAddiction start");
    KwaiMockCertification.getInstance().checkCertify(true);
  }

  @Override
  public void queryProductDetails(List<String> productIds, final boolean isSubs,
      String extra, final ICallback<List<ProductDetail>> listICallback) {
    Log.d(TAG, "queryProductDetails");
    final Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
    // Without a live activity the callback gets error -1. Without a login, in the check below, the
    // callback also gets error -1.
    if (activity == null || activity.isFinishing()) {
      if (listICallback != null) {
        listICallback.onError(-1, "mock error");
      }
      return;
    }
    if (getGameLoginBean(activity) == null) {
        if (listICallback != null) {
          listICallback.onError(-1, "please first login");
        }
        return;
    }
    // The dialog's success button returns two fixed products and its failure button returns error
    // -1, each then closing the dialog. Closing it with the back key leaves the callback uncalled.
    final Dialog accountDialog = new Dialog(activity);
    LinearLayout ll = new LinearLayout(activity);
    int padding = KwaiUtil.dp2px(16);
    ll.setPadding(padding, 0, padding, padding);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            KwaiUtil.dp2px(327),
            LinearLayout.LayoutParams.WRAP_CONTENT);
    accountDialog.setContentView(ll, params);
    accountDialog.setTitle("Mock 商品查询");
    ll.setOrientation(LinearLayout.VERTICAL);
    Button button = new Button(activity);
    button.setText("Mock 查询成功");
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listICallback != null) {
          List<ProductDetail> productDetails = new ArrayList<>();
          // For i = 0 and 1 the id, price and currency code are "0" and "1" and the micros price
          // is 0 and 1000000. The JSON for rawData is taken before rawData itself is set.
          for (int i = 0; i < 2; i++) {
            ProductDetail productDetail = new ProductDetail();
            productDetail.setDes("mock product "+i);
            productDetail.setProductId(""+i);
            productDetail.setPrice(""+i);
            productDetail.setTitle("mock product "+i);
            productDetail.setMicros_price(1000000 * i);
            productDetail.setPrice_currency_code(""+i);
            productDetail.setRawData(new Gson().toJson(productDetail));
            productDetails.add(productDetail);
          }
          listICallback.onSuccess(productDetails);
        }
        accountDialog.dismiss();
      }
    });
    ll.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

    Button button1 = new Button(activity);
    button1.setText("Mock 查询失败");
    // params is reassigned for the second button with a 16dp top margin that spaces it below the
    // first; the earlier object already went to setContentView.
    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.setMargins(params.leftMargin, KwaiUtil.dp2px(16), params.rightMargin, params.bottomMargin);
    button1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listICallback != null) {
          listICallback.onError(-1, "mock fail");
        }
        accountDialog.dismiss();
      }
    });
    ll.addView(button1, params);
    accountDialog.show();
  }

  @Override
  public void queryUserInfo(final AllInUserInfoListener infoUserListener) {
    Log.d(TAG, "queryUserInfo start");
    GameLoginBean gameLoginBean = MockLoginModel.getInstance().getCurrentGameLogin();
    // Without a login the listener is never called. A request exception or a null result yields an
    // empty User, and an unsuccessful result is passed on as it is.
    if (gameLoginBean == null) {
      return;
    }
    MockUserModel.getInstance().requestUserInfo(gameLoginBean.getGame_id(), gameLoginBean.getGame_token(), new MockUserModel.UserInfoCallback() {
      @Override
      public void exception(String msg) {
        Log.d(TAG, "queryUserInfo fail :"+msg);
        infoUserListener.onResult(new User());
      }

      @Override
      public void handleUserInfo(User userInfo) {
        if (userInfo != null && userInfo.isSuccess()) {
          infoUserListener.onResult(userInfo);
        } else {
          infoUserListener.onResult(userInfo != null ? userInfo : new User());
        }
      }
    });
  }

  @Override
  public void realNameRegister() {
    Log.d(TAG, "realNameRegister start");
    KwaiMockCertification.getInstance().checkCertify(false);
  }

  /**
   * The listener passed in is not used, and the refresh runs with false, unlike the true that
   * login() passes.
   */
  @Override
  public boolean refreshToken(AllInUserListener listener) {
    Log.d(TAG, "refreshToken start");
    KwaiMockLogin.getInstance().refreshToken(false);
    return false;
  }

  @Override
  public void reportExtraData(final ReportModel reportModel) {
    Log.d(TAG, "reportExtraData");
    // reportModel and its report type are both dereferenced here, so neither may be null.
    ToastManager.showToast(GlobalData.getContext(),"mock 上报游戏信息，真实数据分渠道包后进行验证(LOGIN(0), CREATE(1), LEVEL(2), EXIT(3)) 本次调用===>>:"+reportModel.getReportType().getType());
  }

  @Override
  public void reportGameConsumption(double amount) {
    // Only logs; amount is not used.
    Log.d(TAG, "reportGameConsumption start");
  }

  @Override
  public void showAccountCenter(Activity activity) {
    // Opens the web activity through the router with a title, request code 1003 and a redirect URL
    // built from the app id, the login's id and token, and the user-center URL chosen by
    // CommonConfig's change flag. With no login it toasts and stops, and with no operator for the
    // route nothing opens.
    Log.d(TAG, "showAccountCenter start");
    GameLoginBean gameLoginBean = getGameLoginBean(activity);
    if (gameLoginBean == null) {
      return;
    }
    KwaiRouter.RouterOperator operator = KwaiRouter.getInstance()
        .get(KwaiRouterCatalog.ACTIVITY_WEB);
    if (operator != null) {
      operator
          .with("extra_need_show_title", true)
          .with("extra_title", "用户中心")
          .with("extra_url",
              KwaiGameConstant
                  .getGameRedirectUrl(CommonConfig.getInstance().getAppId(),
                      gameLoginBean.getGame_id(), gameLoginBean.getGame_token(),
                      KwaiGameConstant
                          .getUserCenterUrl(CommonConfig.getInstance().getHasChange())
                  )
          )
          .with("extra_request_code", 1003)
          .request();
    }
  }

  @Override
  public void showFloat(Activity activity) {
    Log.d(TAG, "showFloat");
    ToastManager.showToast(activity,"mock show float, please subpackage test");
  }

  /**
   * Needs both a last activity and an existing login, then opens the mock login with true, the
   * flag that login() passes as false. The overload below ignores loginType and does the same.
   */
  @Override
  public void switchLogin() {
    Log.d(TAG, "switchLogin start");
    Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
    if (activity != null) {
        if (getGameLoginBean(activity) == null) {
            return;
        }
      KwaiMockLogin.getInstance().login(activity, true);
    }
  }

  @Override
  public void switchLogin(UserType.Login loginType) {
    Log.d(TAG, "switchLogin UserType start");
    Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
    if (activity != null) {
        if (getGameLoginBean(activity) == null) {
            return;
        }
      KwaiMockLogin.getInstance().login(activity, true);
    }
  }

  /**
   * loginType is only logged, and the result is false whatever bind() reports.
   */
  @Override
  public boolean bind(UserType.Login loginType) {
    Log.d(TAG, "bind");
    bind();
    return false;
  }

  /**
   * loginType is only logged; the listener and isInheriit are not used, and the call always
   * returns false.
   */
  @Override
  public boolean login(AllInUserListener listener, UserType.Login loginType,
      boolean isInheriit) {
    Log.d(TAG, "login type:"+loginType);
    login();
    return false;
  }
}
