package com.talviria.thread;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One background worker that runs queued handlers in the order they were added. A handler that
 * throws is logged and the worker goes on with the next one.
 */
public class HttpThread extends Thread
{
    private static final String TAG = "HttpThread";
    private static HttpThread m_Inst;

    private final BlockingQueue<Handler> m_Handlers = new LinkedBlockingQueue<Handler>();

    public static synchronized HttpThread getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new HttpThread();
            m_Inst.setDaemon(true);
            m_Inst.start();
        }
        return m_Inst;
    }

    private HttpThread()
    {
        super(TAG);
    }

    public void addHandler(Handler arg_Handler)
    {
        m_Handlers.add(arg_Handler);
    }

    @Override
    public void run()
    {
        while(true)
        {
            Handler handler;
            try
            {
                handler = m_Handlers.take();
            }
            catch (InterruptedException e)
            {
                return;
            }

            try
            {
                handler.action();
            }
            catch (Throwable e)
            {
                Log.e(TAG, "handler failed: " + e);
            }
        }
    }
}
