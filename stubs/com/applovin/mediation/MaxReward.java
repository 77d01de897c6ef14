// Stand-in for an AppLovin reward (the game reads none of its members).
package com.applovin.mediation;

public class MaxReward
{
}
