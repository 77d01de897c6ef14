package com.kwai.common.plugins;

import org.xmlpull.v1.XmlPullParser;

/** Handler of one tag of assets/allin_plugin_config.xml. */
public interface IDataHandlerCallBack {
    String handlerTag();

    /** Gets the parser positioned on the tag's start. */
    void handler(XmlPullParser parser);
}
