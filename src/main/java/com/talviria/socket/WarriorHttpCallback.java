/*
 * HTTP outcome: the body on success, status and body on failure, or an exception message.
 */
package com.talviria.socket;

public interface WarriorHttpCallback
{
    void onSuccess(String result);
    void onFailed(int status, String message);
    void onThrow(String error);
}
