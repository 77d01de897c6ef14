/*
 * Categories a LogData can carry; LogData defaults to CUSTOM.
 */
package com.kwai.common.internal.log.model;

public enum LogType {
    Element, TASK, PAGE, LAUNCH, CUSTOM
}
