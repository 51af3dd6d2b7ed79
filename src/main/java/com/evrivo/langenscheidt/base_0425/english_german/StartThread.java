package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;

import com.evrivo.engine.sldDictionary;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldTranslatorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Opens every base file (*.base) in the base folder with the given translator listeners. A base
 * that can't be opened is left out; with none open, getBundle() is null.
 */
public class StartThread
{
    private final Context context;
    private final sldTranslatorListener[] listeners;
    private Bundle bundle;

    public StartThread(Context context, sldTranslatorListener[] listeners)
    {
        this.context = context;
        this.listeners = listeners;
    }

    /** Where the app keeps its bases. */
    public static File getBaseDir(Context context)
    {
        return new File(context.getFilesDir(), "base");
    }

    public final void load()
    {
        List<Dictionary> list = new ArrayList<Dictionary>();
        File[] files = getBaseDir(context).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (!file.getName().endsWith(".base"))
                    continue;
                try {
                    sldDictionary engine = new sldDictionary(file);
                    engine.setListeners(listeners);
                    list.add(new Dictionary(engine));
                } catch (sldExceptionResource e) {
                    e.printStackTrace();
                } catch (sldExceptionInternal e) {
                    e.printStackTrace();
                }
            }
        }
        Collections.sort(list, new Comparator<Dictionary>() {
            @Override
            public int compare(Dictionary a, Dictionary b)
            {
                return a.id - b.id;
            }
        });
        bundle = list.isEmpty() ? null : new Bundle(list);
    }

    public final void runStartup()
    {
        load();
    }

    public final Bundle getBundle()
    {
        return bundle;
    }
}
