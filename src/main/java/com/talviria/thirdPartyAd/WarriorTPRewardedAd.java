/*
 * Wraps one MAX rewarded ad unit with the same load, retry and show cycle as the interstitial
 * wrapper, and adds reward tracking. onUserRewarded sets m_IsReward, and onAdHidden branches on
 * that flag before telling the caller whether a reward was earned. The revenue callback stores
 * impression data and sends its eCPM to BI, AppsFlyer and Firebase for every impression. A
 * rewarded close also updates ThinkingAnalytics user properties, checks LTV milestones against
 * cumulative revenue, and adds to a Firebase revenue total that is flushed once it passes a
 * threshold. Lifecycle steps go to ad_view with a state code and the scene id.
 */
package com.talviria.thirdPartyAd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.talviria.bi.WarriorBI;
import com.talviria.common.WarriorEventType;
import com.talviria.common.WarriorGameInfo;
import com.talviria.common.WarriorUtil;
import com.talviria.core.WarriorGame;
import com.talviria.firebaseAnalytics.WarriorFirebaseAnalytics;
import com.talviria.warriorAnalytics.WarriorAnalytics;
import com.talviria.warriorAnalytics.WarriorThinkingAnalytics;

import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WarriorTPRewardedAd implements MaxRewardedAdListener
{
    private static final String TAG = "WarriorTPRewardedAd";

    private static final int RETRY_LOAD_MAX_COUNT = 5;
    private Activity m_BindAct = null;

    //maxAd 数据
    private MaxRewardedAd m_RewardedAd = null;
    private RewardedAdListener m_RewardedAdListener = null;
    /**
     * Set only by onUserRewarded. It is cleared at the start of each showAd and after each close,
     * so a reward never carries over to the next ad.
     */
    private boolean m_IsReward = false;
    private boolean m_IsLoadingAd = false;
    private int m_RetryLoadCount = 0;
    private String m_CurrentAdPos = "0";
    /**
     * Scene id of the last ad that actually played, reported alongside m_CurrentAdPos.
     */
    private String m_CurrentAdSceneId = "0";
    /**
     * Latest impression data from the revenue callback; the rewarded branch of onAdHidden,
     * eventLtv and event2FirebaseTotal all read their eCPM from it.
     */
    private Map<String, Object> m_ImpressionData = null;

    public interface RewardedAdListener
    {
        void onAdDisplayFailed(String errorMsg);
        void onAdHidden(boolean isReward);
    }

    public static WarriorTPRewardedAd getInstance(Activity activity,String maxID,RewardedAdListener listener)
    {
        WarriorTPRewardedAd warriorTPRewardedAd = new WarriorTPRewardedAd();
        warriorTPRewardedAd.m_BindAct = activity;
        warriorTPRewardedAd.m_RewardedAd = MaxRewardedAd.getInstance(maxID,activity);
        warriorTPRewardedAd.m_RewardedAdListener = listener;
        warriorTPRewardedAd.m_RewardedAd.setListener(warriorTPRewardedAd);
        // On each paid impression, builds impression data and logs it to BI, then reports the eCPM
        // to AppsFlyer and Firebase; both of those parse the eCPM string as a double.
        warriorTPRewardedAd.m_RewardedAd.setRevenueListener(new MaxAdRevenueListener()
        {
            public void onAdRevenuePaid(final MaxAd maxAd)
            {
                // Ad revenue paid. Use this callback to track user revenue.
                double maxAdRevenue = maxAd.getRevenue(); // In USD
                String countryCode = AppLovinSdk.getInstance( activity ).getConfiguration().getCountryCode(); // "US" for the United States, etc - Note: Do not confuse this with currency code which is "USD"!

                warriorTPRewardedAd.m_ImpressionData = WarriorBI.getInstance().packageMaxAdImpressionData(countryCode,maxAdRevenue,maxAd.getNetworkName(),maxAd.getFormat().getLabel());
                WarriorBI.getInstance().event(WarriorEventType.AdView, warriorTPRewardedAd.m_ImpressionData);

                String ecpm = WarriorBI.getInstance().getEcpm(warriorTPRewardedAd.m_ImpressionData);
                warriorTPRewardedAd.event2Appsflyer(ecpm,countryCode,maxAd.getAdUnitId(),maxAd.getNetworkName());

                warriorTPRewardedAd.event2Firebase(ecpm);
            }
        });

        warriorTPRewardedAd.loadAd();
        return warriorTPRewardedAd;
    }

    public boolean showAd(String adPos,String sceneId)
    {
        // The flag is cleared before anything else, so a reward left over from an earlier ad
        // cannot affect this one.
        m_IsReward = false;

        // State 1 is logged for every request; state 4 follows when no ad is ready.
        event2WarriorAnalytics(adPos,sceneId,1,0.0);

        if(m_RewardedAd.isReady())
        {
            // Position and scene are stored only when the ad will play, so the display and close
            // callbacks report this request.
            m_CurrentAdPos = adPos;
            m_CurrentAdSceneId = sceneId;
            m_RewardedAd.showAd();
            return true;
        }
        event2WarriorAnalytics(adPos,sceneId,4,0.0);

        loadAd();
        return false;
    }

    private void loadAd()
    {
        // While a load is pending this returns at once, so repeated requests on an unready ad
        // produce a single load.
        if(m_IsLoadingAd)
        {
            return;
        }

        m_IsLoadingAd = true;

        m_RewardedAd.loadAd();
    }

    private void event2WarriorAnalytics(String adPos,String sceneId,int state,double revenue)
    {
        Map<String, Object> properties = new HashMap<>();
        properties.put("ad_pos", adPos);
        properties.put("state", state);
        // Revenue is a double here, where the interstitial wrapper sends a string.
        properties.put("revenue", revenue);
        properties.put("sceneId", sceneId);

        WarriorAnalytics.getInstance().event("ad_view", properties);
    }

    private void event2TAUserProperty()
    {
        try{
            JSONObject userPropertyObj_total = new JSONObject();
            // Passes total_ad_time with 1 under mode "add" and first_ad_time with the current time
            // formatted for GMT+8 under mode "setOnce"; a JSONException is only logged.
            userPropertyObj_total.put("total_ad_time", 1);
            WarriorThinkingAnalytics.getInstance().setUserProperties("add", userPropertyObj_total);

            JSONObject userPropertyObj_first_ad = new JSONObject();
            userPropertyObj_first_ad.put("first_ad_time", WarriorUtil.GetDateFormat(System.currentTimeMillis(),"GMT+8:00"));
            WarriorThinkingAnalytics.getInstance().setUserProperties("setOnce", userPropertyObj_first_ad);
        }catch (JSONException e){
            Log.e(TAG,e.getMessage());
        }
    }

    private void event2Appsflyer(String ecpm,String countryCode,String adUnitId,String networkName)
    {
        // af_rv_ad_view is sent only when that game config value is exactly "1"; the ad revenue
        // call further down runs either way.
        if(WarriorGame.getInstance().getGameConfig("warrior_af_rv_ad_view").equals("1"))
        {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put(com.appsflyer.AFInAppEventParameterName.REVENUE, ecpm);
            eventValues.put(com.appsflyer.AFInAppEventParameterName.CURRENCY, "USD");
            AppsFlyerLib.getInstance().logEvent(m_BindAct,"af_rv_ad_view", eventValues);
        }

        Map<String, String> additionalParameters = new HashMap<String, String>();
        additionalParameters.put("country", countryCode);
        additionalParameters.put("ad_unit", adUnitId);
        additionalParameters.put("ad_type", AppsFlyerAdNetworkEventType.REWARDED.toString());
        // Placement and eCPM payload are fixed literals, the same for every impression.
        additionalParameters.put("placement", "place");
        additionalParameters.put("ecpm_payload", "encrypt");

        // The ecpm string must parse as a number, since Double.parseDouble throws
        // NumberFormatException otherwise; the currency is US dollars, taken from Locale.US.
        AppsFlyerAdRevenue.logAdRevenue(networkName, MediationNetwork.applovinmax, Currency.getInstance(Locale.US), Double.parseDouble(ecpm), additionalParameters);
    }

    private void event2Firebase(String revenue)
    {
        Bundle bundle = new Bundle();
        // The value is parsed to a double, so revenue has the same parsing precondition as in
        // event2Appsflyer.
        bundle.putDouble( "value",Double.parseDouble(revenue));				// Ad revenue
        bundle.putString( "currency", "USD" );    // All Applovin revenue is sent in USD
        WarriorFirebaseAnalytics.getInstance().event("Ad_Impression_Revenue",bundle);
    }

    private void event2FirebaseTotal()
    {
        Double ecpm = WarriorBI.getInstance().getEcpmToDouble(m_ImpressionData);
        // Adds this impression's eCPM to a stored running total and reports only once the total
        // reaches the threshold, then clears it. For example, values of 0.004 three times give
        // totals of 0.004, 0.008 and 0.012; only the third sends Total_Ads_Revenue with 0.012 and
        // resets the total.
        WarriorGameInfo.getInstance().addFirebaseTotalRevenue(ecpm);
        double total_revenue = WarriorGameInfo.getInstance().getAdTotalFirebaseEventRevenue();
        // The threshold is the float literal 0.01f widened to double, which is a value very
        // slightly below 0.01.
        if(total_revenue >= 0.01f)
        {
            Bundle bundle = new Bundle();
            bundle.putDouble( "value",total_revenue);				// Ad revenue
            bundle.putString( "currency", "USD" );    // All Applovin revenue is sent in USD
            WarriorFirebaseAnalytics.getInstance().event("Total_Ads_Revenue",bundle);
            // The total is cleared only after a send, so amounts below the threshold keep building
            // up across rewarded closes.
            WarriorGameInfo.getInstance().clearFirebaseTotalRevenue();

            if (WarriorGame.getInstance().getDebugMode())
            {
                Log.e(TAG, "Total_Ads_Revenue 事件:"+bundle.toString() );
            }
        }
    }

    private void eventLtv()
    {
        Double ecpm = WarriorBI.getInstance().getEcpmToDouble(m_ImpressionData);
        // The eCPM is added first, so the milestone check below sees revenue that includes this
        // ad.
        WarriorGameInfo.getInstance().addAdTotalRevenue(ecpm);
        double current_revenue = WarriorGameInfo.getInstance().getAdTotalRevenue();

        // The value named day holds elapsed seconds: the current milliseconds divided by 1000,
        // minus the role creation timestamp.
        long day = System.currentTimeMillis()/1000 - WarriorGameInfo.getInstance().getCreateRoleTimeStamp();//距创建角色的秒数
        List<String> ltvEvent = WarriorGame.getInstance().getLtvEvent(day,current_revenue);

        // The record is a comma-separated list of milestone names already sent; it is split once,
        // before the loop.
        String[] ltvEventRecord = WarriorGameInfo.getInstance().getLtvEventRecord().split(",");
        // Any name returned by getLtvEvent that is not already in the record is logged to
        // AppsFlyer and Firebase with the cumulative revenue, then passed to insertLtvEvent. For
        // example, with returned names A and B and a record of "A", only B is sent and inserted.
        for(int i = 0;i<ltvEvent.size();++i)
        {
            boolean findResult = false;
            for(int j = 0;j<ltvEventRecord.length;++j)
            {
                if(ltvEvent.get(i).equals(ltvEventRecord[j]))
                {
                    findResult = true;
                    break;
                }
            }

            if(!findResult)
            {
                Map<String, Object> eventValues = new HashMap<String, Object>();
                eventValues.put(com.appsflyer.AFInAppEventParameterName.REVENUE, current_revenue);
                eventValues.put(com.appsflyer.AFInAppEventParameterName.CURRENCY, "USD");
                AppsFlyerLib.getInstance().logEvent(m_BindAct,ltvEvent.get(i), eventValues);
                WarriorGameInfo.getInstance().insertLtvEvent(ltvEvent.get(i));

                Bundle bundle = new Bundle();
                bundle.putDouble( "value", current_revenue);				// Ad revenue
                bundle.putString( "currency", "USD" );    // All Applovin revenue is sent in USD
                WarriorFirebaseAnalytics.getInstance().event(ltvEvent.get(i),bundle);
            }
        }
    }

    /**************************************** MaxRewardedAdListener  ***********************************************/
    // MAX Ad Listener
    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        m_IsLoadingAd = false;
        m_RetryLoadCount = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        Log.e(TAG,"广告加载失败："+error.getMessage());
        event2WarriorAnalytics("0","0",5,0.0);

        // The flag must be cleared before the retry below; otherwise loadAd would return early and
        // the retry would be lost.
        m_IsLoadingAd = false;

        // The first five consecutive failures each retry and raise the count from 0 to 5. The
        // sixth resets the count to 0 and logs state 6, and no reload happens until a later show,
        // close or display failure.
        if(m_RetryLoadCount < RETRY_LOAD_MAX_COUNT)
        {
            ++m_RetryLoadCount;
            loadAd();
        }
        else
        {
            m_RetryLoadCount = 0;
            event2WarriorAnalytics("0","0",6,0.0);
        }
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        Log.e(TAG,"广告展示失败："+error.getMessage());
        // The caller is notified before the failure is logged and a new load starts.
        m_RewardedAdListener.onAdDisplayFailed(error.getMessage());

        event2WarriorAnalytics("0","0",7,0.0);
        loadAd();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad)
    {
        event2WarriorAnalytics(m_CurrentAdPos,m_CurrentAdSceneId,2,0.0);
    }

    @Override
    public void onAdClicked(final MaxAd ad) { }

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        // This branch runs only if onUserRewarded fired before this close. Its event carries the
        // stored eCPM parsed as a double. It then updates user properties, LTV milestones and the
        // Firebase total, in that order.
        if(m_IsReward)
        {
            String ecpm = WarriorBI.getInstance().getEcpm(m_ImpressionData);
            event2WarriorAnalytics(m_CurrentAdPos,m_CurrentAdSceneId,3,Double.parseDouble(ecpm));

            event2TAUserProperty();

            eventLtv();
            event2FirebaseTotal();
        }
        else
        {
            // A close without a reward logs state 8, with "0" for both position and scene.
            event2WarriorAnalytics("0","0",8,0.0);//关闭
        }

        // The caller receives the flag before it is cleared; clearing here, and again in showAd,
        // ties each reward to a single ad.
        m_RewardedAdListener.onAdHidden(m_IsReward);
        m_IsReward = false;

        // Reloading after every close, rewarded or not, prepares the next ad in advance.
        loadAd();
    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward)
    {
        // This only records the reward; all reward reporting waits until onAdHidden.
        m_IsReward = true;
    }

    //视频事件监听
    @Override
    public void onRewardedVideoStarted(final MaxAd ad){ }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad){ }
}
