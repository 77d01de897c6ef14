/*
 * Holds the shared keys and codes for JSON messages between the game and the SDK: the field names
 * of the message envelope, the result codes, and the bridge names that route a request to its
 * module, such as "WebView" in WebViewBridge.
 */
package com.kwai.opensdk.allin.gamebridge.constants;

public class BridgeConstant {
  public static final String  PLAT_FORM = "Android";
  /**返回数据类型 */
  public enum kReturnType{
    kReturnType_None(0),       //无
    kReturnType_Return(1),    //CallGame以返回值形式返回
    kReturnType_Callback(2),  //CallGame以Json字符串形式返回
    kReturnType_CallbackToNative(3); //以返回json形式返回Native方法的返回值

    kReturnType(int value){}
  }
  public static final String KEY_GAME_TO_SDK = "gameToSDK";
  public static final String KEY_SDK_TO_GAME = "SDKToGame";
  public static final String KEY_RETURN_TYPE = "returnType";
  public static final String KEY_MESSAGE_VERSIONE = "messageVersion";
  public static final String KEY_REQUEST = "request";
  public static final String KEY_HEADER = "header";
  public static final String KEY_NAVIGATION = "navigation";
  public static final String KEY_ROUTER = "router";

  /**
   * A routing value rather than a key; it names the client that a request is routed to.
   */
  public static final String ROUTER_ALL_IN_SDK_CLIENT = "AllInSDKClient";
  public static final String KEY_FUNCTION = "function";
  public static final String KEY_RESPONSE = "response";
  public static final String KEY_DATA = "data";
  public static final String KEY_CODE = "code";
  public static final String KEY_MSG = "msg";
  public static final String KEY_ERROR = "error";

  /**
   * Values for the code field: 0 means success and 100 means bad parameters.
   */
  public static final int KEY_CODE_SUCCESS = 0;
  public static final int KEY_CODE_PARAMS_ERROR = 100;
  /* 以下为网游SDK基于容器层扩展 */
  //支付
  public static final String KEY_BRIDGE_PAY = "Pay";
  //webview
  public static final String KEY_BRIDGE_WEBVIEW = "WebView";
  //分包
  public static final String KEY_BRIDGE_SUBGAME = "SubGame";
  //登录&账号
  public static final String KEY_BRIDGE_ACCOUNT = "Account";
  //应用信息
  public static final String KEY_BRIDGE_APP = "App";
  //App的更新
  public static final String KEY_BRIDGE_LAUNCHER = "Launcher";
  //App资源的下载或更新
  public static final String KEY_BRIDGE_DOWNLOADER = "Downloader";
  //公告
  public static final String KEY_BRIDGE_NOTICE = "Notice";
  //提现
  public static final String KEY_BRIDGE_CASH = "Cash";
  //推送
  public static final String KEY_BRIDGE_PUSH = "Push";
  //权限
  public static final String KEY_BRIDGE_PERMISSION = "Permission";
  //上报Crash
  public static final String KEY_BRIDGE_CRASH = "Crash";
}
