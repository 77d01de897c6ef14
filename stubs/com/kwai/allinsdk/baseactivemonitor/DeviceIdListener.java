// Stand-in for the attribution front (ActiveMonitor): how it asks the host for device ids and the IMEI permission.
package com.kwai.allinsdk.baseactivemonitor;

import android.app.Activity;

public interface DeviceIdListener {
    String getOAID();

    String getImei();

    void requestImei(Activity activity);
}
