// Stand-in for AppsFlyer's mediation network names (the one the game uses).
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork
{
    applovinmax
}
