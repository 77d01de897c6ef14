package com.kwai.common.internal.event;

/** Base of event handlers; register() subscribes this handler to the events it implements. */
public class KwaiEventHandler {
    public void register() {
        KwaiEventCenter.getInstance().register(this);
    }
}
