/*
 * Runnable that renders one word while holding the launcher's translation lock: it binds the
 * progress listener and the word to the builders, then takes one of three paths by word kind. Base
 * forms are rendered as a page by the first builder, info entries fetch their info text from a
 * brand engine, and other words are translated by index. Resource, internal and null-pointer
 * exceptions are printed, and then progress.onStart is called.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.engine.IBrandDictionary;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.BaseBuilder;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.HtmlBuilder;

final class TranslationTask
    implements Runnable
{

    final Launcher launcher;
    WordItem word;
    ITranslationProgress progress;

    public TranslationTask(Launcher launcher, WordItem word, ITranslationProgress progress)
    {
        this.launcher = launcher;
        this.word = word;
        this.progress = progress;
    }

    @Override
    public final void run()
    {
        // The lock keeps one task from rebinding the shared builders while another render is
        // running.
        synchronized(launcher.translationLock)
        {
            for(int i = 0; i < launcher.builders.length - 1; i++)
            {
                if(launcher.builders[i] instanceof BaseBuilder)
                    ((BaseBuilder)launcher.builders[i]).bindProgress(progress);
                if(launcher.builders[i] instanceof HtmlBuilder)
                    ((HtmlBuilder)launcher.builders[i]).setWordItem(word);
            }
            try
            {
                // isBaseForm is tested before isInfo, so a word that is both takes the page path.
                if(word.isBaseForm())
                {
                    ((HtmlBuilder)launcher.builders[0]).renderWordPage(word);
                } else
                if(word.isInfo())
                {
                    Dictionary dictionary = launcher.getDictionary(word);
                    int index = word.getIndex();
                    // An engine that is not an IBrandDictionary leaves info words with no call
                    // made.
                    if(dictionary.engine instanceof IBrandDictionary)
                        ((IBrandDictionary)dictionary.engine).getInfoText(index);
                } else
                {
                    // The dictionary lookup happens inside the try, so a null dictionary lands in
                    // the NullPointerException branch.
                    launcher.getDictionary(word).translate(word.getIndex());
                }
            }
            catch(sldExceptionResource sldexceptionresource)
            {
                sldexceptionresource.printStackTrace();
                progress.onStart();
            }
            catch(sldExceptionInternal sldexceptioninternal)
            {
                sldexceptioninternal.printStackTrace();
                progress.onStart();
            }
            catch(NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
                progress.onStart();
            }
        }
    }
}
