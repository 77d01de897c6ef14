/*
 * Enum for download resource kinds; it declares no constants.
 */
package com.kwai.common.internal.download.model;

public enum DownloadResourceType {
}
