/*
 * Implements ILog to pass SDK logging to KanasManager. onAppCreate sets things up before
 * reporting. It sends KanasManager's log output to Flog, configures the app id, log tag,
 * environment and a consent-aware device-id source, then initialises KanasManager. report adds
 * gaid, random_id and the AF id to the LogData Bundle and copies the LogData, field by field, into
 * a KanasLogData. logException passes crashes on, and the remaining callbacks do nothing.
 */
package com.kwai.allin.overseakanas;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.baseapi.AppManager;
import com.kwai.common.GlobalData;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.log.ILog;
import com.kwai.common.internal.log.model.LogData;
import com.kwai.common.internal.log.model.LogType;
import com.kwai.common.internal.report.IReportData;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.utils.DataUtil;
import com.kwai.opensdk.MultiGame;
import com.kwai.sdk.allin.baseoversea.kanas.IKanasLogger;
import com.kwai.sdk.allin.baseoversea.kanas.KanasLogData;
import com.kwai.sdk.allin.baseoversea.kanas.KanasLogType;
import com.kwai.sdk.allin.baseoversea.kanas.KanasManager;
import com.kwai.sdk.allin.baseoversea.kanas.KanasParamConfig;

import java.util.Map;

public class OverSeaKLogImpl implements ILog {

    public OverSeaKLogImpl() {
    }

    @Override
    public void onAppCreate(final Application application, String agency) {
        // Each level goes to the Flog method of the same level, with tag and message unchanged.
        KanasManager.getInstance().setLogger(new IKanasLogger() {
            @Override
            public void v(String tag,
                          String msg) {
                Flog.v(tag, msg);

            }

            @Override
            public void i(String tag,
                          String msg) {
                Flog.i(tag, msg);
            }

            @Override
            public void d(String tag,
                          String msg) {
                Flog.d(tag, msg);
            }

            @Override
            public void w(String tag,
                          String msg) {
                Flog.w(tag, msg);
            }

            @Override
            public void e(String tag,
                          String msg) {
                Flog.e(tag, msg);
            }
        });
        // The current parasitic app id becomes the Kanas app id.
        String parasiticAppId = MultiGame.getInstance().getCurrentParasiticAppId();
        KanasParamConfig config = new KanasParamConfig();

        config.setAppId(parasiticAppId);
        config.setLogTag("All_");
        // Tells KanasManager not to initialise Azeroth itself.
        config.setNeedInitAzeroth(false);
        String overseaEnv = GlobalData.getPropertieByKey("oversea_env", "");
        // An unset or empty oversea_env property falls back to "casual".
        if (TextUtils.isEmpty(overseaEnv)) {
            //默认case
            overseaEnv = "casual";
        }
        Flog.d("Kanas", "oversea_env:" + overseaEnv);

        config.setOverseaEnv(overseaEnv);

        //实现隐私协议的监听
        config.setPrivacyListener(new KanasParamConfig.KanasPrivacyListener() {
            @Override
            public String getDeviceId() {
                String deviceId;
                if (PermissionRemindManager.getInstance().getOverseaPrivacyState(application)) {
                    deviceId = DataUtil.getDeviceId();
                } else {
                    deviceId = "0";
                }

                Log.d("kanas", "OverSeaKLogImpl:" + deviceId);
                return deviceId;
            }
        });
        KanasManager.getInstance().init(application, config, ConfigKanas.getAgent());
    }

    @Override
    public void initSdk(boolean isDebug) {

    }

    @Override
    public void onLogin(String methodName) {

    }

    @Override
    public void logLogin(String loginType,
                         Map<String, String> params) {

    }

    @Override
    public void logPay(String i,
                       Map<String, String> params) {

    }

    @Override
    public void logCustom(String s,
                          Map<String, String> stringStringMap) {

    }

    @Override
    public void logException(Thread t,
                             Throwable e) {
        KanasManager.getInstance().unCaughtException(t, e);

    }

    @Override
    public void report(IReportData data) {
        // Any input that is not LogData is rejected with IllegalArgumentException before anything
        // is sent.
        if (!(data instanceof LogData)) {
            throw new IllegalArgumentException("report data should be LogData");
        }
        LogData logData = ((LogData) data);
        Bundle bundle = logData.getParams();
        // Unlike the Firebase path, this one adds random_id and no kwai_device_id.
        bundle.putString("gaid", AppManager.getInstance().getGaId());
        bundle.putString("random_id", DataUtil.getRandomId());
        bundle.putString(DataUtil.AF_ID, DataUtil.getAfId());
        KanasManager.getInstance().reportData(changeData(logData));
    }

    /**
     * The LogType maps to the KanasLogType of the same name, and any other type leaves the Kanas
     * type unset. Every other field is copied one-to-one, and params is read again through
     * getParams.
     */
    private KanasLogData changeData(LogData data) {
        KanasLogData kanasData = new KanasLogData();
        LogType kanasType = data.getKanasType();
        switch (kanasType) {
            case Element:
                kanasData.setKanasLogType(KanasLogType.Element);
                break;
            case TASK:
                kanasData.setKanasLogType(KanasLogType.TASK);

                break;
            case PAGE:
                kanasData.setKanasLogType(KanasLogType.PAGE);

                break;
            case LAUNCH:
                kanasData.setKanasLogType(KanasLogType.LAUNCH);

                break;
            case CUSTOM:
                kanasData.setKanasLogType(KanasLogType.CUSTOM);
                break;
            default:
                break;
        }

        kanasData.setAction(data.getAction());
        kanasData.setParams(data.getParams());
        kanasData.setDetails(data.getDetails());
        kanasData.setSubBiz(data.getSubBiz());
        kanasData.setRealTime(data.isRealTime());
        kanasData.setType(data.getType());
        kanasData.setStatus(data.getStatus());
        kanasData.setOperationType(data.getOperationType());
        kanasData.setSessionId(data.getSessionId());
        kanasData.setCreateTime(data.getCreateTime());
        kanasData.setName(data.getName());
        kanasData.setActionType(data.getActionType());
        kanasData.setMode(data.getMode());
        kanasData.setSource(data.getSource());

        return kanasData;
    }


    @Override
    public int getMinSupport() {
        // Jelly Bean, API level 16.
        return Build.VERSION_CODES.JELLY_BEAN;

    }


}
