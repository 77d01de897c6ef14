// Stand-in for Google Play services' advertising-id service: a bound service answering the
// IAdvertisingIdService binder calls with a per-install id (kept in its preferences) for getId (1) and
// "off" for isLimitAdTrackingEnabled (2). Nothing declares it; the tests bind it for the service's intent.
package com.google.android.gms.ads.identifier.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

public class AdvertisingIdService extends Service
{
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    @Override
    public IBinder onBind(Intent intent)
    {
        return new Binder()
        {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
            {
                if (code != 1 && code != 2)
                {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                if (code == 1)
                {
                    reply.writeString(id());
                }
                else
                {
                    reply.writeInt(0);
                }
                return true;
            }
        };
    }

    private synchronized String id()
    {
        SharedPreferences sp = getSharedPreferences("advertising_id_stand_in", MODE_PRIVATE);
        if (!sp.contains("id"))
        {
            sp.edit().putString("id", UUID.randomUUID().toString()).commit();
        }
        return sp.getString("id", null);
    }
}
