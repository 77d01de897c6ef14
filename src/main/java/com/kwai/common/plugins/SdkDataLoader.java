/*
 * Loads SDK application proxies and plugins once per process. init creates IApplicationListener
 * classes named in manifest meta-data and forwards attachBaseContext to them in the main process
 * only. It registers PluginsManager as an XML handler and parses assets/allin_plugin_config.xml,
 * dispatching each start tag to the handlers registered for that tag name. It then creates a fixed
 * list of built-in plugin classes plus any queued default plugins. Classes missing from the
 * classpath are skipped, and classes PluginsManager already holds an instance of are not created
 * again.
 */
package com.kwai.common.plugins;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;

import com.kwai.common.IApplicationListener;
import com.kwai.common.KwaiGameSDK;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.utils.AllInSdkUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 加载 位于assets下配置过程
 */
public class SdkDataLoader {

    /**
     * Set only after init finishes all loading. It also decides whether addDefaultPlugin queues
     * names or loads them at once.
     */
    private static boolean hasLoadPlugins = false;
    private static final String APP_SDK = "Application_SDK";
    private static final String APP_GAME = "Application_GAME";
    private static final String TAG = "SdkDataLoader";
    /**
     * Maps an XML tag name to the handlers called for it, in registration order. Filled by
     * register.
     */
    public static Map<String, ArrayList<IDataHandlerCallBack>> sDataHandlerMap = new HashMap<>(2);
    /**
     * Plugin class names queued by addDefaultPlugin before init, then loaded at the end of init.
     */
    private static List<String> sDefaultPlugins = new ArrayList<>();


    /**
     * Order matters here. PluginsManager must be registered before the config is parsed so it
     * receives its tags. The built-in and queued lists run last, and each class in them is created
     * only if PluginsManager returns no instance for it, so entries already produced from the
     * config are not duplicated.
     */
    public static void init() {

        if (!hasLoadPlugins) {
            Flog.d(TAG, "load start");
            loadApplication(KwaiGameSDK.getApplicationContext());

            // 是否是主进程
            boolean isMainProcess = AllInSdkUtil.isMainProcess(KwaiGameSDK.getApplicationContext());
            // Application listeners are added in every process, but onProxyAttachBaseContext is
            // forwarded only in the main process.
            if (isMainProcess) {
                List<IApplicationListener> applicationListeners = KwaiGameSDK.getApplications();
                for (IApplicationListener app : applicationListeners) {
                    app.onProxyAttachBaseContext(KwaiGameSDK.getApplicationContext());
                }
            }
            register(PluginsManager.getInstance());

            loadPluginInfo();

            loadPluginDefault();

            loadPlugin(sDefaultPlugins);

            hasLoadPlugins = true;
            Flog.d(TAG, "load finish");
        }

    }

    /**
     * Before init, names are deduplicated into the queue: [A, A, B] leaves [A, B]. After init,
     * names not in the queue are loaded at once but are not added to it. loadPlugin still skips
     * any class PluginsManager already has.
     */
    public static void addDefaultPlugin(List<String> plugins) {
        if(plugins!=null && plugins.size()>0){
            if(!hasLoadPlugins){
                for(String pluginStr:plugins){
                    if(!sDefaultPlugins.contains(pluginStr)){
                        sDefaultPlugins.add(pluginStr);
                    }
                }
            }else{
                List<String> temp = new ArrayList<>();
                for(String pluginStr:plugins){
                    if(!sDefaultPlugins.contains(pluginStr)){
                       temp.add(pluginStr);
                    }
                }
                loadPlugin(temp);
            }
        }
    }


    /**
     * 加载application
     */
    private static void loadApplication(Application application) {
        // loadMetaData falls back to an empty Bundle, so the containsKey checks are safe to call.
        Bundle metaDataBundle = loadMetaData(application);
        Flog.d(TAG, "loadApplication");
        if (metaDataBundle.containsKey(APP_SDK)) {
            String appsStr = metaDataBundle.getString(APP_SDK);
            // The value is a comma-separated class list used without trimming. Empty entries are
            // skipped, so "a.B,,.C" yields a.B and the package name plus ".C".
            String[] arr = appsStr.split(",");
            IApplicationListener application1;
            for (String className : arr) {
                if (!TextUtils.isEmpty(className)) {
                    Flog.d("loadApp", "Application:" + className);
                    application1 = newApplicationInstance(application, className);
                    if (application1 != null) {
                        KwaiGameSDK.addApplication(application1);
                    } else {
                        Flog.d("loadApp", "fail:" + className);
                    }
                }
            }
        }
        // Unlike the SDK entry, the game entry holds a single class name and is not split.
        if (metaDataBundle.containsKey(APP_GAME)) {
            String gameAPP = metaDataBundle.getString(APP_GAME);
            IApplicationListener application2 = newApplicationInstance(application, gameAPP);
            if (application2 != null) {
                KwaiGameSDK.addApplication(application2);
            }
        }
    }

    /**
     * Returns the ApplicationInfo meta-data Bundle itself when present. If there is no meta-data
     * or the package lookup fails, it returns an empty Bundle instead of null.
     */
    public static Bundle loadMetaData(Context context) {
        Flog.d(TAG, "loadMetaData");
        Bundle metaDataBundle = new Bundle();

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                metaDataBundle = info.metaData;
            }
            return metaDataBundle;
        } catch (PackageManager.NameNotFoundException e) {
            Flog.e(TAG, e.getMessage() + "");
        }
        return metaDataBundle;
    }



    /**
     * new application
     */
    private static IApplicationListener newApplicationInstance(Application proxyApplication, String pluginStr) {
        if (pluginStr == null || TextUtils.isEmpty(pluginStr)) {
            return null;
        }
        // 转换全包
        if (pluginStr.startsWith(".")) {
            pluginStr = proxyApplication.getPackageName() + pluginStr;
        }
        IApplicationListener plugin = null;
        try {
            Class<?> clazz = Class.forName(pluginStr);
            plugin = (IApplicationListener) clazz.newInstance();
        } catch (Throwable e) {
            Flog.logException(e);
        }
        return plugin;
    }

    /**
     * 加载插件
     *
     * @param plugins
     */
    private static void loadPlugin(List<String> plugins) {
        // A name whose class is not found is skipped without logging. Instantiation or access
        // errors are logged and the loop moves on to the next name.
        if(plugins!=null && plugins.size()>0){
            IPlugin plugin;
            Object obj;
            for (String pluginStr : plugins) {
                try {
                    Class<?> clazz = Class.forName(pluginStr);

                    plugin = PluginsManager.getInstance().getPluginInstance(clazz);
                    //已经加载过  跳过加载
                    if(plugin == null) {
                        try {
                            Flog.i(TAG, "plugin from default:" + pluginStr);
                            obj = clazz.newInstance();
                            PluginsManager.getInstance().addPlugin(pluginStr, obj);
                        } catch (InstantiationException | IllegalAccessException e) {
                            Flog.d("plugin", "default plugin add error");
                        }
                    }
                } catch (ClassNotFoundException e) {
                }
            }
        }
    }


    /**
     * 加载默认的插件
     */
    private static void loadPluginDefault() {
        // Classes from optional SDK modules. Any Throwable while loading or creating one is
        // swallowed, so absent modules are simply skipped.
        IPlugin plugin;
        Object obj;
        String[] defaultSdks = {
                "com.kwai.common.internal.upgrade.KwaiUpgrade",
                "com.kwai.sdk.KwaiCash",
                "com.kwai.allinsdk.baseactivemonitor.ActiveMonitorPluginImpl",
                "com.kwai.opensdk.autorenewal.AutoRenewal",
                "com.kwai.allin.box.KBox",
                "com.kwai.allin.ad.AdImpl",
                "com.kwai.opensdk.systemvideorecord.SystemVideoRecordPlugin",
                "com.kwai.opensdk.videorecord.GameVideoRecordPlugin",
                "com.kwai.common.push.PushImpl",
                "com.kwai.sdk.liveroom.LiveRoomImpl",
                "com.kwai.opensdk.live.GameLiveApi",
                "com.kwai.sdk.security.SecurityAPI",
                "com.kwai.sdk.share.ShareImpl",
                "com.kwai.opensdk.voip.VoipClient",
                "com.kuaishou.messagesdk.MessageSdkInitPlugin",
                "com.kwai.opensdk.kwaigame.internal.sensitive.SensitiveImpl",
                "com.kwai.opensdk.share.ShareManager",
                "com.kwai.sdk.allin.weapon.KweaponImpl",
                "com.kwai.allin.remoteconfig.RemoteConfigImpl",
                "com.kwai.opensdk.allin.channelphonebind.ChannelPhoneBindImpl"
        };
        for (String pluginStr : defaultSdks) {
            try {
                Class<?> clazz = Class.forName(pluginStr);

                plugin = PluginsManager.getInstance().getPluginInstance(clazz);
                //已经加载过  跳过加载
                if(plugin == null) {
                    Flog.d("plugin", "default plugin is null");
                    try {
                        obj = clazz.newInstance();
                        PluginsManager.getInstance().addPlugin(pluginStr, obj);
                    } catch (InstantiationException | IllegalAccessException e) {
                        Flog.d("plugin", "default plugin add error");
                    }
                }
            } catch (Throwable e) {
            }
        }

    }

    /**
     * 加载asset 通过xml拿到配置加载插件
     */
    private static void loadPluginInfo() {
        // A missing context or asset only logs and returns. init still goes on to create the
        // built-in and queued plugins.
        Flog.d(TAG, "loadPluginInfo");
        ContextWrapper context = KwaiGameSDK.getApplicationContext();
        if(context == null){
            Flog.e(TAG, "context is null");
            return;
        }
        InputStream is = null;
        try {
            is = context.getAssets().open("allin_plugin_config.xml");
        } catch (Exception e) {
            Flog.e(TAG, " open assets fail " + e.getMessage());
            return;
        }
        if (is == null) {
            Flog.e(TAG, "fail to load config.xml");
            return;
        }

        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        try {
            parser.setInput(is, "UTF-8");               //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            String tag;
            // Only start tags are dispatched. Handlers get the live parser positioned on the tag,
            // so any events they consume are not seen again when the loop calls next.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {     // 解析xml配置项tag
                    tag = parser.getName();
                    List<IDataHandlerCallBack> list = sDataHandlerMap.get(tag);
                    if (list != null) {
                        for (IDataHandlerCallBack o : list) {
                            o.handler(parser);
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            Flog.e(TAG, e.getMessage() + "");
        } catch (IOException e) {
            Flog.e(TAG, e.getMessage() + "");
        } finally {
            // The stream is closed whether parsing finished or failed; a failed close is only
            // logged.
            try {
                is.close();
            } catch (IOException e) {
                Flog.e(TAG, e.getMessage() + "");
            }
        }
    }

    /**
     * Null is ignored. A tag can hold several handlers, and registering the same handler twice
     * makes it run twice per tag. handlerTag is read twice, so it must return the same value each
     * time.
     */
    public static void register(IDataHandlerCallBack dataHandler) {
        if (dataHandler == null) {
            return;
        }
        ArrayList<IDataHandlerCallBack> dataHandlers = sDataHandlerMap.get(dataHandler.handlerTag());
        if (dataHandlers == null) {
            dataHandlers = new ArrayList<>();
            sDataHandlerMap.put(dataHandler.handlerTag(), dataHandlers);
        }
        dataHandlers.add(dataHandler);
    }
}
