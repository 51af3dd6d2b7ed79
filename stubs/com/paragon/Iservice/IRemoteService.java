// Stand-in for the AIDL-generated interface of the remote service's callback registry
// (com.paragon.Iservice.IRemoteService and its Stub), written from its callers. In-process only.
package com.paragon.Iservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteService extends IInterface {
    void registerCallback(IRemoteServiceCallback callback);

    void unregisterCallback(IRemoteServiceCallback callback);

    /**
     * Unlike AIDL's generated Stub, there is no asInterface or onTransact.
     */
    public static abstract class Stub extends Binder implements IRemoteService {
        public static final String DESCRIPTOR = "com.paragon.Iservice.IRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
