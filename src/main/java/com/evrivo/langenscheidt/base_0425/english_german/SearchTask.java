/*
 * Runs a word search on a background thread and shows the results in ClipboardActivity. The
 * constructor shows a searching progress dialog only if the activity is not finishing, and
 * doInBackground hands the search to ClipboardManager.searchWords with searchAll fixed to true.
 * onPostExecute closes the dialog, then either reports not found on the Start screen for an empty
 * result or starts ClipboardActivity with the source word and the result list as extras.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.evrivo.ui.ClipboardActivity;

import java.util.ArrayList;
import java.util.StringTokenizer;

final class SearchTask extends AsyncTask {

    final ClipboardManager manager;
    private Dictionary dictionary;
    private String word;
    private StringTokenizer tokens;
    private boolean searchAll;
    private ProgressDialog progressDialog;

    public SearchTask(ClipboardManager backgroundSearcher, Dictionary dictionary, StringTokenizer tokens, String srcWord) {
        this.manager = backgroundSearcher;
        this.dictionary = dictionary;
        this.searchAll = true;
        this.tokens = tokens;
        this.word = srcWord;
        if (!backgroundSearcher.activity.isFinishing()) {
            this.progressDialog = ProgressDialog.show(backgroundSearcher.activity, null, backgroundSearcher.activity.getString(R.string.msg_searching));
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return ClipboardManager.searchWords(this.manager, this.dictionary, this.searchAll, this.tokens);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // The search result must be an ArrayList of strings, because it is passed on through
        // putStringArrayListExtra.
        ArrayList words = (ArrayList) obj;
        super.onPostExecute(words);
        if (!this.manager.activity.isFinishing() && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (words.isEmpty()) {
            ((Start) this.manager.activity).showNotFound(true);
            return;
        }
        this.manager.activity.startActivity(new Intent(this.manager.activity, ClipboardActivity.class).putExtra("word", this.word).putStringArrayListExtra("list", words));
    }
}
