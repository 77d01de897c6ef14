package com.kwai.opensdk.allin.client.listener;

/** Cloud-run device information for init (ISDKClient). */
public interface AllInCloudRunModeListener {
}
