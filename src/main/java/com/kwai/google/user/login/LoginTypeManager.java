/*
 * Collects the login-method buttons shown in the login popup from registered providers. Each
 * IAddSubLoginListener supplies a list of BaseLoginType for a given LoginView. getSubLoginTypes
 * rebuilds one shared list from all providers on every call, while registration, removal and
 * clearing are posted through ThreadUtil.executeUI. LoginView calls getSubLoginTypes while
 * building its view and clearSubLoginType when it finishes.
 */
package com.kwai.google.user.login;

import com.kwai.common.utils.ThreadUtil;
import com.kwai.google.user.login.logintype.BaseLoginType;
import com.kwai.google.user.login.logintype.IAddSubLoginListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LoginTypeManager {

    /**
     * One list instance is reused and returned to callers, so its contents change on the next
     * getSubLoginTypes or clearSubLoginType call.
     */
    private List<BaseLoginType> subLoginTypes = new ArrayList<>();

    /**
     * Providers are asked in insertion order, which fixes the order of buttons in the popup.
     */
    private List<IAddSubLoginListener> subLoginListeners = new LinkedList<>();

    public static LoginTypeManager getInstance() {
        return LoginTypeManagerHolder.INSTANCE;
    }

    private LoginTypeManager() {
    }

    /**
     * Runs on the calling thread, unlike the other mutators. Example: providers returning [A] and
     * [B, C] give [A, B, C]. Each provider must return a non-null list, since addAll(null) throws
     * NullPointerException.
     */
    public List<BaseLoginType> getSubLoginTypes(LoginView loginView) {
        subLoginTypes.clear();

        for (IAddSubLoginListener listener : subLoginListeners) {
            List<BaseLoginType> tmp = listener.getSubLoginTypes(loginView);
            subLoginTypes.addAll(tmp);
        }
        return subLoginTypes;
    }

    /**
     * Null and already-registered providers are skipped, so a provider registered twice does not
     * contribute its types twice.
     */
    public void registerAddLoginTypeListener(final IAddSubLoginListener list) {
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                if (list == null) {
                    return;
                }
                if (subLoginListeners.contains(list)) {
                    return;
                }
                subLoginListeners.add(list);
            }
        });
    }

    public void unRegisterAddLoginTypeListener(final IAddSubLoginListener listener) {
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!subLoginListeners.contains(listener)) {
                    return;
                }
                subLoginListeners.remove(listener);
            }
        });
    }

    /**
     * Empties only the shared result list; registered providers stay, so the next getSubLoginTypes
     * call fills it again.
     */
    public void clearSubLoginType() {
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                subLoginTypes.clear();
            }
        });
    }

    private static class LoginTypeManagerHolder {
        private static LoginTypeManager INSTANCE = new LoginTypeManager();
    }
}
