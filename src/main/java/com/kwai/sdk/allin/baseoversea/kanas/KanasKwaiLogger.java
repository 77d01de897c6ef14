package com.kwai.sdk.allin.baseoversea.kanas;

import com.kwai.kanas.Kanas;
import com.kwai.middleware.azeroth.logger.IKwaiLogger;

/**
 * The middleware's logger: its error lines go to Kanas as custom stat events (key = tag).
 */
public class KanasKwaiLogger implements IKwaiLogger {

    @Override
    public void e(String tag, String msg, Throwable t) {
        Kanas.get().addCustomStatEvent(tag, t == null ? msg : msg + ": " + t);
    }
}
