/*
 * Lets the game drive an in-app web view through JSON commands, and reports web view events back
 * to the game as requests sent through AllinBridge under the WebView bridge key. initWithConfig
 * must run first: it builds the one AllInWebViewClient held by this singleton, and
 * registerJSBridge and openUrl log and return while that client is null. close shuts the client
 * and clears the field, so later commands need a new initWithConfig. Every client built here
 * shares one lazily created listener, and JavaScript messages from a registered bridge are
 * forwarded as onDidReceiveJSMessage.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.kwai.common.GlobalData;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.web.AllInWebViewClient;
import com.kwai.common.internal.web.AllInWebViewClientListener;
import com.kwai.common.internal.web.AllInWebViewConfig;
import com.kwai.common.internal.web.AllInWebViewListener;
import com.kwai.common.internal.web.model.AllInWebViewFloatingWindowSize;
import com.kwai.common.internal.web.model.AllInWebViewOrientation;
import com.kwai.common.internal.web.model.AllInWebViewShareOption;
import com.kwai.common.internal.web.model.AllInWebViewWindowStyle;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;
import com.kwai.opensdk.allin.gamebridge.constants.BridgeConstant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewBridge extends BaseBridge {
  private final   String               TAG                      = WebViewBridge.class.getSimpleName();
  /**
   * Created eagerly; with the private constructor below, this is the only instance, reached
   * through getInstance.
   */
  private static  WebViewBridge        INSTANCE                 = new WebViewBridge();
  private         AllInWebViewClient   allInWebViewClient       = null;
  private         AllInWebViewClientListener webViewClientListener;
  private  WebViewBridge(){}
  public static   WebViewBridge getInstance(){
    return INSTANCE;
  }

  /**
   * Built on the first call and reused afterwards, so every client created by initWithConfig
   * reports to the same callbacks.
   */
  public AllInWebViewClientListener getWebViewListener() {
    if(webViewClientListener == null){
      webViewClientListener = new AllInWebViewClientListener() {
        @Override
        public void didStartLoad(AllInWebViewClient webViewClient) {
          Flog.d(TAG,"onDidStartLoadCallback");
          JSONObject resultObj = new JSONObject();
          // The payload is an empty JSON object, so the function name alone tells the game which
          // event happened.
          AllinBridge.getInstance().sendAllinRequest(BridgeConstant.KEY_BRIDGE_WEBVIEW, "onDidStartLoadCallback", resultObj);
        }

        @Override
        public void didFinishLoad(AllInWebViewClient webViewClient) {
          Flog.d(TAG,"onDidFinishLoadCallback");
          JSONObject resultObj = new JSONObject();
          AllinBridge.getInstance().sendAllinRequest(BridgeConstant.KEY_BRIDGE_WEBVIEW, "onDidFinishLoadCallback", resultObj);
        }

        @Override
        public void initWebSetting(AllInWebViewClient webViewClient, WebSettings settings) {
          Toast.makeText(GlobalData.getMainActivity(), "initWebSetting", Toast.LENGTH_LONG).show();
        }

        @Override
        public void didClickWebViewShareOption(AllInWebViewClient webViewClient, AllInWebViewShareOption shareOption) {
          Flog.d(TAG,"onDidClickShareCallback");
          JSONObject resultObj = new JSONObject();
          // If either put fails, the partly filled object is still sent below.
          try {
            resultObj.put("shareType", shareOption.getValue());
            resultObj.put("showUrl", webViewClient.getCurrentWebViewUrl());
          } catch (JSONException e) {
            e.printStackTrace();
            Flog.d(TAG,"onDidClickShareCallback put json data error!");
          }
          AllinBridge.getInstance().sendAllinRequest(BridgeConstant.KEY_BRIDGE_WEBVIEW, "onDidClickShareCallback", resultObj);
        }

        @Override
        public void onDestroy() {
          Flog.d(TAG,"onDestroyCallback");
          JSONObject resultObj = new JSONObject();
          AllinBridge.getInstance().sendAllinRequest(BridgeConstant.KEY_BRIDGE_WEBVIEW, "onDestroyCallback", resultObj);
        }

        @Override
        public boolean shouldDenyRequest(AllInWebViewClient allInWebViewClient, String url) {
          // Returning false means no URL is ever denied.
          return false;
        }
      };
    }
    return webViewClientListener;
  }

  //初始化allInWebViewClient
  public void initWithConfig(JSONObject object){
    Flog.d(TAG,"initWithConfig start!");
    try{
      // A missing "config" object throws JSONException, which is caught below; the client field is
      // assigned only at the end, so any earlier client is left in place.
      JSONObject configData = object.getJSONObject("config");
      AllInWebViewConfig allInWebViewConfig = new AllInWebViewConfig();

      // 0 selects full screen and 1 selects floating; any other value leaves the config's default
      // style.
      int windowStyle = configData.optInt("windowStyle", 0);
      if(windowStyle == 0){
        allInWebViewConfig.setWindowStyle(AllInWebViewWindowStyle.FullScreen);
      } else if(windowStyle == 1){
        allInWebViewConfig.setWindowStyle(AllInWebViewWindowStyle.Floating);
        JSONArray rectData = configData.optJSONArray("rect");
        // Only a four-element rect is used, and only its last two entries go into the size; [10,
        // 20, 300, 400] yields a size built from 300 and 400. A non-integer entry makes getInt
        // throw, which aborts the whole init.
        if(rectData != null && rectData.length() == 4){
          List<Integer> rectList = new ArrayList<>();
          for (int i = 0; i < rectData.length(); i++) {
            rectList.add(rectData.getInt(i));
          }
          AllInWebViewFloatingWindowSize floatingWindowSize = new AllInWebViewFloatingWindowSize(rectList.get(2), rectList.get(3));
          allInWebViewConfig.setFloatingWindowSize(floatingWindowSize);
        }
      }

      // 0 is auto, 1 portrait, 2 landscape; other values keep the config's default orientation.
      int orientation = configData.optInt("orientation", 0);
      if(orientation == 0){
        allInWebViewConfig.setOrientation(AllInWebViewOrientation.AUTO);
      }else if( orientation == 1){
        allInWebViewConfig.setOrientation(AllInWebViewOrientation.Portrait);
      }else if( orientation == 2){
        allInWebViewConfig.setOrientation(AllInWebViewOrientation.Landscape);
      }
      boolean hideToolBar = configData.optBoolean("hideToolBar", false);
      allInWebViewConfig.setHideToolBar(hideToolBar);

      boolean hideTitle = configData.optBoolean("hideTitle", false);
      allInWebViewConfig.setHideTitle(hideTitle);

      boolean hideProgressBar = configData.optBoolean("hideProgressBar", false);
      allInWebViewConfig.setHideProgressBar(hideProgressBar);

      int  shareValue = configData.optInt("shareValue", 0);
      allInWebViewConfig.setShareValue(shareValue);

      // Reached only after every option has parsed, and built on the main activity with the shared
      // listener.
      allInWebViewClient = new AllInWebViewClient(GlobalData.getMainActivity(), allInWebViewConfig, getWebViewListener());
    }catch (JSONException e) {
      e.printStackTrace();
      Flog.d(TAG,"initWithConfig config data error!");
    }
  }

  public void registerJSBridge(JSONObject object){
    Flog.d(TAG,"registerJSBridge start! ");
    if(allInWebViewClient == null){
      Flog.d(TAG,"registerJSBridge allInWebViewClient is null please initWithConfig!");
      return;
    }

    // A missing or empty name skips registration.
    String bridgeName = object.optString("bridgeName", "");
    if(TextUtils.isEmpty(bridgeName)){
      Flog.d(TAG,"registerJSBridge bridgeName is null!");
      return;
    }

    allInWebViewClient.registerJSBridge(bridgeName, new AllInWebViewListener() {
      @Override
      public void didReceiveJSMessage(String message) {
        // Empty messages are dropped and never reach the game.
        if(TextUtils.isEmpty(message)){
          Flog.d(TAG,"didReceiveJSMessage message error! ");
          return;
        }
        Flog.d(TAG,"didReceiveJSMessage message = " + message);
        JSONObject messageObj = new JSONObject();
        try {
          messageObj.put("message", message);
          AllinBridge.getInstance().sendAllinRequest(BridgeConstant.KEY_BRIDGE_WEBVIEW, "onDidReceiveJSMessage", messageObj);
        } catch (JSONException e) {
            Flog.d(TAG,"didReceiveJSMessage data error!");
          e.printStackTrace();
        }
      }
    });
  }

  public void openUrl(JSONObject object){
    Flog.d(TAG,"openUrl start! ");
    if(allInWebViewClient == null){
      Flog.d(TAG,"openUrl allInWebViewClient is null please initWithConfig!");
      return;
    }
    String url = object.optString("url", "");
    if(TextUtils.isEmpty(url)){
      Flog.d(TAG,"openUrl url is null!");
      return;
    }
    allInWebViewClient.openUrl(url);
  }

  public void close(JSONObject object){
    Flog.d(TAG,"close ");
    if(allInWebViewClient != null){
      // Clearing the field makes openUrl and registerJSBridge refuse until initWithConfig runs
      // again; calling close with no client does nothing.
      allInWebViewClient.close();
      allInWebViewClient = null;
    }
  }

}
