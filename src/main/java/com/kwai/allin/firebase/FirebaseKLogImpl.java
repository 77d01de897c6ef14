/*
 * Implements ILog to send SDK events to Firebase Analytics. onAppCreate stores the Application and
 * turns collection on straight away if overseas privacy consent is already recorded, or else when
 * the agree listener fires. report adds device identifiers to each LogData's Bundle, passes it
 * through DataFilter.reGenerateData and logs it under the data's action. The other log callbacks
 * do nothing.
 */
package com.kwai.allin.firebase;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kwai.baseapi.AppManager;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.log.ILog;
import com.kwai.common.internal.log.model.LogData;
import com.kwai.common.internal.report.IReportData;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.utils.DataUtil;

import java.util.Map;

public class FirebaseKLogImpl implements ILog {
    private static final String TAG = "FirebaseKLogImpl";
    /**
     * Set in onAppCreate; report skips kwai_device_id while this is null.
     */
    private Application mContext;

    public FirebaseKLogImpl() {
    }

    @Override
    public void onAppCreate(final Application context,
                            String params) {
        this.mContext = context;

        if (PermissionRemindManager.getInstance().getOverseaPrivacyState(context)) {
            init(context);
        } else {
            Flog.d(TAG,"wait privacy agree...");
            // When consent was missing at startup, init runs only from this callback.
            PermissionRemindManager.getInstance().setPrivacyAgreeListener(new PermissionRemindManager.PermissionAgreeClickListener() {
                @Override
                public void onAgree() {
                    init(context);
                }
            });
        }
    }

    private void init(Application context) {
        Flog.d(TAG,"init setAnalyticsCollectionEnabled");
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
        Flog.d(TAG,"finish setAnalyticsCollectionEnabled");
    }

    @Override
    public void report(IReportData data) {
        // Only LogData carries the Bundle and action read below, so any other type fails at once.
        if (!(data instanceof LogData)) {
            throw new IllegalArgumentException("report data should be LogData");
        }
        LogData logData = ((LogData) data);
        Bundle bundle = logData.getParams();
        bundle.putString("gaid", AppManager.getInstance().getGaId());
        bundle.putString(DataUtil.AF_ID, DataUtil.getAfId());
        if (mContext != null) {

            // Holds the real device id only after privacy consent, and "0" before it.
            bundle.putString("kwai_device_id",
                    PermissionRemindManager.getInstance().getOverseaPrivacyState(mContext) ? DataUtil.getDeviceId() : "0");
        }
        String action = data.getAction();
        // The identifiers are already in the Bundle when this early return happens.
        if (TextUtils.isEmpty(action)) {
            Flog.d(TAG,"report action is empty");
            return;
        }
        // Filtering runs after the identifiers are added, so they follow the same key rules. For
        // the three default actions the Bundle is sent unfiltered.
        bundle = DataFilter.reGenerateData(action, bundle);
        Flog.d(TAG,"report action:" + action);
        FirebaseAnalytics.getInstance(mContext).logEvent(action, bundle);
    }

    @Override
    public int getMinSupport() {
        // Jelly Bean, API level 16.
        return Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    public void initSdk(boolean status) {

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

    }
}
