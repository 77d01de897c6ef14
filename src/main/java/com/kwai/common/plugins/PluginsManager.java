/*
 * Keeps plugins in load order, keyed by class name. The XML handler creates each listed class
 * through its no-argument constructor and skips names already loaded and mock-only entries outside
 * mock mode. Lookups scan in load order, so the earliest match wins.
 */
package com.kwai.common.plugins;

import com.kwai.common.internal.log.Flog;
import com.kwai.opensdk.allin.client.AllInSDKClient;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the loaded plugins and handles the plugin tags of assets/allin_plugin_config.xml:
 * {@code <plugin class="a.b.C"/>}; an entry with mock="true" loads only in mock mode. The
 * dispatchers find their plugin by type.
 */
public class PluginsManager implements IDataHandlerCallBack {
    private static final String TAG = "PluginsManager";
    private static final PluginsManager INSTANCE = new PluginsManager();
    /**
     * Putting an existing name again replaces its object but keeps its original position in the
     * order.
     */
    private final Map<String, Object> mPlugins = new LinkedHashMap<>();

    public static PluginsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addPlugin(String className, Object plugin) {
        mPlugins.put(className, plugin);
    }

    /** The first loaded plugin that is a clazz, or null. */
    public synchronized IPlugin getPluginInstance(Class<?> clazz) {
        for (Object plugin : mPlugins.values()) {
            // A match must also be an IPlugin. Objects given to addPlugin that are not plugins
            // never come back here, though getPlugins can return them.
            if (clazz.isInstance(plugin) && plugin instanceof IPlugin) {
                return (IPlugin) plugin;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> getPlugins(Class<T> clazz) {
        List<T> list = new ArrayList<>();
        for (Object plugin : mPlugins.values()) {
            if (clazz.isInstance(plugin)) {
                list.add((T) plugin);
            }
        }
        return list;
    }

    @Override
    public String handlerTag() {
        return "plugin";
    }

    @Override
    public void handler(XmlPullParser parser) {
        String className = parser.getAttributeValue(null, "class");
        boolean mockOnly = "true".equals(parser.getAttributeValue(null, "mock"));
        if (className == null || (mockOnly && !AllInSDKClient.isMock) || mPlugins.containsKey(className)) {
            return;
        }
        try {
            // Catching Throwable covers a missing class, no accessible no-argument constructor, a
            // constructor that throws, and linkage errors. A bad entry is logged and skipped.
            addPlugin(className, Class.forName(className).newInstance());
            Flog.d(TAG, "plugin from config: " + className);
        } catch (Throwable e) {
            Flog.e(TAG, "plugin " + className + ": " + e);
        }
    }
}
