/*
 * Delayed runnable from LicenseCheckTask that shows its progress dialog unless the launcher
 * activity is already finishing.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

final class ShowProgressRunnable
    implements Runnable
{

    final LicenseCheckTask task;

    ShowProgressRunnable(LicenseCheckTask licensechecktask)
    {
        task = licensechecktask;
    }

    @Override
    public final void run()
    {
        if(!task.launcher.activity.isFinishing())
            task.progressDialog.show();
    }
}
