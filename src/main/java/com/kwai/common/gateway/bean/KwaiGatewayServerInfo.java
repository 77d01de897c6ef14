package com.kwai.common.gateway.bean;

/** One game server of the server list. */
public class KwaiGatewayServerInfo {
    private long serverId;
    private String serverName;
    private String host;
    private int port;
    private int status;
}
