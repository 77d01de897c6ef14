/*
 * Central SDK entry point: a lazily created singleton whose init reads key/value settings from an
 * XML resource and starts each optional service whose switch or key is set there. The AppsFlyer id
 * is fetched first and pushed to the statistics, BI, messaging, analytics and server modules. Then
 * the config map is loaded, and every later feature check reads it through getGameConfig. It also
 * picks LTV event names by elapsed time and country threshold, and forwards activity results and
 * lifecycle callbacks to other modules.
 */
package com.talviria.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.talviria.bi.WarriorBI;
import com.talviria.bi.WarriorThinkingBI;
import com.talviria.common.WarriorGameInfo;
import com.talviria.common.WarriorUtil;
import com.talviria.configControl.WarriorInterstitialControl;
import com.talviria.fcm.WarriorFirebaseMessage;
import com.talviria.firebaseAnalytics.WarriorFirebaseAnalytics;
import com.talviria.gameServer.core.WarriorGameServer;
import com.talviria.gameServer.login.thirdPartyLogin.WarriorFacebookLogin;
import com.talviria.statistics.WarriorStatisticsSDK;
import com.talviria.warriorAnalytics.WarriorAnalytics;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarriorGame
{
    private static final String TAG = "WarriorGame";
    private static WarriorGame m_Inst;

    /**
     * Null until loadGameConfigParams fills it from the XML resource; getGameConfig reads it
     * directly.
     */
    private Map<String,String> m_GameConfigParams;

    private Activity m_BindAct;

    private boolean m_IsInited = false;
    private boolean m_DebugMode = false;

    private String m_AppsFlyerId = "";

    public static WarriorGame getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorGame();
        }
        return m_Inst;
    }

    /**
     * Runs once: a second call only logs and returns. m_IsInited is set at the very end, so if a
     * step throws, a later call repeats the whole sequence.
     */
    public void init(Activity arg_Act,int arg_GameConfigId)
    {
        if(m_IsInited == true)
        {
            Log.e(TAG,"重复初始化");
            return;
        }

        // The id is fetched and pushed to the other modules before any of them is initialised
        // below.
        setAppsFlyerId(AppsFlyerLib.getInstance().getAppsFlyerUID(arg_Act));

        // Must be set before loadGameConfigParams, which reads the XML through this activity's
        // resources.
        m_BindAct = arg_Act;

        loadGameConfigParams(arg_GameConfigId);

        WarriorGameInfo.getInstance().init(arg_Act);

        WarriorStatisticsSDK.getInstance().init();
        WarriorStatisticsSDK.getInstance().loginEvent(arg_Act.getApplicationContext());

        // Switches compare against "1"; a missing key yields "" from getGameConfig and so leaves
        // the service off.
        if(getGameConfig("bi_enable").equals("1")) {
            WarriorBI.getInstance().init(arg_Act);
            WarriorThinkingBI.getInstance().init(arg_Act);

            WarriorThinkingBI.getInstance().trackLoginData(arg_Act.getApplicationContext());
        }

        if(!getGameConfig("warrior_analytics_app_key").equals("")) {
            WarriorAnalytics.getInstance().init(arg_Act);
        }

        if(getGameConfig("firebase_cloud_message_enable").equals("1")) {
            WarriorFirebaseMessage.getInstance().init();
        }

        if(getGameConfig("firebase_analytics_enable").equals("1")) {
            WarriorFirebaseAnalytics.getInstance().init(arg_Act);
        }

        if(!getGameConfig("warrior_interstitial_config_key").equals("")) {
            WarriorInterstitialControl.getInstance().init(arg_Act, getGameConfig("warrior_interstitial_config_key"));
        }

        if(!getGameConfig("warrior_appsflyer_key").equals("")) {
            AppsFlyerLib.getInstance().start(arg_Act);
        }
        //远程服务器
        WarriorGameServer.getInstance().init();

        Log.d(TAG, "warriorSDK version : " + WarriorGameInfo.getInstance().getVersion());

        m_IsInited = true;
    }

    /**
     * Keeps only the first map built; later calls return at once. Each <string> start tag supplies
     * the key from its first attribute and the following text supplies the value, so <string
     * name="bi_enable">1</string> gives bi_enable -> 1.
     */
    private void loadGameConfigParams(int arg_GameConfigId)
    {
        if(m_GameConfigParams != null)
        {
            return;
        }

        m_GameConfigParams = new HashMap<String, String>();

        XmlResourceParser parser = null;
        try
        {
            parser = m_BindAct.getResources().getXml(arg_GameConfigId);
            int event = parser.getEventType();

            String strName = "";
            int index = 0;
            while (event != XmlPullParser.END_DOCUMENT)
            {
                switch (event)
                {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if(parser.getName().equals("string"))
                        {
                            strName = parser.getAttributeValue(0);
                            // index is never reset, so once any string tag is seen, every later
                            // TEXT event is stored under the latest key, and the last text for a
                            // key wins.
                            index = 1;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        String value = parser.getText();
                        if(index == 1)
                        {
                            m_GameConfigParams.put(strName,value);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }

            if(m_DebugMode == true) {
                Log.e(TAG, "游戏参数 -> " + m_GameConfigParams.toString());
            }
        }
        catch (Exception e)
        {
            // On a parse error the entries read so far stay in the map, which is non-null from
            // this point on.
            Log.e(TAG,"解析游戏参数报错" + e.getMessage());
        }
        finally
        {
            if(parser != null)
            {
                parser.close();
            }
        }
    }

    /**
     * Returns "" for an absent key and logs it, which is why callers test with equals("") or
     * equals("1") rather than for null.
     */
    public String getGameConfig(String arg_ParamName)
    {
        String gameParam = "";
        if(m_GameConfigParams.containsKey(arg_ParamName) == true)
        {
            gameParam = m_GameConfigParams.get(arg_ParamName);
        }
        else
        {
            Log.e(TAG,"key值不存在");
        }

        return gameParam;
    }

    public void setDebugMode(boolean arg_IsDebug)
    {
        m_DebugMode = arg_IsDebug;
    }

    public boolean getDebugMode() {return m_DebugMode;}

    /**
     * Passes the same id to six modules; init calls this before those modules are initialised.
     */
    public void setAppsFlyerId(String arg_Id)
    {
        m_AppsFlyerId = arg_Id;
        //数据统计
        WarriorStatisticsSDK.getInstance().setAppsFlyerId(m_AppsFlyerId);
        //埋点
        WarriorBI.getInstance().setAppsFlyerId(m_AppsFlyerId);
        //fcm
        WarriorFirebaseMessage.getInstance().setAppsFlyerId(m_AppsFlyerId);
        //broadAnalytics
        WarriorAnalytics.getInstance().setAppsFlyerId(m_AppsFlyerId);
        //gameServer
        WarriorGameServer.getInstance().setAppsFlyerId(m_AppsFlyerId);
        //new bi
        WarriorThinkingBI.getInstance().setAppsflyerId(m_AppsFlyerId);

    }

    /**
     * Collects LTV config keys whose time window and threshold are both met. "time" is scaled by
     * 3600, so 24 becomes 86400 and an arg_time of 3600 passes. The threshold is the current
     * country's entry, else "Other"; e.g. 0.5 with arg_idfa 0.8 adds the key.
     */
    public List<String> getLtvEvent(Long arg_time, Double arg_idfa)
    {
        //获取国家id
        String countryId = WarriorUtil.GetCountryCode();
        Long d_time;
        List<String> ltvEvent = new ArrayList<String>();
        for (Map.Entry<String,Map<String,Object>> it: WarriorBI.getInstance().getLtvConfig().entrySet())
        {

            // The casts require "time" to be stored as a Long and thresholds as Double; any other
            // type throws ClassCastException.
            d_time = (Long)it.getValue().get("time") * 3600;

            if(arg_time <= d_time)
            {
                if(it.getValue().containsKey(countryId))
                {
                    if((Double) it.getValue().get(countryId)  <= arg_idfa)
                        ltvEvent.add(it.getKey());
                }
                else
                {
                    // "Other" is used only when the country has no entry of its own; an entry with
                    // neither is skipped.
                    if(it.getValue().containsKey("Other"))
                    {
                        if((Double) it.getValue().get("Other")  <= arg_idfa)
                            ltvEvent.add(it.getKey());
                    }
                }
            }
            else
            {
                if(m_DebugMode == true) {
                    Log.e(TAG, "时间不满足 -> " + it.getKey());
                }
            }
        }
        return ltvEvent;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        WarriorFacebookLogin.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    public void onResume()
    {
        WarriorGameInfo.getInstance().onResume();
    }

    public void onPause()
    {
        WarriorGameInfo.getInstance().onPause();
    }

    public void onDestroy()
    {
        WarriorGameInfo.getInstance().onDestroy();
    }
}
