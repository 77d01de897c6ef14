/*
 * Callback contract that passes the new role level, an int, to its implementer.
 */
package com.kwai.common.internal.event.event;

public interface GameRoleUpdateLevel {
    void roleLevelUpdate(int level);
}
