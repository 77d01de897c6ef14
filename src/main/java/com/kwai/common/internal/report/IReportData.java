/*
 * Report payload seen by the log backends, identified by its action name.
 */
package com.kwai.common.internal.report;

public interface IReportData {
    String getAction();
}
