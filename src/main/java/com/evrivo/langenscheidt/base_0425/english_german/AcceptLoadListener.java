/*
 * Handles a click on a button of a load dialog. When the checkbox is ticked, the acceptance is
 * stored under load.accepted, and the dialog is closed either way.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

final class AcceptLoadListener implements DialogInterface.OnClickListener {
	final CheckBox checkBox;
    final SharedPreferences preferences;
    final Activity activity;

    AcceptLoadListener(CheckBox checkBox, SharedPreferences preferences, Activity activity) {
        this.checkBox = checkBox;
        this.preferences = preferences;
        this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
        // commit writes synchronously, so the flag is stored before the dialog closes. An unticked
        // box leaves any earlier stored value as it was.
        if(checkBox.isChecked())
            preferences.edit().putBoolean("load.accepted", true).commit();
        Mobile.closeDialog(dialoginterface);
    }
}
