package com.talviria.warriorAnalytics;

import org.json.JSONObject;

/**
 * Supplies the common properties added to every tracked event.
 */
public interface WarriorThinkingSetSuperPropertiesListener
{
    JSONObject getGameInfo();
}
