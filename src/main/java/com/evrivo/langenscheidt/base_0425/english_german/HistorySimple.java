/*
 * Keeps a newest-first history of WordItem copies, with duplicates removed and a size cap of
 * maxSize (20 by default, none when maxSize is 0), and reports each add and clear to an optional
 * ChangeListener. Every method except trim locks the items list, so compound steps such as
 * remove-then-insert run as one unit. save writes the list to SharedPreferences under the key
 * "History" through Base64.encodeObject, and load reads it back through Base64.decodeObject. load
 * only fills an empty history, so it has to run before the first add or it does nothing.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistorySimple implements Serializable {

    private int maxSize;
    /**
     * Synchronized wrapper; methods still lock on it so multi-step changes, and the walk in
     * getLatestUsable, are not interleaved with other threads. Index 0 is the newest entry.
     */
    private List items = Collections.synchronizedList(new ArrayList());
    /**
     * Transient, so Java serialization of this object leaves the listener out and it must be set
     * again afterwards.
     */
    private transient ChangeListener listener;

    public HistorySimple() {
        maxSize = 20;
    }

    // Leaves maxSize at 0, so the history is not limited in size
    public HistorySimple(byte marker) {
    }

    /**
     * Returns a read-only view of the live list, not a snapshot, so later changes show through it.
     */
    private List getItems() {
        synchronized (this.items) {
            return Collections.unmodifiableList(this.items);
        }
    }

    private void notifyChanged() {
        if (this.listener != null) {
            // Reads the field once, so a setChangeListener(null) from another thread after the
            // null check cannot lead to a null call.
            ChangeListener localChangeListener = this.listener;
            getItems();
            localChangeListener.onChanged();
        }
    }

    public final int size() {
        synchronized (this.items) {
            return this.items.size();
        }
    }

    /**
     * Removes from index 0, so the newest entries go: with 5 entries, trim(3) leaves the two
     * oldest. A count above size is clamped, a count of zero or below removes nothing, and no
     * change notification is sent.
     */
    public final void trim(int count) {
        int i = Math.min(count, items.size());
        for (int j = 0; j< i; j++) {
            items.remove(0);
        }
    }

    /**
     * Holds the lock while encoding so the list cannot change part way through.
     */
    public final void save(SharedPreferences prefs) throws IOException {
        synchronized (this.items) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("History", Base64.encodeObject((Serializable) items));
            editor.commit();
        }
    }

    public final void setChangeListener(ChangeListener changeListener) {
        this.listener = changeListener;
    }

    /**
     * Moves an entry to the front instead of duplicating it: the first element equal to wordItem
     * is removed before the new copy goes in at index 0.
     */
    public final void add(WordItem wordItem) {
        synchronized (this.items) {
            items.remove(wordItem);
            // Stores and locks a copy built from the argument, not the caller's object itself.
            WordItem item = new WordItem(wordItem);
            item.lock();
            items.add(0, item);
            // With maxSize 20 and 21 entries after the insert, subList(20, 21) is cleared, so the
            // single oldest entry is dropped.
            if ((this.maxSize > 0) && (items.size() > this.maxSize)) {
                items.subList(this.maxSize, items.size()).clear();
            }
            // Called while the list lock is held, so the listener runs inside it; clear instead
            // notifies after releasing the lock.
            notifyChanged();
        }
    }

    /**
     * Index 0 is the newest entry; an index outside 0 to size()-1 throws IndexOutOfBoundsException
     * from the list.
     */
    public final WordItem get(int index) {
        synchronized (this.items) {
            return (WordItem) items.get(index);
        }
    }

    public final void clear() {
        synchronized (this.items) {
            items.clear();
        }
        notifyChanged();
    }

    public final void load(SharedPreferences prefs) throws IOException {
        synchronized (items) {
            // A non-empty history is left untouched, so saved entries are never merged into
            // entries added before load.
            if (items.size() <= 0) {
                // A missing key gives null and leaves the history empty; so does a decoded value
                // of null.
                String saved = prefs.getString("History", null);
                if (saved != null) {
                    try {
                        List savedItems = (List) Base64.decodeObject(saved);
                        if (savedItems != null) {
                            // Appends the saved entries in their stored order, which save wrote
                            // newest first.
                            items.addAll(savedItems);
                            return;
                        }
                    } catch (ClassNotFoundException e) {
                        // Rewraps the class lookup failure as an IOException carrying only its
                        // message, so callers handle a single exception type.
                        throw new IOException(e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Scans from index 0, the newest entry, and returns the first entry that is not excluded.
     * Returns null when the list is empty or every entry is excluded.
     */
    public final WordItem getLatestUsable() {
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                WordItem item = (WordItem) items.get(i);
                if (item.isUsable()) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * Callback that add and clear invoke after the history changes.
     */
    public interface ChangeListener
    {
        public abstract void onChanged();
    }
}
