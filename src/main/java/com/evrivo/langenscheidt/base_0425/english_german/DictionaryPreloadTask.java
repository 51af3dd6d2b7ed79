/*
 * Runnable, started by the launcher handler on its own thread, that looks up the current
 * dictionary and, if its cache is ready, starts a further WordPreloadTask thread for the given
 * position.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

final class DictionaryPreloadTask
    implements Runnable
{

    final LauncherHandler handler;
    final int position;

    DictionaryPreloadTask(LauncherHandler handler, int position)
    {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void run()
    {
        try
        {
            Dictionary dictionary = handler.launcher.getCurrentDictionary();
            // A position of -1 means nothing to preload; a null or not-ready cache also skips the
            // work.
            if(-1 != position && dictionary.cache != null && dictionary.cache.isReady())
                (new Thread(new WordPreloadTask(dictionary, position))).start();
        }
        catch(Exception exception)
        {
            // Any failure, such as a null dictionary, is printed and swallowed so the thread ends
            // quietly.
            exception.printStackTrace();
        }
    }
}
