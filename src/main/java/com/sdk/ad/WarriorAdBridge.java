/*
 * Connects one rewarded-video ad between the game's Unity side and the third-party ad SDK. InitSDK
 * stores the activity and starts the SDK. Only the SDK's initialization callback creates the
 * rewarded ad, so ShowAd sees a null ad until that callback has run. Every outcome goes back to
 * the same Unity receiver as AdFail, AdSuccess, AdClose, or AdNotReady from ShowAd.
 */
package com.sdk.ad;

import android.app.Activity;

import com.unity3d.player.UnityPlayerActivity;
import com.talviria.thirdPartyAd.WarriorTPAdSdk;
import com.talviria.thirdPartyAd.WarriorTPRewardedAd;

public class WarriorAdBridge {
    private static final String TAG                 =   "WarriorAdBridge";
    /**
     * Nothing in this class sets it to true. It chooses the test ad unit and turns on the
     * debugger.
     */
    private static boolean m_IsTestMode = false;
    /**
     * Kept so the init callback can create the rewarded ad with the same activity later.
     */
    private static Activity m_BindAct;

    //激励视频
    private static WarriorTPRewardedAd m_WarriorRewardedAd;
    private static final String m_RewardedAdId     = "YOUR_REWARDED_AD_UNIT_ID";
    private static final String m_RewardedTestAdId = "YOUR_REWARDED_AD_UNIT_ID";

    public static void InitSDK (Activity act){
        m_BindAct = act;

        WarriorTPAdSdk.getInstance().initSDK(m_BindAct, new WarriorTPAdSdk.InitializaitonListener() {
            @Override
            public void onInitialized() {
                //显示Debugger
                if (m_IsTestMode)
                    WarriorTPAdSdk.getInstance().showDebugger();

                // With m_IsTestMode false, as it starts, the ad is created with m_RewardedAdId.
                String RewardedAdId = m_IsTestMode ? m_RewardedTestAdId : m_RewardedAdId;

                m_WarriorRewardedAd = WarriorTPRewardedAd.getInstance(m_BindAct, RewardedAdId, new WarriorTPRewardedAd.RewardedAdListener() {
                    @Override
                    public void onAdDisplayFailed(String s) {
                        UnityPlayerActivity.CallToUnity("~CMaxAdSDK", "AdFail", "");
                    }

                    // The boolean alone decides the message when the ad is hidden: true sends
                    // AdSuccess and false sends AdClose.
                    @Override
                    public void onAdHidden(boolean b) {
                        if(b){
                            UnityPlayerActivity.CallToUnity("~CMaxAdSDK", "AdSuccess", "");
                        }else{
                            UnityPlayerActivity.CallToUnity("~CMaxAdSDK", "AdClose", "");
                        }
                    }
                });
            }
        });
    }

    public static void ShowAd(String info) {
        // The limit of -1 keeps trailing empty strings. So "abc;" gives ["abc", ""], has length 2,
        // and is passed on to showAd instead of being rejected.
        String[] _params = info.split(";", -1);

        // info is "a;b" and both parts go to showAd, so it needs at least one ';'. A null ad
        // (before init finishes), a missing ';' or a false return reports AdNotReady.
        if (m_WarriorRewardedAd == null || _params.length < 2 || !m_WarriorRewardedAd.showAd(_params[0],_params[1])) {
            UnityPlayerActivity.CallToUnity("~CMaxAdSDK", "AdNotReady", "");
        }
    }
}
