// Stand-in for the outside UI library's clipboard screen: lists the words that the clipboard
// search found (extras "word" and "list"); a click opens the word's translation in the app.
package com.evrivo.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evrivo.langenscheidt.base_0425.english_german.EvriVoApplication;
import com.evrivo.langenscheidt.base_0425.english_german.Utils;

public class ClipboardActivity extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("word"));
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getIntent().getStringArrayListExtra("list")));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // the words were found in the app's current dictionary
        int dictId = ((EvriVoApplication) getApplication()).getLauncher().getCurrentDictionary().id;
        Utils.showTranslation(this, (String) getListAdapter().getItem(position), dictId, -1);
    }
}
