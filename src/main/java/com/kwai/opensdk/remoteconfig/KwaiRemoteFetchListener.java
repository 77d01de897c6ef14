package com.kwai.opensdk.remoteconfig;

/** Result of a remote-config fetch (ISDKClient). */
public interface KwaiRemoteFetchListener {
}
