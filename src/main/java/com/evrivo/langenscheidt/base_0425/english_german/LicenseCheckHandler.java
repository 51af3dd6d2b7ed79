/*
 * Handler given to the activation call in LicenseCheckTask; any message it receives reopens the
 * base through task.openBase(true), whatever the message holds.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.os.Handler;
import android.os.Message;

final class LicenseCheckHandler extends Handler
{

    final LicenseCheckTask task;

    LicenseCheckHandler(LicenseCheckTask licensechecktask)
    {
        super();
        task = licensechecktask;
    }

    @Override
    public final void handleMessage(Message message)
    {
        task.openBase(true);
    }
}
