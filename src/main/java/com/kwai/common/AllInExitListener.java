/*
 * Callback interface that receives an exit event carrying an integer type code.
 */
package com.kwai.common;

public interface AllInExitListener {
    void onExit(int type);
}
