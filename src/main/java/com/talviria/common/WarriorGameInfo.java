/*
 * Each setter changes its in-memory value under the instance lock, then save writes all five
 * persisted values at once; init loads them from the preferences file and replaces any values set
 * before it. Play time adds up between onResume (or init) and onPause, and only the running total
 * is stored.
 */
package com.talviria.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talviria.gameServer.core.WarriorGameServer;

/**
 * Game facts kept across launches in the app's preferences: role creation time, ad revenue totals,
 * the LTV events already sent and the time played. Before init they are kept in memory only.
 */
public class WarriorGameInfo
{
    private static final String TAG = "WarriorGameInfo";
    private static WarriorGameInfo m_Inst;

    private Context m_Context;
    private SharedPreferences m_Prefs;

    private long m_CreateRoleTimeStamp = 0;
    private double m_FirebaseTotalRevenue = 0;
    private double m_AdTotalRevenue = 0;
    private String m_LtvEventRecord = "";
    private long m_PlayTime = 0;
    /**
     * Start of the current foreground stretch in ms; 0 means no stretch is being counted.
     */
    private long m_ResumeTime = 0;

    public static synchronized WarriorGameInfo getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorGameInfo();
        }
        return m_Inst;
    }

    public synchronized void init(Activity arg_Act)
    {
        m_Context = arg_Act.getApplicationContext();
        m_Prefs = m_Context.getSharedPreferences("warrior_game_info", Context.MODE_PRIVATE);
        m_CreateRoleTimeStamp = m_Prefs.getLong("create_role_time", 0);
        // Doubles are stored as their raw long bits because SharedPreferences has no double type;
        // doubleToLongBits and longBitsToDouble convert back exactly.
        m_FirebaseTotalRevenue = Double.longBitsToDouble(m_Prefs.getLong("firebase_total_revenue", 0));
        m_AdTotalRevenue = Double.longBitsToDouble(m_Prefs.getLong("ad_total_revenue", 0));
        m_LtvEventRecord = m_Prefs.getString("ltv_event_record", "");
        m_PlayTime = m_Prefs.getLong("play_time", 0);
        // Counting starts at init as well as at each onResume.
        m_ResumeTime = System.currentTimeMillis();
    }

    /**
     * The application context, set by init.
     */
    public Context getContext()
    {
        return m_Context;
    }

    public String getVersion()
    {
        return WarriorGameServer.getInstance().getAppVersion();
    }

    public synchronized void onResume()
    {
        m_ResumeTime = System.currentTimeMillis();
    }

    public synchronized void onPause()
    {
        // The zero check keeps a second onPause without a resume from adding time twice; for
        // example, a resume at 10 000 ms and a pause at 13 500 ms add 3 500 ms.
        if(m_ResumeTime != 0)
        {
            m_PlayTime += System.currentTimeMillis() - m_ResumeTime;
            m_ResumeTime = 0;
        }
        save();
    }

    public void onDestroy()
    {
        // Reuses onPause so the last stretch is counted and saved before the total is logged.
        onPause();
        Log.d(TAG, "time played (ms): " + m_PlayTime);
    }

    /**
     * Seconds since 1970, as Unity sends it.
     */
    public synchronized void setCreateRoleTimeStamp(long arg_TimeStamp)
    {
        m_CreateRoleTimeStamp = arg_TimeStamp;
        save();
    }

    public synchronized long getCreateRoleTimeStamp()
    {
        return m_CreateRoleTimeStamp;
    }

    public synchronized void addFirebaseTotalRevenue(double arg_Revenue)
    {
        m_FirebaseTotalRevenue += arg_Revenue;
        save();
    }

    public synchronized double getAdTotalFirebaseEventRevenue()
    {
        return m_FirebaseTotalRevenue;
    }

    public synchronized void clearFirebaseTotalRevenue()
    {
        m_FirebaseTotalRevenue = 0;
        save();
    }

    public synchronized void addAdTotalRevenue(double arg_Revenue)
    {
        m_AdTotalRevenue += arg_Revenue;
        save();
    }

    public synchronized double getAdTotalRevenue()
    {
        return m_AdTotalRevenue;
    }

    /**
     * Comma-separated names of the LTV events already sent; "" when none.
     */
    public synchronized String getLtvEventRecord()
    {
        return m_LtvEventRecord;
    }

    public synchronized void insertLtvEvent(String arg_Event)
    {
        // The first name is stored alone and later ones follow a comma, e.g. "ltv_day1" then
        // "ltv_day1,ltv_day2"; nothing checks whether a name is already present.
        m_LtvEventRecord = m_LtvEventRecord.equals("") ? arg_Event : m_LtvEventRecord + "," + arg_Event;
        save();
    }

    private void save()
    {
        // m_Prefs is null before init, so changes made then stay in memory only.
        if(m_Prefs == null)
        {
            return;
        }
        // apply updates the preferences in memory at once and writes the file in the background;
        // m_ResumeTime is not stored, so a stretch that onPause never ends is lost.
        m_Prefs.edit()
                .putLong("create_role_time", m_CreateRoleTimeStamp)
                .putLong("firebase_total_revenue", Double.doubleToLongBits(m_FirebaseTotalRevenue))
                .putLong("ad_total_revenue", Double.doubleToLongBits(m_AdTotalRevenue))
                .putString("ltv_event_record", m_LtvEventRecord)
                .putLong("play_time", m_PlayTime)
                .apply();
    }
}
