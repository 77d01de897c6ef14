// Stand-in for the maker's middleware (Azeroth): the device facts its camera part asks for.
package com.kwai.middleware.azeroth.configs;

public interface InitCameraSdkParams {
    long getMemoryTotalSize();

    long getMemoryAvailableSize();

    long getRomTotalSize();

    long getRomAvailableSize();

    int getScreenWidth();

    int getScreenHeight();

    int getCpuCoreCount();

    String getBoardPlatform();

    String getSocName();

    int getCpuMaxFrequency();

    Boolean isHardwareEncodeTestResult();

    Integer getHardwareEncodeTestSuccessResolution();

    Boolean isHardwareEncodeCrashHappened();

    Long getHardwareEncodeTestSuccessAverageCostTime();
}
