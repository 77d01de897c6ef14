/*
 * Static bridge from LogData to the Kanas logging SDK. overseainit sets things up, and only in the
 * main process. It builds a KanasConfig from kanas.properties in assets and from GlobalData,
 * starts Kanas, records a cold launch event and installs KanasKwaiLogger on Azeroth. reportData
 * then routes each LogData by its LogType to an element, task, page, launch or custom-stat call.
 * Element, task and page events share one CommonParams that is built on first use. Crash stack
 * traces are flattened to a single line before they go to Kanas as exception events.
 */
package com.kwai.allin.overseakanas;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.common.GlobalData;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.log.model.LogData;
import com.kwai.common.internal.log.model.LogType;
import com.kwai.common.utils.AllInSdkUtil;
import com.kwai.common.utils.DataUtil;
import com.kwai.kanas.Kanas;
import com.kwai.kanas.interfaces.CommonParams;
import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Supplier;
import com.kwai.kanas.interfaces.Task;
import com.kwai.middleware.azeroth.Azeroth;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

@Deprecated
public class KanasHelper {
    /**
     * The only property key overseainit reads; its value is a comma-separated list of hosts.
     */
    private static final String KEY_HOSTS = "key_hosts";

    //是否加密上报日志
    private static final String KEY_ENCRYPT_LOG = "key_encrypt_log";
    //是否调试
    private static final String KEY_DEBUG_MODE = "key_debug_mode";
    //是否需要自动上报LAUNCH,目前不需要，我们手动调立马上报
    private static final String KEY_AUTO_LAUNCH_EVENT = "key_auto_launch_event";
    private static final String KEY_API_SUCCESS_SAMPLE_RATIO = "key_api_success_sample_ratio";
    //日志上报间隔
    private static final String KEY_LOG_REPORT_INTERVAL_MS = "key_log_report_interval_ms";
    /**
     * Set to false the first time reportData sees a non-null Kanas config, so the completion
     * message is logged only once.
     */
    private static boolean isFirst = true;
    private static final String PROPERTIES_FILENAME = "kanas.properties";



    public static void reportData(LogData data) {
        if (isFirst && Kanas.get().getConfig() != null) {
            Flog.d("Kanas", "海外初始化完成：");
            isFirst = false;
        }
        // Types other than the five below, including a null type, match no branch and are dropped
        // without a log.
        LogType kanasType = data.getKanasType();
        if (kanasType == LogType.Element) {
            sendElement(data);
            Flog.d("Kanas", "元素事件：");

        } else if (kanasType == LogType.TASK) {
            sendTask(data);
            Flog.d("Kanas", "任务事件：");

        } else if (kanasType == LogType.PAGE) {
            sendPage(data);
            Flog.d("Kanas", "页面事件：");

        } else if (kanasType == LogType.LAUNCH) {
            sendLaunch(data);

            Flog.d("Kanas", "启动事件：");

        } else if (kanasType == LogType.CUSTOM) {
            sendCustom(data);
            Flog.d("Kanas", "键值对：");

        }


    }

    /**
     * Each Bundle entry becomes its own custom stat event, and String.valueOf turns a null value
     * into the text "null". A null or empty Bundle sends nothing.
     */
    private static void sendCustom(LogData data) {
        Bundle params = data.getParams();
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                Kanas.get().addCustomStatEvent(key, String.valueOf(params.get(key)));
            }

        }

    }

    /**
     * A page replaces Kanas's current page through setCurrentPage, rather than being added as an
     * event like the other types.
     */
    private static void sendPage(LogData data) {
        Page.Builder builder = Page.builder();
        //数据
        builder.commonParams(getParams())
                //执行操作
                .actionType(data.getActionType())
                //名字
                .name(data.getName())
                //状态
                .status(data.getStatus())
                //时间
                .createDuration(data.getCreateTime())
                //附加参数
                .params(data.getParams())
                //详情
                .details(data.getDetails());
        Kanas.get().setCurrentPage(builder.build());
    }

    /**
     * Task events take the most LogData fields; the realtime flag comes from the LogData, not from
     * the shared CommonParams.
     */
    private static void sendTask(LogData data) {
        Task.Builder builder = Task.builder();

        builder.commonParams(getParams())
                //id
                .action(data.getAction())
                //详情
                .details(data.getDetails())
                //是否马上上报
                .realtime(data.isRealTime())
                //事件的附加参数
                .params(data.getParams())
                //操作
                .operationType(data.getOperationType())
                //会话id
                .sessionId(data.getSessionId())
                //是否成功
                .status(data.getStatus())
                //类型
                .type(data.getType());
        Kanas.get().addTaskEvent(builder.build());

        Flog.d("Kanas", "任务事件------：");


    }

    private static void sendElement(LogData data) {
        Element.Builder builder = Element.builder();
        builder.commonParams(getParams())
//add 元件key
                .action(data.getAction())
//add 元件Detail
                .details(data.getDetails())
//add 是否需要马上上报
                .realtime(data.isRealTime())
                .params(data.getParams());
        Kanas.get().addElementShowEvent(builder.build());
    }


    /**
     * Launch events skip CommonParams and fill the protobuf LaunchEvent directly, copying only
     * details, mode and source.
     */
    private static void sendLaunch(LogData data) {
        ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
        launchEvent.detail = data.getDetails();
        launchEvent.mode = data.getMode();
        launchEvent.source = data.getSource();

        Kanas.get().addAppLaunchEvent(launchEvent);

    }

    public static void overseainit() {
        Application context = GlobalData.getContext();
        boolean mainProcess = AllInSdkUtil.isMainProcess(context);
        if (!mainProcess) {
            Flog.d("klog", "only main process init kanas......");
            return;
        }
        // A missing config file counts as an empty one, so the hosts then come from GlobalData or
        // the built-in defaults.
        Map<String, String> configs = AllInSdkUtil.getAssetConfigLines(GlobalData.getContext(), PROPERTIES_FILENAME);

        if (configs == null) {
            configs = new HashMap<>();
            Flog.d("klog", "未发现配置文件：" + PROPERTIES_FILENAME);
        }
        //解析
        Properties properties = new Properties();

        for (Map.Entry<String, String> stringStringEntry : configs.entrySet()) {
            properties.setProperty(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        // The config entries go into Properties here only so that KEY_HOSTS can be looked up.
        String hostsContent = properties.getProperty(KEY_HOSTS);
        String[] hosts = createHost(hostsContent);

        Flog.d("klog", "oversea start init ......");

//初始化 KanasConfig
        KanasConfig kanasConfig = KanasConfig.builder(context)
                .enableQrDebugLogger(Log.isLoggable("All_", 3))

                //是否允许延时初始化
                .allowDelayInitButLostSomeEvent(true)
                .showPageInfoView(false)
                .deviceId(DataUtil.getDeviceId())
                .oaid(new Supplier<String>() {
                    @Override
                    public String get() {
                        return "";
                    }
                })
//是否加密日志
                .encryptLog(false)
                .deviceId(DataUtil.getDeviceId())
//不自动上报启动事件，手动上报
                .autoLaunchEvent(false)
                .platform(1)

                .hosts(Arrays.asList(hosts))
                .agent(ConfigKanas.getAgent())
                .logReportIntervalMs(10000)

                .autoDeviceStatEvent(false)

                .autoAppListStatEvent(false)

                .autoWifiStatEvent(false)

                .build();


        // The config reports every 10000 ms (10 s) and turns off automatic launch, device,
        // app-list and Wi-Fi stat events. It turns on the QR debug logger only when Log.isLoggable
        // allows level 3 (Log.DEBUG) for the All_ tag.
        Kanas.get().startWithConfig(context, kanasConfig);
        // autoLaunchEvent is off, so the cold launch is added by hand straight after start.
        ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
        launchEvent.cold = true;
        launchEvent.mode = 1;
        Kanas.get().addAppLaunchEvent(launchEvent);
        // Azeroth's logger is replaced only after Kanas has started.
        Azeroth.get().setLogger(new KanasKwaiLogger());

        Flog.d("klog", "init success ......");


    }

    /**
     * Hosts are taken from the first of three sources that is set: KEY_HOSTS from the properties,
     * then GlobalData.getOverseaKanasHost(), then two fixed defaults. A value is split on commas,
     * so "a.com,b.com" gives two hosts.
     */
    private static String[] createHost(String hostsContent) {
        if (!TextUtils.isEmpty(hostsContent)) {
            Flog.d("klog", "host: " + hostsContent);

            String[] values = hostsContent.split(",");
            return values;
        }

        String host = GlobalData.getOverseaKanasHost();
        Flog.d("klog", "host: " + host);
        if(!TextUtils.isEmpty(host)){
            return host.split(",");
        }

        //默认域名
        return new String[]{"log-primary.example", "log-backup.example"};
    }

    /**
     * 上报crash
     */
    public static void unCaughtException(Thread t,
                                         Throwable e) {
        // Sends the stack trace of e as an exception event, flattened to one line.
        Kanas.get().addExceptionEvent(getCrashDetails(e), 1);
    }


    /**
     * Turns the printStackTrace output into one line by replacing newlines and tabs with '#'. For
     * example, "E: boom\n\tat A.b" becomes "E: boom##at A.b". A null throwable gives an empty
     * string.
     */
    private static String getCrashDetails(Throwable throwable) {
        if (throwable == null) {
            return "";
        }

        StringWriter writer = null;
        String crashDetails = "";

        try {
            writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            crashDetails = writer.toString();

            crashDetails = crashDetails.replace('\n', '#').replace('\t', '#');

        } finally {
            if (writer != null) {
                try {
                    // Closing a StringWriter has no effect; the text is already captured at this
                    // point.
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return crashDetails;

    }



    public static void disableAutoPageView() {
        Kanas.get().disableAutoPageView();

    }

    public static void ApiTest() {
    }

    /**
     * Cached CommonParams shared by every page, task and element event.
     */
    private static CommonParams mCommon;

    public static CommonParams getParams() {


        // Built on the first call, and the same instance is returned on every later call.
        if (mCommon == null) {
            mCommon = CommonParams.builder()
                    .sdkName("ZT_GAME_OVERSEA")
                    .subBiz("ZT_GAME_OVERSEA")
                    .realtime(true)
                    .build();
        }
        return mCommon;
    }


}
