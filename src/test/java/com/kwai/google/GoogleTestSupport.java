/*
 * Shared setup for the Google channel tests. start binds SdkTestSupport, marks the device online,
 * and inits the SDK only when it has no application context yet, clearing the channel's listener
 * lists first. It then waits until the config allows visitor accounts. Later tests reuse that
 * start and only hand the channel the current Application. activity, page and closePages give a
 * test an activity and a way to reach and close the SDK's pages. listen installs a GameListener
 * whose fields record the game-facing callbacks for tests to poll.
 */
package com.kwai.google;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.kwai.common.KwaiGameSDK;
import com.kwai.common.SdkTestSupport;
import com.kwai.common.internal.config.ConfigTask;
import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.view.FrameViewContainer;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.account.BindResult;
import com.kwai.common.user.account.AccountModel;
import com.kwai.google.user.login.LoginListenerManager;
import com.kwai.google.user.login.LoginTypeManager;
import com.kwgames.packagefactory.stub.LocalSdkServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the SDK once per run against the local SDK server (the start loads the google channel
 * from the plugin config and inits it); each test gets its own activity and the game's user
 * listener.
 */
final class GoogleTestSupport {
    private GoogleTestSupport() {
    }

    static void start() throws Exception {
        SdkTestSupport.bind();
        online(RuntimeEnvironment.getApplication());
        LocalSdkServer.shared();
        // The SDK's start survives between tests, so init runs only when no start has happened
        // yet.
        if (KwaiGameSDK.getApplicationContext() == null) {
            // a fresh start: the channel's init registers its login listener and login types again
            ((List<?>) ReflectionHelpers.getField(LoginListenerManager.getInstance(), "loginListenerList")).clear();
            ((List<?>) ReflectionHelpers.getField(LoginTypeManager.getInstance(), "subLoginListeners")).clear();
            KwaiGameSDK.init((Application) RuntimeEnvironment.getApplication(), null);
        }
        // the channel keeps the Application it was started with; Robolectric makes one per test
        AllinApiProxy.setContext(RuntimeEnvironment.getApplication());
        // Waits for the loaded config to allow visitor account creation, which the guest login
        // tests need.
        SdkTestSupport.await(ConfigTask::isCreateAccountForVisitor);
    }

    static Activity activity() {
        // setup() takes the activity through create, start and resume so it can host the SDK's
        // pages.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkTestSupport.setActivity(activity);
        // The activity's ConnectivityManager gets the same network as the Application's.
        online(activity);
        return activity;
    }

    /** The device is on a network. */
    private static void online(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo made by Robolectric; its type name is set by reflection so
        // getTypeName reads "WIFI".
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
    }

    /** Closes the pages a test left open. */
    static void closePages() {
        FrameViewContainer container = FrameViewContainer.getCurrent();
        // Loops because each finish is expected to remove only the top frame.
        while (container != null && container.getTopFrame() != null) {
            container.getTopFrame().finish();
        }
    }

    /** The view with that id name on the top page (null without one). */
    static View page(String idName) {
        FrameViewContainer container = FrameViewContainer.getCurrent();
        // Returns null rather than throwing, so tests can poll it inside await before the page
        // exists.
        if (container == null || container.getTopFrame() == null || container.getTopFrame().getView() == null) {
            return null;
        }
        // The id is looked up by name through ResourceManager at run time instead of a compiled R
        // constant.
        return container.getTopFrame().getView().findViewById(
                ResourceManager.findIdByName(RuntimeEnvironment.getApplication(), idName));
    }

    static GameListener listen() {
        GameListener listener = new GameListener();
        // Replaces the dispatcher's listener, so each test sees only callbacks after its own
        // listen call.
        KwaiUserDispatcher.getInstance().setListener(listener);
        return listener;
    }

    /**
     * Plain fields written from SDK callbacks and read by the tests through await.
     */
    static class GameListener implements AllInUserListener {
        AccountModel account;
        int errorCode;
        String errorMsg;
        boolean loggedOut;
        /**
         * Bind and unbind callbacks as "bind code resultCode" or "unbind code resultCode" strings,
         * in arrival order.
         */
        final List<String> binds = new ArrayList<>();

        @Override
        public void onSuccess(AccountModel account) {
            this.account = account;
        }

        @Override
        public void onBindResult(int code, BindResult result) {
            binds.add("bind " + code + " " + result.getResultCode());
        }

        @Override
        public void onUnBindResult(int code, BindResult result) {
            binds.add("unbind " + code + " " + result.getResultCode());
        }

        @Override
        public void onLogout() {
            loggedOut = true;
        }

        @Override
        public void onLogoffAccount() {
        }

        @Override
        public void onSwitchAccount(AccountModel account) {
        }

        @Override
        public void onQueryResult(String result) {
        }

        @Override
        public void onError(int code, String msg) {
            errorCode = code;
            errorMsg = msg;
        }

        @Override
        public void onCertificationCompletion(int code, String msg) {
        }
    }
}
