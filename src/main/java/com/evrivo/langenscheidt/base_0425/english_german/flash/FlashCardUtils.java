/*
 * Builds content URIs whose path is the word's dictionary id followed by a comma-joined id list,
 * the layout FlashCardContentProvider.query splits.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import android.content.Context;
import android.net.Uri;

import com.evrivo.langenscheidt.base_0425.english_german.WordItem;

/**
 * Builds the URIs under which {@link FlashCardContentProvider} serves cards.
 */
public final class FlashCardUtils {
    public static final String AUTHORITY = "com.evrivo.langenscheidt.base_0425.english_german.flash";

    /** content://AUTHORITY/dictId/id1,id2,... for the word ids of the word's dictionary. */
    public static Uri createUri(Context context, WordItem wordItem, long[] ids) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                list.append(',');
            }
            list.append(ids[i]);
        }
        return new Uri.Builder().scheme("content").authority(AUTHORITY)
                .appendPath(String.valueOf(wordItem.getDictId())).appendEncodedPath(list.toString()).build();
    }
}
