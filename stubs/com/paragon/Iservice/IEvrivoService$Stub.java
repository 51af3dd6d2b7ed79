// Stand-in for the AIDL-generated stub of the remote dictionary service
// (com.paragon.Iservice.IEvrivoService.Stub), written from its callers. In-process only.
package com.paragon.Iservice;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class IEvrivoService$Stub extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.paragon.Iservice.IEvrivoService";

    public IEvrivoService$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract int getDictionaryId();

    public abstract int getWordFrequency(int word, int dictId);

    public abstract String getTranslation(Uri uri, boolean html);

    public abstract void requestTranslation(Uri uri);

    public abstract boolean saveSound(String path, int word, int dictId);

    public abstract int getReverseDictionaryId();

    public abstract int findWordIndex(Uri uri);

    public abstract boolean isRegistered();
}
