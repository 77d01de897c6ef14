package com.talviria.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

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
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    public static class Info
    {
        private final String m_Id;
        private final boolean m_LimitAdTracking;

        public Info(String arg_Id, boolean arg_LimitAdTracking)
        {
            m_Id = arg_Id;
            m_LimitAdTracking = arg_LimitAdTracking;
        }

        public String getId()
        {
            return m_Id;
        }

        public boolean isLimitAdTrackingEnabled()
        {
            return m_LimitAdTracking;
        }
    }

    public static Info getAdvertisingIdInfo(Context arg_Context) throws Exception
    {
        final IBinder[] binder = new IBinder[1];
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
            return new Info(call(binder[0], 1).readString(), call(binder[0], 2).readInt() != 0);
        }
        finally
        {
            arg_Context.unbindService(connection);
        }
    }

    /** Calls the service's method 1 (getId) or 2 (isLimitAdTrackingEnabled, hint true); the reply is read from its answer on. */
    private static Parcel call(IBinder arg_Binder, int arg_Code) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        if(arg_Code == 2)
        {
            data.writeInt(1);
        }
        arg_Binder.transact(arg_Code, data, reply, 0);
        data.recycle();
        reply.readException();
        return reply;
    }
}
