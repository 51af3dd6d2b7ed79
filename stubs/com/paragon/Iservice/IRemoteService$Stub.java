// Stand-in for the AIDL-generated stub of the remote service's callback registry
// (com.paragon.Iservice.IRemoteService.Stub), written from its callers. In-process only.
package com.paragon.Iservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class IRemoteService$Stub extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.paragon.Iservice.IRemoteService";

    public IRemoteService$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void registerCallback(IRemoteServiceCallback callback);

    public abstract void unregisterCallback(IRemoteServiceCallback callback);
}
