/*
 * Runnable that refreshes a view-holder list when run, but only if it was built with the refresh
 * flag true.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

final class DelayedRefreshTask
    implements Runnable
{

    final Launcher launcher;
    final boolean refresh;
    final ViewHolderList list;

    DelayedRefreshTask(Launcher launcher, boolean flag, ViewHolderList list)
    {
        this.launcher = launcher;
        // Fixed at construction; a task built with false does nothing when run.
        refresh = flag;
        this.list = list;
    }

    @Override
    public final void run()
    {
        if(refresh)
            list.refresh();
    }
}
