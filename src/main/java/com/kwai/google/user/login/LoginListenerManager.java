/*
 * Keeps one process-wide set of login listeners and fans login results out to them. Registration,
 * removal and each success or failure broadcast are wrapped in a Runnable and handed to
 * ThreadUtil.executeUI, so changes to the list and callbacks go through the same executor.
 * LoginView uses onLoginFail when the user closes the login popup.
 */
package com.kwai.google.user.login;

import com.kwai.common.login.GameToken;
import com.kwai.common.login.ILoginListener;
import com.kwai.common.utils.ThreadUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginListenerManager {

    private static final String TAG = "LoginListenerManager";

    /**
     * CopyOnWriteArrayList lets a listener unregister itself inside onSuccess or onFail without
     * the for-each loop throwing ConcurrentModificationException; the loop keeps walking the
     * snapshot it started with.
     */
    private List<ILoginListener> loginListenerList = new CopyOnWriteArrayList<>();

    /**
     * Holder-class idiom: INSTANCE is created when LoginListenerManagerHolder is first loaded,
     * that is, on the first getInstance call.
     */
    public static LoginListenerManager getInstance() {
        return LoginListenerManagerHolder.INSTANCE;
    }

    private LoginListenerManager() {
    }

    /**
     * Null listeners are ignored, and a listener already present (by equals) is not added twice,
     * so each receives one callback per event.
     */
    public void registerLoginListener(final ILoginListener loginListener) {
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                if (loginListener == null) {
                    return;
                }
                if (loginListenerList.contains(loginListener)) {
                    return;
                }
                loginListenerList.add(loginListener);
            }
        });
    }

    public void unRegisterLoginListener(final ILoginListener loginListener) {
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                if (loginListener == null) {
                    return;
                }
                loginListenerList.remove(loginListener);
            }
        });
    }

    /**
     * Every listener registered when the Runnable runs gets the same GameToken, in registration
     * order.
     */
    public void onLoginSuccess(final GameToken gameToken) {
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                for (ILoginListener listener : loginListenerList) {
                    listener.onSuccess(gameToken);
                }
            }
        });
    }

    /**
     * code and msg go to each listener unchanged; for example, the close button in LoginView sends
     * 1002 with "login cancel by user".
     */
    public void onLoginFail(final int code, final String msg) {
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                for (ILoginListener listener : loginListenerList) {
                    listener.onFail(code, msg);
                }
            }
        });
    }

    private static class LoginListenerManagerHolder {
        private static LoginListenerManager INSTANCE = new LoginListenerManager();
    }
}
