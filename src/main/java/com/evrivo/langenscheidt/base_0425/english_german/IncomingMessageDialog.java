/*
 * Shows a title-less dialog activity with a main panel and a hidden detail panel, and builds its
 * message from a version string picked by the parsed SDK level. Three views get click listeners
 * that receive this activity. The state field tells the back key what to do: 1 (main panel)
 * finishes with RESULT_OK and the showMessageVirtualKeyboard extra, and 2 (detail panel) swaps
 * back to the main panel. onDetailsShown has to be called whenever the detail panel is shown, or
 * back closes the dialog instead of returning.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IncomingMessageDialog extends Activity {

    /**
     * Fields are package-private, so any class in this package can reach them.
     */
    LinearLayout mainPanel;
    LinearLayout detailPanel;
    CheckBox messageCheckBox;
    int state;
    boolean showVirtualKeyboard;

    /**
     * Carries showVirtualKeyboard, which onCreate sets to true, back to the calling activity as
     * the extra "showMessageVirtualKeyboard".
     */
    final void finishWithResult() {
        Intent result = new Intent();
        result.putExtra("showMessageVirtualKeyboard", showVirtualKeyboard);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_dialog);
        mainPanel = ((LinearLayout) findViewById(R.id.main_panel));
        detailPanel = ((LinearLayout) findViewById(R.id.detail_panel));
        messageCheckBox = ((CheckBox) findViewById(R.id.message_checkbox));
        // Starts on the main panel, which matches state 1 set below.
        detailPanel.setVisibility(View.GONE);
        showVirtualKeyboard = true;
        state = 1;
        TextView mainText = (TextView) findViewById(R.id.main_text);
        int id;
        try {
            // Build.VERSION.SDK is a string: "3" selects demo_version and "8" selects
            // full_version, and text that is not a number also falls back to demo_version.
            int sdk = Integer.parseInt(Build.VERSION.SDK);
            if (sdk >= 5) {
                id = R.string.full_version;
            } else {
                id = R.string.demo_version;
            }
        } catch (NumberFormatException localThrowable) {
            id = R.string.demo_version;
        }
        // The chosen version string fills the format argument of incoming_message_text.
        mainText.setText(getString(R.string.incoming_message_text, new Object[]{getString(id)}));
        findViewById(R.id.market_link).setOnClickListener(new MarketLinkClickListener(this));
        findViewById(R.id.accept_button).setOnClickListener(new AcceptClickListener(this));
        findViewById(R.id.decline_button).setOnClickListener(new DeclineClickListener(this));
    }

    /** The detail panel is shown: back returns to the main panel. */
    final void onDetailsShown() {
        state = 2;
    }

    @Override
    public boolean onKeyDown(int aKeyCode, KeyEvent aEvent) {
        boolean retVal = true;
        // Only the back key is handled here, and it is always consumed. State 1 closes with a
        // result, state 2 switches back to the main panel, and any other state does nothing.
        if (aKeyCode == KeyEvent.KEYCODE_BACK) {
            switch (state) {
                default:
                    break;
                case 1:
                    finishWithResult();
                    break;
                case 2:
                    detailPanel.setVisibility(View.GONE);
                    mainPanel.setVisibility(View.VISIBLE);
                    state = 1;
            }
        } else {
            // Every key other than back goes to the default Activity handling.
            retVal = super.onKeyDown(aKeyCode, aEvent);
        }
        return retVal;
    }
}
