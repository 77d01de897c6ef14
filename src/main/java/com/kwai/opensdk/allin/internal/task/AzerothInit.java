/*
 * Initializes the middleware once per process from onAppCreate, supplying anonymous providers for
 * app identity, device, user, passport, network and camera settings. The middleware calls these
 * providers later, so values such as the user id and device id are read when requested, not when
 * init runs. setAccountInfo stores a LiveInfo; once it is set, it takes over the product name,
 * user id and passport service id and token. All state is static and shared by those providers.
 */
package com.kwai.opensdk.allin.internal.task;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.common.GlobalData;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.live.LiveInfo;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.utils.AllInSdkUtil;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.NoneUtil;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.configs.InitCameraSdkParams;
import com.kwai.middleware.azeroth.configs.InitCommonParams;
import com.kwai.middleware.azeroth.configs.InitParams;
import com.kwai.middleware.azeroth.network.BaseApiParams;
import com.kwai.middleware.azeroth.network.InitApiRequesterParams;
import com.kwai.middleware.azeroth.utils.ArrayUtils;
import com.kwai.opensdk.MultiGame;
import com.kwai.opensdk.allin.client.AllInSDKClient;

import java.util.List;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * to save Azeroth context
 *
 */
public class AzerothInit {
  /**
   * SharedPreferences key, written through DataUtil, that keeps the last game id seen outside a
   * parasitic game.
   */
  private static final String ALLIN_GAME_ID = "ALLIN_GAME_ID";
  private static Application mApplication;
  /**
   * The guard that makes onAppCreate run only once.
   */
  private static boolean     isAzerothInit;
  private static String      userId;
  /**
   * Stays null until isDebugMode first reads the asset file, and is cached after that.
   */
  private static Boolean     mIsDebug = null;

  private static final String TAG       = "AzerothInit";
  /**
   * Null until setAccountInfo is called; while null, the ids come from AllInSDKClient and
   * MultiGame.
   */
  private static LiveInfo liveInfo;

  public static Application getApplication() {
    return mApplication;
  }

  public static void onAppCreate(final Application application) {
    Flog.d(TAG, "begin base init Azeroth...");
    if (isAzerothInit) {
      Flog.d(TAG, "Azeroth has init");
      return;
    }
    // The flag is set before init is called, so a second onAppCreate returns even if this first
    // init throws.
    isAzerothInit = true;
    mApplication = application;
    Azeroth.get().init(new InitParams() {
      @Override
      public InitCommonParams getCommonParams() {
        return new InitCommonParams() {
          @Override
          public Application getContext() {
            return application;
          }

          @Override
          public String getAppVersion() {
            return DataUtil.getAppVersionName();
          }

          @Override
          public String getChannel() {
            return AllInSDKClient.getChannel();
          }

          @Override
          public String getProductName() {
            // With no LiveInfo, the product name is the current parasitic app id from MultiGame.
            return liveInfo!=null?liveInfo.getCertificateKpn():MultiGame.getInstance().getCurrentParasiticAppId();
          }

          @Override
          public String getManufacturerAndModel() {
            return "";
          }

          @Override
          public String getSysRelease() {
            return "";
          }

          @Override
          public String getHotFixPatchVersion() {
            return "";
          }

          @Override
          public String getDeviceId() {
            //海外环境下如果还没有隐私数据授权还是返回0
            if (GlobalData.isOverseaEnv()) {
              if (PermissionRemindManager.getInstance().getOverseaPrivacyState(application)) {
                return DataUtil.getDeviceId();
              } else {
                return "0";
              }
            }
            // Outside the overseas environment, the device id is returned whatever the privacy
            // state.
            return DataUtil.getDeviceId();
          }

          @Override
          public String getGlobalId() {
            return DataUtil.getGlobalId();
          }

          @Override
          public String getLanguage() {
            Locale locale = Locale.getDefault();
            // Joins language and country, such as "en-US"; an empty country gives "en-".
            return locale.getLanguage() + "-" + locale.getCountry();
          }

          @Override
          public String getPlatform() {
            return "android";
          }

          @Override
          public String getCountryIso() {
            return Locale.getDefault().getCountry();
          }

          @Override
          public double getLongitude() {
            return 0.0;
          }

          @Override
          public double getLatitude() {
            return 0.0;
          }

          @Override
          public String getOaid() {
            return DataUtil.getOaId();
          }

          @Override
          public boolean isLowPhone() {
            return false;
          }

          @Override
          public boolean isAgreePrivacy() {
            return PermissionRemindManager.getInstance().getPrivacyAgreeState();
          }

          @Override
          public boolean isTestMode() {
            return false;
          }

          @Override
          public String getVersion() {
            // The version code is turned into a string.
            return "" + DataUtil.getAppVersionCode();
          }

          @Override
          public boolean isLogined() {
            // Counts as logged in whenever a game id is present.
            return !TextUtils.isEmpty(AllInSDKClient.getGameId());
          }

          @Override
          public String getUserId() {
            if (liveInfo != null) {
              return liveInfo.getUserId();
            }
            // A parasitic game's id takes precedence over the main game id.
            String gameId = AllInSDKClient.getGameId();
            if(MultiGame.getInstance().isInParasiticGame()){
              gameId = MultiGame.getInstance().getCurrentParasiticGameId();
            }
            if(NoneUtil.isValidString(gameId)) {
              // The cache and stored value change only when the id changes; ids from a parasitic
              // game are cached but not stored.
              if (!gameId.equals(userId)) {
                userId = gameId;
                if (!MultiGame.getInstance().isInParasiticGame()) {
                  //仅当非分包内才记录gameid
                  DataUtil.saveSPValue(ALLIN_GAME_ID, userId);
                }
              }
              return gameId;
            } else {
              // A valid id that has gone away means a logout, so the cache and stored value are
              // cleared and "" is returned. If nothing was cached, as just after a restart, the id
              // stored in an earlier session is returned instead.
              if(NoneUtil.isValidString(userId)){
                userId = null;
                DataUtil.saveSPValue(ALLIN_GAME_ID,"");
                return "";
              } else {
                return DataUtil.getSPValue(ALLIN_GAME_ID);
              }
            }
          }

          @Override
          public String getPassportServiceID() {
            return liveInfo != null?liveInfo.getCertificateSid():"";
          }

          @Override
          public String getPassportServiceToken() {
            return liveInfo != null?liveInfo.getCertificateToken():"";
          }

          @Override
          public String getPassportPassToken() {
            return "";
          }

          @Override
          public String getPassportServiceSecurity() {
            return "";
          }

          @Override
          public boolean isDebugMode() {
            // The properties file is read only when the "All_" tag is loggable at DEBUG.
            // Boolean.valueOf gives true only for "true", ignoring case, so a missing
            // key_debug_mode reads as false.
            if (Log.isLoggable("All_", Log.DEBUG)) {
                if(mIsDebug==null){
                  mIsDebug = Boolean.valueOf(AllInSdkUtil.getAssetConfigLines(GlobalData.getContext(), "kanas.properties").get("key_debug_mode"));
                }
                return mIsDebug;
            }
            return false;
          }

          @Override
          public boolean isSensitiveParamsEncrypted() {
            return false;
          }

          @Override
          public Intent createIntentWithAnyUri(Context context, Uri uri) {
            return null;
          }

          @Override
          public Intent createIntentWithAnyUri(Context context, Uri uri, boolean isExternalStartActivityTask, boolean isExternalOpenWebJs) {
            return null;
          }

          @Override
          public boolean enableSyncConfig() {
            return false;
          }

          @Override
          public SharedPreferences getSharedPreferences(String name, int mode) {
            // Preferences come from the global context, not from the application passed to
            // onAppCreate.
            return GlobalData.getContext().getSharedPreferences(name, mode);
          }
        };
      }

      @Override
      public InitApiRequesterParams getApiRequesterParams() {
        return new InitApiRequesterParams() {
          @Override
          public BaseApiParams getApiParams() {
            return new BaseApiParams();
          }

          @Override
          public List<String> getHosts() {
            // The two API hosts handed to the middleware; useHttps below makes requests go over
            // HTTPS.
            return ArrayUtils.asArrayList("api.primary.example","api.secondary.example");
          }

          @Override
          public boolean useHttps() {
            return true;
          }

          @Override
          public List<Interceptor> getCustomApiInterceptors() {
            return null;
          }

          @Override
          public String apiTraceContext() {
            return null;
          }

          @Override
          public void reprocessOkHttpClientBuilder(OkHttpClient.Builder builder) {
          }

          @Override
          public boolean enableSecuritySig3() {
            return false;
          }

          @Override
          public boolean useStandardSSLSocketFactory() {
            // The standard SSL socket factory is used only when the middleware is not in debug
            // mode.
            return !Azeroth.get().isDebugMode();
          }
        };
      }

      @Override
      public long sdkConfigRequestBkgIntervalMs() {
        // Returns 0 as the background interval for config requests.
        return 0;
      }

      @Override
      public InitCameraSdkParams getCameraSdkParams() {
        // Every camera and device metric is reported as 0 or null.
        return new InitCameraSdkParams() {
          @Override
          public long getMemoryTotalSize() {
            return 0;
          }

          @Override
          public long getMemoryAvailableSize() {
            return 0;
          }

          @Override
          public long getRomTotalSize() {
            return 0;
          }

          @Override
          public long getRomAvailableSize() {
            return 0;
          }

          @Override
          public int getScreenWidth() {
            return 0;
          }

          @Override
          public int getScreenHeight() {
            return 0;
          }

          @Override
          public int getCpuCoreCount() {
            return 0;
          }

          @Override
          public String getBoardPlatform() {
            return null;
          }

          @Override
          public String getSocName() {
            return null;
          }

          @Override
          public int getCpuMaxFrequency() {
            return 0;
          }

          @Override
          public Boolean isHardwareEncodeTestResult() {
            return null;
          }

          @Override
          public Integer getHardwareEncodeTestSuccessResolution() {
            return null;
          }

          @Override
          public Boolean isHardwareEncodeCrashHappened() {
            return null;
          }

          @Override
          public Long getHardwareEncodeTestSuccessAverageCostTime() {
            return null;
          }
        };
      }
    });
  }
  public static void setAccountInfo(LiveInfo liveInfo) {
    // Replaces any earlier LiveInfo; since the providers read it on each call, later lookups use
    // the new account.
    AzerothInit.liveInfo = liveInfo;
  }
}
