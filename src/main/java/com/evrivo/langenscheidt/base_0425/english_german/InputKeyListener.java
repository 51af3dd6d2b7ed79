/*
 * Key listener for the search input that turns DPAD center, Enter and Search presses into a
 * translation request: it looks the field's text up in the activity's current dictionary and, when
 * Utils.isTranslatable accepts the found item, shows the translation for that text. It always
 * returns false, so the key is never consumed and the field still handles it.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class InputKeyListener implements View.OnKeyListener {

    final WidgetInput widgetInput;

    InputKeyListener(WidgetInput input) {
        this.widgetInput = input;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down opens a translation, and only for a translatable word.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_SEARCH:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Dictionary dictionary = this.widgetInput.activity.getDictionary();
                    WordItem wordItem = dictionary.getWordItem(((TextView) v).getText().toString(), -1, true);
                    if (Utils.isTranslatable(this.widgetInput.activity, wordItem, dictionary)) {
                        Utils.showTranslation(this.widgetInput.activity, ((TextView) v).getText().toString(), dictionary.id, -1);
                        break;
                    }
                }
                break;
        }
        return false;
    }
}
