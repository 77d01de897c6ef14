package com.kwai.sdk.allin.baseoversea.kanas;

/**
 * The Kanas event a KanasLogData becomes.
 */
public enum KanasLogType {
    Element, TASK, PAGE, LAUNCH, CUSTOM
}
