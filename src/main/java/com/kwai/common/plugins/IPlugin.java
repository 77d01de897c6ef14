package com.kwai.common.plugins;

/** Marker of every plugin type PluginsManager holds. */
public interface IPlugin {
}
