package com.kwai.baseapi;

import android.content.Context;

import com.kwai.common.GlobalData;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.utils.DataUtil;

/**
 * The app's identity and settings as the log backends read them, from the SDK's data.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return GlobalData.getContext();
    }

    public String getAppId() {
        return DataUtil.getAppId();
    }

    public String getGaId() {
        return DataUtil.getGaId();
    }

    public String getOverseaEnv() {
        return GlobalData.getPropertieByKey(KwaiGameConstant.OVERSEA_ENV, "");
    }

    /**
     * The allin_sdk_name setting.
     */
    public String getAppType() {
        return GlobalData.getPropertieByKey(KwaiGameConstant.ALLIN_SDK_NAME, "");
    }
}
