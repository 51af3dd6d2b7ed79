/*
 * Lets the user pick an installed app that handles ACTION_RUN and starts it with the word's card
 * fields as extras. addCard lists the matching apps in a dialog, or offers a link to get one when
 * there are none. The choice listener then calls sendToApp, which reads the card from
 * FlashCardContentProvider. action is set by addCard and read by sendToApp, so it must be set
 * before the dialog appears.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import com.evrivo.langenscheidt.base_0425.english_german.R;
import com.evrivo.langenscheidt.base_0425.english_german.WordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands words as cards to a flash-card app (one that answers {@link #ACTION_RUN}), chosen in a
 * dialog; without such an app a dialog offers the link to get one.
 */
public final class FlashCardManager {
    /**
     * Apps are found by asking the package manager for activities that answer this action.
     */
    public static final String ACTION_RUN = "com.paragon.all_flash.action.RUN";

    final Context context;
    /**
     * Shared between addCard and the later sendToApp call; addCard always sets
     * ADD_CARD_TO_FLASH_CARD.
     */
    private FlashDialogAction action;

    public FlashCardManager(Context context) {
        this.context = context;
    }

    /** Lets the user choose the flash-card app that gets the word as a card. */
    public final void addCard(WordItem wordItem) {
        action = FlashDialogAction.ADD_CARD_TO_FLASH_CARD;
        List infos = context.getPackageManager().queryIntentActivities(new Intent(ACTION_RUN), 0);
        // With no matching app, a dialog offers the get-app link instead of a list.
        if (infos.isEmpty()) {
            new AlertDialog.Builder(context).setMessage(R.string.flash_no_app)
                    .setPositiveButton(R.string.flash_get_app, new MarketLinkClickListener(this))
                    .setNegativeButton(android.R.string.cancel, new DismissClickListener(this)).show();
            return;
        }
        ArrayList entries = new ArrayList();
        for (Object o : infos) {
            AppEntry entry = new AppEntry(this);
            entry.resolveInfo = (ResolveInfo) o;
            // An explicit component makes the intent start the chosen app and not a chooser.
            entry.intent = new Intent(ACTION_RUN).setComponent(
                    new ComponentName(entry.resolveInfo.activityInfo.packageName, entry.resolveInfo.activityInfo.name));
            entries.add(entry);
        }
        AppListAdapter adapter = new AppListAdapter(this, context, entries);
        // The click listener gets the word and the adapter, so it can find the chosen entry and
        // pass it to sendToApp.
        new AlertDialog.Builder(context).setTitle(R.string.flash_choose_app)
                .setAdapter(adapter, new ItemClickListener(this, wordItem, adapter)).show();
    }

    /** Adds the word as a card to the chosen app (its fields as extras), or runs the app. */
    static void sendToApp(FlashCardManager manager, WordItem wordItem, AppEntry entry) {
        // A copy is used, so the extras never end up in the entry's stored intent.
        Intent intent = new Intent(entry.intent);
        // The switch map turns the action's ordinal into a case number; case 1 fills the card
        // extras, and any other case only starts the app.
        switch (FlashDialogActionSwitchMap.ACTION_CASES[manager.action.ordinal()]) {
            case 1:
                // One row is asked for, keyed by the word's dictionary id and list index.
                Cursor cursor = manager.context.getContentResolver().query(
                        FlashCardUtils.createUri(manager.context, wordItem, new long[]{wordItem.getIndex()}), null, null, null, null);
                // A null cursor (no bases) or an empty one means no card, and no app is started.
                if (cursor == null) {
                    return;
                }
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return;
                }
                // Starting at 1 skips _id; extras are named after the columns, for example
                // "expression" and "definition".
                for (int i = 1; i < cursor.getColumnCount(); i++) {
                    intent.putExtra(cursor.getColumnName(i), cursor.getString(i));
                }
                cursor.close();
                break;
            default:
                break;
        }
        // The context may not be an Activity, so a new task is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        manager.context.startActivity(intent);
    }

    /**
     * What choosing a flash-card app does: add the word as a card to it, or run it.
     */
    public enum FlashDialogAction {
        ADD_CARD_TO_FLASH_CARD, RUN_FLASH_CARD
    }
}
