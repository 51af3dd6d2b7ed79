/*
 * Runs the action for a row picked in the start screen's menu dialog, switching on the row's type.
 * Type 1 opens the about screen, 2 composes a feedback mail, 3 opens the market page, and 4 opens
 * an extra item in the translation screen. StartMenuAdapter decides which type each position gets.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MenuClickListener implements android.content.DialogInterface.OnClickListener {
    final Start start;
    final StartMenuAdapter adapter;

    MenuClickListener(Start start, StartMenuAdapter adapter) {
        this.start = start;
        this.adapter = adapter;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        MenuItem2 item = (MenuItem2)adapter.getItem(which);
        // the empty row of an extra item that could not be read does nothing
        if(item == null)
            return;
        Intent intent;
        String address;
        CharSequence dictionaryName;
        Intent mailIntent;
        int dictId;
        Intent translateIntent;
    	switch(item.type) {
    	case 1:
            intent = new Intent(start, AboutActivity.class);
            start.startActivity(intent);
            break;

    	case 2:
            // mail us!
            address = "feedback@support.example";
            // The subject comes from a string resource formatted with the dictionary's name,
            // localized to the client's language.
            dictionaryName = start.getDictionary().getLocalizedStrings().getText(Language.fromIsoCode(ClientState.getInstance().getLanguage()).getCode(), 0);
            String subject = start.getString(0x7f0700c3, dictionaryName);
            mailIntent = new Intent(Intent.ACTION_SEND);
            mailIntent.setType("message/rfc822");
            mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                    address
            });
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            start.startActivity(mailIntent);
            break;
    	case 3:
            // rate it!
            String name = start.getPackageName();
            String marketName;
            // Example: a package made of the fixed prefix plus dict becomes dict here and then
            // noreg.dict below. A name that already starts with noreg. is kept, and either result
            // is appended to the same prefix in the market URI.
            if(name.startsWith("com.evrivo."))
            {
                name = name.substring("com.evrivo.".length());
            }
            if(name.startsWith("noreg."))
            {
            	marketName = name;
            }
            else
            {
            	marketName = "noreg." + name;
            }
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse((new StringBuilder()).append("market://details?id=com.evrivo.").append(marketName).toString()));
            start.startActivity(marketIntent);
    	break;

    	case 4:
            dictId = start.getDictionary().id;
            translateIntent = new Intent(start, TranslateActivity.class);
            // The extras carry type 102, the dictionary id and item.wordId. For type 4 rows,
            // wordId is the extra-item index (menu position minus one), not the menu position.
            // CLEAR_TOP removes the activities above an existing TranslateActivity, and request
            // code 201 identifies the result when it comes back to Start.
            translateIntent.putExtra("type", 102);
            translateIntent.putExtra("dictId", dictId);
            translateIntent.putExtra("wordId", item.wordId);
            translateIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            start.startActivityForResult(translateIntent, 201);
            break;

    	default:
    		break;
    	}
    }
}
