package com.talviria.thread;

/**
 * One unit of work for HttpThread; action() runs on that thread.
 */
public abstract class Handler
{
    public abstract void action();
}
