// Stand-in for the maker's middleware (Azeroth): the app, device and user facts the app supplies.
package com.kwai.middleware.azeroth.configs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public interface InitCommonParams {
    Context getContext();

    String getAppVersion();

    String getChannel();

    String getProductName();

    String getManufacturerAndModel();

    String getSysRelease();

    String getHotFixPatchVersion();

    String getDeviceId();

    String getGlobalId();

    String getLanguage();

    String getPlatform();

    String getCountryIso();

    double getLongitude();

    double getLatitude();

    String getOaid();

    boolean isLowPhone();

    boolean isAgreePrivacy();

    boolean isTestMode();

    String getVersion();

    boolean isLogined();

    String getUserId();

    String getPassportServiceID();

    String getPassportServiceToken();

    String getPassportPassToken();

    String getPassportServiceSecurity();

    boolean isDebugMode();

    boolean isSensitiveParamsEncrypted();

    Intent createIntentWithAnyUri(Context context, Uri uri);

    Intent createIntentWithAnyUri(Context context, Uri uri, boolean isExternalStartActivityTask,
            boolean isExternalOpenWebJs);

    boolean enableSyncConfig();

    SharedPreferences getSharedPreferences(String name, int mode);
}
