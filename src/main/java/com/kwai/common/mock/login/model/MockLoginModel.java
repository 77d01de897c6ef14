/*
 * Keeps the current mock login reply in one process-wide instance. Callers replace it with
 * setCurrentGameLogin and read it back; the bean is neither copied nor checked.
 */
package com.kwai.common.mock.login.model;

import com.kwai.common.mock.login.bean.GameLoginBean;

/** The current mock login (null before login and after logout). */
public class MockLoginModel {
    private static final MockLoginModel INSTANCE = new MockLoginModel();
    private GameLoginBean mCurrent;

    public static MockLoginModel getInstance() {
        return INSTANCE;
    }

    public GameLoginBean getCurrentGameLogin() {
        return mCurrent;
    }

    public void setCurrentGameLogin(GameLoginBean bean) {
        mCurrent = bean;
    }
}
