/*
 * Wraps the Kanas logging library in a lazily created singleton. init builds a KanasConfig from
 * the caller's KanasParamConfig, an optional agent and an optional assets properties file, then
 * starts Kanas and records a cold launch. After that, reportData sends each KanasLogData to the
 * element, task, page, launch or custom-pair sender chosen by its log type, and element and task
 * events also go to Firebase Analytics. reportData drops events until init has completed, and any
 * later init call is ignored, so init must run first. Log output goes through a replaceable
 * IKanasLogger, which defaults to android.util.Log.
 */
package com.kwai.sdk.allin.baseoversea.kanas;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.baseapi.AppManager;
import com.kwai.kanas.Kanas;
import com.kwai.kanas.interfaces.CommonParams;
import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.KanasAgent;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Supplier;
import com.kwai.kanas.interfaces.Task;
import com.kwai.kanas.location.Location;
import com.kwai.middleware.azeroth.Azeroth;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 运营打点
 */
public class KanasManager {

    private static final String TAG = "KanasManager";

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile KanasManager instance;
    private KanasAgent defaultAgent;//配置
    private IKanasLogger defaultLogger;//日志输出
    /**
     * Set only as the last step of init, so a failed init leaves it false; it both blocks repeat
     * init calls and gates reportData.
     */
    private boolean haveInit = false;
    /**
     * Cleared by the first reportData call that finds a Kanas config, so the completion message is
     * logged once.
     */
    private boolean isFirst = true;

    /**
     * Fills the agent and logger defaults at construction, so both are non-null before any init or
     * setLogger call.
     */
    private KanasManager() {
        initDefaultAgent();
        initDefaultLogger();
    }

    public static KanasManager getInstance() {
        if (instance == null) {
            synchronized (KanasManager.class) {
                if (instance == null) {
                    instance = new KanasManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化kanas
     *
     * @param context 上下文
     */
    public void init(Application context) {
        init(context, KanasParamConfig.getDefault(), defaultAgent);
    }

    /**
     * 初始化kanas
     *
     * @param context 上下文
     */
    public void init(Application context, KanasParamConfig paramConfig) {
        init(context, paramConfig, defaultAgent);
    }

    /**
     * 初始化kanas
     *
     * @param context 上下文
     * @param agent   注入代码的其它配置参数
     */
    public void init(Application context, final KanasParamConfig paramConfig, KanasAgent agent) {
        defaultLogger.d(TAG, "kanas start init ......");
        // This check runs before the context check, so a repeat call with a null context returns
        // quietly instead of throwing.
        if (haveInit) {
            defaultLogger.d(TAG, "kanas have init");
            return;
        }
        if (context == null) {
            Log.e(TAG, "KanasManager init: context cannot null !!!");
            throw new NullPointerException("KanasManager init: context cannot null !!!");
        }
        // A null paramConfig falls back to the default, and Azeroth is set up with it before Kanas
        // is configured.
        KanasParamConfig config = paramConfig == null ? KanasParamConfig.getDefault() : paramConfig;
        AzerothInit.init(context, config);
        // A null agent keeps the built-in agent, which returns an empty AB-test map and no
        // location.
        if (agent != null) {
            this.defaultAgent = agent;
        }
        // Only key_hosts is read from these entries below; it overrides the environment-based host
        // choice.
        Map<String, String> configMap = getAssetConfigLines(context, PROPERTIES_FILENAME);
        if (configMap == null) {
            configMap = new HashMap<>();
            defaultLogger.d(TAG, "未发现配置文件：" + PROPERTIES_FILENAME);
        }
        Properties properties = new Properties();
        for (Map.Entry<String, String> entry : configMap.entrySet()) {
            properties.setProperty(entry.getKey(), entry.getValue());
        }
        String[] hosts = createHost(properties.getProperty(KEY_HOSTS), config.getOverseaEnv());
        // The debug logger follows Log.isLoggable for the config's log tag at DEBUG, logs are
        // reported every 10000 ms (10 seconds), and automatic launch, device, app-list and Wi-Fi
        // events are turned off.
        KanasConfig kanasConfig = KanasConfig.builder(context)
                .enableQrDebugLogger(Log.isLoggable(config.getLogTag(), Log.DEBUG))
                .allowDelayInitButLostSomeEvent(true)
                .showPageInfoView(false)
                .deviceId(config.getDeviceId())
                .oaid(new Supplier<String>() {
                    @Override
                    public String get() {
                        return "";
                    }
                })
                .encryptLog(false)
                .autoLaunchEvent(false)
                .platform(1)
                .hosts(Arrays.asList(hosts))
                .agent(defaultAgent)
                .logReportIntervalMs(10000L)
                .autoDeviceStatEvent(false)
                .autoAppListStatEvent(false)
                .autoWifiStatEvent(false)
                .build();
        Kanas.get().startWithConfig(context, kanasConfig);
        // Automatic launch events are off, so this cold launch with mode 1 is recorded by hand
        // right after Kanas starts.
        ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
        launchEvent.cold = true;
        launchEvent.mode = 1;
        Kanas.get().addAppLaunchEvent(launchEvent);
        Azeroth.get().setLogger(new KanasKwaiLogger());
        defaultLogger.d(TAG, "kanas init success ......");

        haveInit = true;
    }

    /**
     * 设置默认日志打印
     *
     * @param logger 打印类
     */
    public void setLogger(IKanasLogger logger) {
        // A null logger is ignored and the current logger stays in place.
        if (logger != null) {
            defaultLogger = logger;
        }
    }

    /**
     * 打点
     *
     * @param data 打点实体
     */
    public void reportData(KanasLogData data) {
        // Events reported before init completes are logged and discarded, not queued.
        if (!haveInit) {
            defaultLogger.d("Kanas", "kanas not init...");
            return;
        }
        if (isFirst) {
            if (Kanas.get().getConfig() != null) {
                defaultLogger.d("Kanas", "初始化完成：");
                isFirst = false;
            }
        }
        // Only Element and TASK events are mirrored to Firebase; PAGE, LAUNCH and CUSTOM reach
        // Kanas alone.
        KanasLogType logType = data.getKanasLogType();
        switch (logType) {
            case Element:
                sendElement(data);
                sendFirebaseLog(data);
                break;
            case TASK:
                sendTask(data);
                sendFirebaseLog(data);
                break;
            case PAGE:
                sendPage(data);
                break;
            case LAUNCH:
                sendLaunch(data);
                break;
            case CUSTOM:
                sendCustom(data);
                break;
        }
    }

    /**
     * Reported as an element show event, carrying the shared CommonParams from getParams.
     */
    private void sendElement(KanasLogData data) {
        Element.Builder builder = Element.builder();
        builder.commonParams(getParams())
                .action(data.getAction())
                .details(data.getDetails())
                .realtime(data.isRealTime())
                .params(data.getParams());
        Kanas.get().addElementShowEvent(builder.build());
        defaultLogger.d("Kanas", "元素事件：");
    }

    /**
     * Carries the element fields plus operation type, session id, status and type.
     */
    private void sendTask(KanasLogData data) {
        Task.Builder builder = Task.builder();
        builder.commonParams(getParams())
                .action(data.getAction())
                .details(data.getDetails())
                .realtime(data.isRealTime())
                .params(data.getParams())
                .operationType(data.getOperationType())
                .sessionId(data.getSessionId())
                .status(data.getStatus())
                .type(data.getType());
        Kanas.get().addTaskEvent(builder.build());
        defaultLogger.d("Kanas", "任务事件------：");
    }

    /**
     * A page is not added as an event but set as the current page; its create duration comes from
     * getCreateTime.
     */
    private void sendPage(KanasLogData data) {
        Page.Builder builder = Page.builder();
        builder.commonParams(getParams())
                .actionType(data.getActionType())
                .name(data.getName())
                .status(data.getStatus())
                .createDuration(data.getCreateTime())
                .params(data.getParams())
                .details(data.getDetails());
        Kanas.get().setCurrentPage(builder.build());
        defaultLogger.d("Kanas", "页面事件：");
    }

    private void sendLaunch(KanasLogData data) {
        ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
        launchEvent.detail = data.getDetails();
        launchEvent.mode = data.getMode();
        launchEvent.source = data.getSource();
        Kanas.get().addAppLaunchEvent(launchEvent);
        defaultLogger.d("Kanas", "启动事件：");
    }

    /**
     * Each bundle entry becomes its own custom stat event, with the value turned into a string;
     * for example {level=3} gives addCustomStatEvent("level", "3"). A null or empty bundle sends
     * nothing.
     */
    private void sendCustom(KanasLogData data) {
        Bundle bundle = data.getParams();
        if (bundle != null && bundle.size() > 0) {
            for (String key : bundle.keySet()) {
                Kanas.get().addCustomStatEvent(key, String.valueOf(bundle.get(key)));
            }
        }
        defaultLogger.d("Kanas", "键值对：");
    }

    /**
     * The action is used as the Firebase event name and the params bundle as its parameters, with
     * the context taken from AppManager.
     */
    private void sendFirebaseLog(KanasLogData data) {
        defaultLogger.d("Firebase", "海外事件");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppManager.getInstance().getContext());
        firebaseAnalytics.logEvent(data.getAction(), data.getParams());
    }

    /**
     * Has the shape of an uncaught-exception handler; the thread argument is not used, and the
     * flattened stack trace is logged with level 1.
     */
    public void unCaughtException(Thread t, Throwable e) {
        Kanas.get().addExceptionEvent(getCrashDetails(e), 1);
    }

    public KanasAgent getDefaultAgent() {
        return defaultAgent;
    }

    /**
     * Built lazily by getParams and then shared by every element, task and page event.
     */
    private CommonParams mCommon;

    public CommonParams getParams() {
        if (mCommon == null) {
            mCommon = CommonParams.builder()
                    .sdkName("ZT_GAME")
                    .subBiz("ZT_GAME")
                    .realtime(true).build();
        }
        return mCommon;
    }

    /**
     * Flattens a stack trace onto one line by replacing newlines and tabs with '#'; for example
     * "IllegalStateException: boom\n\tat Foo.bar" becomes "IllegalStateException: boom##at
     * Foo.bar". A null throwable yields "".
     */
    private static String getCrashDetails(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = null;
        try {
            writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            return writer.toString().replace('\n', '#').replace('\t', '#');
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Precedence is configured hosts, then the environment host, then the two built-in hosts. A
     * configured "a.example,b.example" splits into two entries, and env "heavy" or "casual" picks
     * the matching constant.
     */
    private String[] createHost(String configHost, String env) {
        String host;
        if (!TextUtils.isEmpty(configHost)) {
            host = configHost;
            defaultLogger.d("klog", "host: " + host);
            return host.split(",");
        }

        if (HEAVY.equals(env)) {
            host = HEAVY_HOST;
        } else if (CASUAL.equals(env)) {
            host = CASUAL_HOST;
        } else {
            // Any other environment, including null, leaves the host empty, so the built-in pair
            // below is returned.
            host = "";
        }
        defaultLogger.d("klog", "host: " + host);
        if (!TextUtils.isEmpty(host)) {
            return host.split(",");
        }

        return new String[]{
                "log-primary.example",
                "log-secondary.example"
        };
    }

    /**
     * Asset file read at init; key_hosts is its only key used, and CASUAL and HEAVY are the
     * environment values compared in createHost.
     */
    private static final String PROPERTIES_FILENAME = "kanas.properties";
    private static final String KEY_HOSTS = "key_hosts";
    private static final String CASUAL = "casual";
    private static final String CASUAL_HOST = "log-casual.example";
    private static final String HEAVY = "heavy";
    private static final String HEAVY_HOST = "log-heavy.example";

    private void initDefaultAgent() {
        defaultAgent = new KanasAgent() {
            @Override
            public Map<String, String> abTestConfig() {
                return new HashMap<>();
            }

            @Override
            public Location location() {
                return null;
            }
        };
    }

    private void initDefaultLogger() {
        defaultLogger = new IKanasLogger() {
            @Override
            public void v(String tag, String msg) {
                Log.v(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                Log.i(tag, msg);
            }

            @Override
            public void d(String tag, String msg) {
                Log.d(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                Log.w(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                Log.e(tag, msg);
            }
        };
    }

    /**
     * Reads an assets file as key=value lines, trimming each line, key and value. Only lines that
     * split into exactly two parts are kept, so "a=b=c", "flag" and "a=" (trailing empty part
     * dropped by split) are skipped. A repeated key keeps its last value.
     */
    public Map<String, String> getAssetConfigLines(Context context, String filename) {
        BufferedReader reader = null;
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(context.getAssets().open(filename));
            reader = new BufferedReader(isr);
            Map<String, String> map = new HashMap<>();
            String line;
            while ((line = reader.readLine()) != null) {
                String[] confs = line.trim().split("=");
                if (confs.length == 2) {
                    map.put(confs[0].trim(), confs[1].trim());
                }
            }
            return map;
        } catch (Throwable e) {
            e.printStackTrace();
            defaultLogger.e(TAG, e.getMessage());
        } finally {
            // Both the buffered reader and the underlying stream reader are closed, and each close
            // failure is logged without being rethrown.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    defaultLogger.e(TAG, e.getMessage());
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    defaultLogger.e(TAG, e.getMessage());
                }
            }
        }
        // Reached only when reading threw; callers get an empty map rather than null.
        return new HashMap<>();
    }
}
