/*
 * Abstract base that push providers extend, covering app-start setup, listener registration, topic
 * subscription and app badges. The static mPush holds the active instance; PushImpl forwards to it
 * and checks it for null before each use.
 */
package com.kwai.common.push;

import android.app.Application;
import android.content.Context;

import com.kwai.common.plugins.IPlugin;
import com.kwai.common.task.AllInTaskListener;

/** Base of push implementations; mPush is the one in use. */
public abstract class Push implements IPlugin {
    public static Push mPush;

    public abstract void initOnAppCreate(Application application);

    public abstract void registerPushListenerImpl(AllInPushListener listener);

    public abstract void unRegisterPushCallListenerImpl();

    public abstract void subscribeTopicImpl(Context context, String topic);

    public abstract void unsubscribeTopicImpl(Context context, String topic);

    protected abstract boolean changeBadgeImpl(int badge, AllInTaskListener listener);

    protected abstract boolean isSupportBadgeImpl();
}
