// Stand-in for the AIDL-generated callback interface of the remote dictionary service
// (com.paragon.Iservice), written from its callers.
package com.paragon.Iservice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Unlike AIDL output, there is no nested Stub class.
 */
public interface IRemoteServiceCallback extends IInterface {
    void onEvent(String event, boolean flag) throws RemoteException;
}
