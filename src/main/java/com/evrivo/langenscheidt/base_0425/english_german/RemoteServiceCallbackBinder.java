/*
 * Lets remote clients add or remove a callback in the service's callbacks list, which
 * ServiceHandler later notifies. Null callbacks are ignored by both calls.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

final class RemoteServiceCallbackBinder extends IRemoteService.Stub {
    final RemoteEvriVoService service;

    RemoteServiceCallbackBinder(RemoteEvriVoService service) {
        this.service = service;
    }

    @Override
    public final void registerCallback(IRemoteServiceCallback callback) {
        if(callback != null)
            service.callbacks.register(callback);
    }

    @Override
    public final void unregisterCallback(IRemoteServiceCallback callback) {
        if(callback != null)
            service.callbacks.unregister(callback);
    }
}
