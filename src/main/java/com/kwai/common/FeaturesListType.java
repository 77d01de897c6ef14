/*
 * Enum of feature list kinds, with FEED_BACK as its only constant.
 */
package com.kwai.common;

public enum FeaturesListType {
    FEED_BACK
}
