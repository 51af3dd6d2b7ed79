/*
 * Copies every file of stubs/bases, relative to the working directory, into the folder
 * StartThread.getBaseDir gives, replacing existing copies so each run starts from the sample
 * files.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Installs the sample bases of stubs/bases into the app's base folder. */
public final class TestBases
{
    public static void install(Context c)
    {
        File dir = StartThread.getBaseDir(c);
        dir.mkdirs();
        // listFiles returns null if that folder is absent from the working directory, and the loop
        // then throws NullPointerException.
        File[] files = new File("stubs/bases").listFiles();
        try {
            for (File f : files)
                Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // IOException is rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
