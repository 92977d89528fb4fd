/*
 * Caches device information behind a soft reference, which the garbage collector may clear under
 * memory pressure, and rebuilds it from DeviceUtils when the next request finds it cleared.
 * Instances come only from the static factory, which fills the cache once up front.
 */
package com.talnotor.mvp;

import android.app.Application;

import com.talnotor.mvp.entity.common.DeviceInfo;
import com.talnotor.mvp.utils.DeviceUtils;

import java.lang.ref.SoftReference;

public final class LocalPersistent {
    private SoftReference<DeviceInfo> deviceRef;
    private MVPApplication application;

    public static LocalPersistent newLocalPersistent(Application application) {
       return new LocalPersistent(application).init();
    }

    private LocalPersistent(Application application) {
        // The cast throws ClassCastException unless the application context is an MVPApplication.
        this.application = (MVPApplication) application.getApplicationContext();
    }

    private LocalPersistent init() {
        deviceRef = new SoftReference<>(DeviceUtils.getDeviceInfo(application));
        return this;
    }

    public DeviceInfo getDeviceInfo() {
        DeviceInfo device;
        device = deviceRef.get();
        // A null value means the soft reference was cleared. The info is rebuilt and wrapped in a
        // fresh reference so later calls hit the cache again.
        if (device == null) {
            device = DeviceUtils.getDeviceInfo(application);
            deviceRef = new SoftReference<>(device);
        }
        return device;
    }

}
