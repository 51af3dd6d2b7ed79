/*
 * Async task that picks how the launcher reaches its dictionary base: a ready new base opens the
 * load screen, a stored serial overdue for activation is renewed first, and otherwise the base
 * opens directly. A progress dialog is posted in onPreExecute, with a 1000 ms delay when
 * delayProgress is set, and dismissProgress both cancels that post and closes the dialog.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.evrivo.guard.Helper;
import com.evrivo.lvl.EvrivoLicenseChecker;

final class LicenseCheckTask extends AsyncTask
{

    ProgressDialog progressDialog;
    private Runnable showProgress;
    /**
     * Set from the first execute argument; openBase sends message 1 to it when the base opens.
     */
    private Handler resultHandler;
    private EvrivoLicenseChecker licenseChecker;
    final Launcher launcher;
    private Handler activationHandler;
    private boolean reopen;
    private boolean delayProgress;

    public LicenseCheckTask(Launcher launcher1, boolean flag, boolean flag1)
    {
        super();
        launcher = launcher1;
        activationHandler = new LicenseCheckHandler(this);
        reopen = false;
        delayProgress = flag;
        reopen = flag1;
    }

    final void openBase(boolean flag)
    {
        if(licenseChecker != null)
            licenseChecker.destroy();
        // When tryOpenBase fails, the load screen is started instead; either way the progress
        // dialog is dismissed.
        if(launcher.tryOpenBase(false, flag))
        {
            Message.obtain(resultHandler, 1).sendToTarget();
        } else
        {
            startLoadBase();
        }
        dismissProgress();
    }

    private void proceed()
    {
        openBase(reopen);
    }

    private void startLoadBase()
    {
        Intent intent = new Intent(launcher.activity, LoadBase.class);
        // Request code 1 tags the load screen's result for the launcher activity.
        launcher.activity.startActivityForResult(intent, 1);
    }

    public final void dismissProgress()
    {
        if(showProgress != null)
            launcher.getHandler().removeCallbacks(showProgress);
        if(progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        resultHandler = ((Handler[])aobj)[0];
        UpdateBase updatebase = new UpdateBase(launcher.context);
        if(updatebase.hasNewBase() && updatebase.isNewBaseReady())
        {
            launcher.state.reset();
            startLoadBase();
            dismissProgress();
        } else
        if(Utils.isNetworkAvailable(launcher.context))
        {
            Context context = launcher.context;
            boolean flag;
            // Due only with a stored serial and a stamp older than the limit; a 100-day-old stamp
            // gives 8640000000 ms, which is over, and a missing stamp reads as 0.
            if(Start.getPreferences(context).getString("sn", null) != null)
            {
                long lastActivation = Start.getPreferences(context).getLong("lastActivation", 0L);
                // activation is checked again after 90 days
                flag = System.currentTimeMillis() - lastActivation > 7776000000L;
            } else
            {
                flag = false;
            }
            if(flag)
            {
                String s = Start.getPreferences(launcher.context).getString("sn", null);
                // The reply reaches activationHandler, which calls openBase(true) whatever reopen
                // holds.
                Helper.activate(launcher.context, s, activationHandler);
            } else
            {
                proceed();
            }
        } else
        {
            proceed();
        }
        return null;
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        ProgressDialog progressdialog = new ProgressDialog(launcher.activity);
        progressdialog.setTitle(null);
        progressdialog.setMessage(launcher.context.getString(2131165220));
        progressdialog.setIndeterminate(true);
        progressdialog.setCancelable(false);
        progressDialog = progressdialog;
        showProgress = new ShowProgressRunnable(this);
        // The delay gives a quick check time to cancel the post before the dialog appears.
        launcher.getHandler().postDelayed(showProgress, delayProgress ? 1000L : 0L);
    }

}
