package com.talviria.common;

/**
 * Event kinds sent to WarriorBI.
 */
public enum WarriorEventType
{
    Purchase,
    AdView
}
