/*
 * Returns a stable device id: ANDROID_ID when the system gives a non-empty one, otherwise a hex
 * UUID stored under device_id in the private warrior_tourist preferences.
 */
package com.talviria.gameServer.login.thirdPartyLogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The tourist account is the device: its ANDROID_ID, or where there is none a random id kept in
 * the app's preferences.
 */
public class WarriorTouristLogin
{
    private static WarriorTouristLogin m_Inst;

    public static synchronized WarriorTouristLogin getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorTouristLogin();
        }
        return m_Inst;
    }

    public String getAndroidId(Context arg_Context)
    {
        String id = Settings.Secure.getString(arg_Context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if(id != null && !id.equals(""))
        {
            return id;
        }
        SharedPreferences sp = arg_Context.getSharedPreferences("warrior_tourist", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        // Generated only on the first call without an ANDROID_ID; later calls read the same stored
        // value, a 36-character UUID with its four hyphens removed, so 32 characters.
        if(id == null)
        {
            id = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk in the background, but the preferences in memory change at
            // once, so a call right after this one reads the same id.
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
