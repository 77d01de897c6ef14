/*
 * Callback contract that passes one role-info string to its implementer.
 */
package com.kwai.common.internal.event.event;

public interface GameCreateRoleEvent {
    void roleInfo(String roleInfo);
}
