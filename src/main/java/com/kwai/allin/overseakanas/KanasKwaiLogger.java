package com.kwai.allin.overseakanas;

/**
 * The middleware's logger for KanasHelper's start; the same as KanasManager's.
 */
public class KanasKwaiLogger extends com.kwai.sdk.allin.baseoversea.kanas.KanasKwaiLogger {
}
