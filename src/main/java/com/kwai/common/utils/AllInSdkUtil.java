/*
 * Two static helpers: one checks whether the current process is the app's main process, and the
 * other reads a simple key=value asset into a map.
 */
package com.kwai.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class AllInSdkUtil {
    /** True when this process's name is the package name. */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // When the process list is unavailable or does not contain this pid, the process is taken
        // to be the main one.
        return true;
    }

    /** The asset's key=value lines; an empty map when the asset is missing. */
    public static Map<String, String> getAssetConfigLines(Context context, String assetName) {
        Map<String, String> map = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int index = line.indexOf('=');
                // Skips lines with no '=' or with '=' first (index 0), and lines starting with
                // '#'. For example, " a = b=c " gives key "a" and value "b=c", and a repeated key
                // keeps its last value.
                if (index > 0 && !line.trim().startsWith("#")) {
                    map.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
        } catch (Exception e) {
            // missing asset: empty map
        }
        return map;
    }
}
