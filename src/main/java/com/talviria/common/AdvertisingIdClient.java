/*
 * getAdvertisingIdInfo binds to the service, waits up to ten seconds on a latch for its binder,
 * makes one binder call and wraps the returned string in Info. Once a bind has succeeded, the
 * service is unbound on every path.
 */
package com.talviria.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The device's advertising id, read from Google Play services' advertising-id service: binds to it,
 * asks through its binder (IAdvertisingIdService), unbinds. Blocks, so callers run it off the main
 * thread; throws where the service can't be bound, and callers use "" instead.
 */
public class AdvertisingIdClient
{
    /**
     * Written as the interface token at the start of the request; the service checks that it
     * matches its own interface name.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    public static class Info
    {
        private final String m_Id;

        public Info(String arg_Id)
        {
            m_Id = arg_Id;
        }

        public String getId()
        {
            return m_Id;
        }
    }

    public static Info getAdvertisingIdInfo(Context arg_Context) throws Exception
    {
        // A one-element array, so the anonymous connection, which can only capture final locals,
        // can hand the binder back to this method.
        final IBinder[] binder = new IBinder[1];
        // onServiceConnected releases it; connection callbacks arrive on the main thread, so
        // waiting here on that thread would run out the ten-second timeout.
        final CountDownLatch connected = new CountDownLatch(1);
        ServiceConnection connection = new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName arg_Name, IBinder arg_Service)
            {
                binder[0] = arg_Service;
                connected.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName arg_Name)
            {
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        // false means nothing was bound, so it throws before the try whose finally unbinds.
        if(!arg_Context.bindService(intent, connection, Context.BIND_AUTO_CREATE))
        {
            throw new IOException("Google Play services advertising id is not available");
        }
        try
        {
            if(!connected.await(10, TimeUnit.SECONDS) || binder[0] == null)
            {
                throw new IOException("Google Play services advertising id service did not connect");
            }
            // the service's getId (transaction 1)
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken(DESCRIPTOR);
                binder[0].transact(1, data, reply, 0);
                // Rethrows any exception the service reported before the id string is read.
                reply.readException();
                return new Info(reply.readString());
            }
            finally
            {
                data.recycle();
                reply.recycle();
            }
        }
        finally
        {
            // Runs after every successful bind, including timeouts and failed transactions.
            arg_Context.unbindService(connection);
        }
    }
}
