// Stand-in for the AIDL-generated interface of the remote dictionary service
// (com.paragon.Iservice.IEvrivoService and its Stub), written from its callers. In-process only.
package com.paragon.Iservice;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IEvrivoService extends IInterface {
    int getDictionaryId();

    int getWordFrequency(int word, int dictId);

    String getTranslation(Uri uri, boolean html);

    void requestTranslation(Uri uri);

    boolean saveSound(String path, int word, int dictId);

    int getReverseDictionaryId();

    int findWordIndex(Uri uri);

    boolean isRegistered();

    /**
     * Unlike AIDL's generated Stub, there is no asInterface or onTransact here, so binder calls
     * from another process reach no method.
     */
    public static abstract class Stub extends Binder implements IEvrivoService {
        public static final String DESCRIPTOR = "com.paragon.Iservice.IEvrivoService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
