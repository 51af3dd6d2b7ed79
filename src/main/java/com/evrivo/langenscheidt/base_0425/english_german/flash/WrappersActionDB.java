/*
 * Holds the column names of the card, tag-fact link, tag and last-test tables, plus one shared
 * instance with a context and ContentResolver. init must be called to create that instance and set
 * up CardsDB. getDbName works on its own from any context.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class WrappersActionDB {
    public static final String[] CARD_COLUMNS = {"_id", "expression", "expression_uri", "expression_sound_uri", "definition", "definition_uri", "definition_sound_uri", "created", "factId", "ease", "type", "due", "due_cram", "answerAgain", "answerBad", "answerGood", "answerEasy", "lastAnswer", "dueAnswer"};
    public static final String[] TAG_FACT_COLUMNS = {"_id", "tag_id", "fact_id"};
    public static final String[] TAG_COLUMNS = {"_id", "name"};
    public static final String[] LAST_TEST_COLUMNS = {"_id", "lastTest"};
    private static WrappersActionDB instance = null;
    /**
     * Holds the same names as CARD_COLUMNS in a HashSet.
     */
    private static HashSet cardColumnSet = new HashSet(Arrays.asList(CARD_COLUMNS));
    private Context context;
    private ContentResolver resolver;

    private WrappersActionDB(Context context) {
        this.context = context;
        this.resolver = new ContextWrapper(context).getContentResolver();
    }

    /**
     * Synchronized so concurrent first calls create one instance; later calls keep the first
     * context but still run CardsDB.init each time.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new WrappersActionDB(context);
        }
        CardsDB.init(context);
    }

    public static String getDbName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(FlashCardManager.ACTION_RUN);
        // Only the first activity the PackageManager returns for ACTION_RUN counts: for package p
        // the result is "p.FlashCardsDB", and with no matching activity it is null.
        List list = packageManager.queryIntentActivities(intent, 0);
        if (list.size() > 0) {
            return ((ResolveInfo) list.get(0)).activityInfo.packageName + ".FlashCardsDB";
        }
        return null;
    }
}
