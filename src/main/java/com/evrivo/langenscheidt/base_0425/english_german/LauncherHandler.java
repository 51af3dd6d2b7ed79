/*
 * Main-thread handler that turns launcher messages into navigation: by message code it opens a
 * word, shows a linked word, follows a link, opens a dictionary, or starts a background preload.
 * Word, position, dictId and link come from the message bundle, and the word item for code 1 comes
 * from message.obj.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.os.Handler;
import android.os.Message;

final class LauncherHandler extends Handler
{

    final Launcher launcher;

    LauncherHandler(Launcher launcher)
    {
        super();
        this.launcher = launcher;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Read for every message; a missing key gives null for word and 0 for position.
        String word = message.getData().getString("word");
        int position = message.getData().getInt("position");
        // If no dictionaries are loaded, the request is not served, and an owner activity is
        // closed.
        if(launcher.dictionaries == null)
        {
            if(launcher.ownerActivity != null)
                launcher.ownerActivity.finish();
            return;
        }
        switch(message.what)
        {
        case 1:
        {
            WordItem wordItem = (WordItem)message.obj;
            launcher.openWord(wordItem);
            return;
        }
        case 2:
        {
            Dictionary dictionary = launcher.dictionaries.getDictionary(message.getData().getInt("dictId"));
            // wordId falls back to -1 when the sender leaves it out.
            int wordId = message.getData().getInt("wordId", -1);
            String link = message.getData().getString("link");
            // A dictId with no matching dictionary drops the message silently.
            if(dictionary != null)
            {
                WordItem item = dictionary.createWord(word, wordId, true);
                item.setLabel(link);
                // The context, item and dictionary decide whether the word opens in a new view or
                // replaces the current one.
                if(Utils.needsNewView(launcher.context, item, dictionary))
                    launcher.showInNewView(item);
                else
                    launcher.showInCurrentView(item);
            }
            return;
        }
        case 3:
        {
            Dictionary dictionary = launcher.dictionaries.getDictionary(message.getData().getInt("dictId"));
            if(dictionary != null)
            {
                // Here the bundle's position is the word index and the text is null; the link is
                // attached as the label before openLink.
                WordItem item = dictionary.createWord(null, position, true);
                item.setLabel(message.getData().getString("link"));
                launcher.openLink(item);
            }
            return;
        }
        case 4:
            launcher.openDictionary(message.getData().getInt("dictId"), position, null, null);
            return;
        case 5:
            (new Thread(new DictionaryPreloadTask(this, position))).start();
            return;
        default:
            // Unknown codes go to the base Handler.
            super.handleMessage(message);
            return;
        }
    }
}
