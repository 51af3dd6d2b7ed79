package com.evrivo.langenscheidt.base_0425.english_german;

/**
 * Deferred list refresh. Running it does nothing unless it was built with the refresh flag set.
 */
final class DelayedRefreshTask
    implements Runnable
{

    final Launcher launcher;
    final boolean refresh;
    final ViewHolderList list;

    DelayedRefreshTask(Launcher launcher1, boolean flag, ViewHolderList viewholderlist)
    {
        launcher = launcher1;
        refresh = flag;
        list = viewholderlist;
    }

    @Override
    public final void run()
    {
        if(refresh)
            list.refresh();
    }
}
