package com.kwai.allin.overseakanas;

import com.kwai.kanas.interfaces.KanasAgent;
import com.kwai.sdk.allin.baseoversea.kanas.KanasManager;

/**
 * The agent (A/B config, location) the oversea Kanas start passes on: KanasManager's.
 */
public class ConfigKanas {

    public static KanasAgent getAgent() {
        return KanasManager.getInstance().getDefaultAgent();
    }
}
