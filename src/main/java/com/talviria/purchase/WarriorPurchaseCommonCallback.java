/*
 * Generic purchase outcome: string results, a numeric error with message, or a thrown error's
 * text.
 */
package com.talviria.purchase;

public interface WarriorPurchaseCommonCallback
{
    void onSuccess(String... args);
    void onFailed(int errCode, String errMsg);
    void onThrow(String error);
}
