package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MenuClickListener implements android.content.DialogInterface.OnClickListener {
    final Start start;
    final StartMenuAdapter adapter;

    MenuClickListener(Start start1, StartMenuAdapter startmenuadapter) {
        start = start1;
        adapter = startmenuadapter;
    }

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
        MenuItem2 menuitem2 = (MenuItem2)adapter.getItem(i);
        // the empty row of an extra item that could not be read does nothing
        if(menuitem2 == null)
            return;
        Intent intent;
        String s;
        CharSequence s1;
        Intent intent1;
        int j;
        Intent intent2;
    	switch(menuitem2.type) {
    	case 1:
            intent = new Intent(start, AboutActivity.class);
            start.startActivity(intent);
            break;

    	case 2:
            // mail us!
            s = "feedback@support.example";
            s1 = start.getDictionary().getLocalizedStrings().getText(Language.fromIsoCode(ClientState.getInstance().getLanguage()).getCode(), 0);
            String subject = start.getString(0x7f0700c3, s1);
            intent1 = new Intent(Intent.ACTION_SEND);
            intent1.setType("message/rfc822");
            intent1.putExtra(Intent.EXTRA_EMAIL, new String[] {
                    s
            });
            intent1.putExtra(Intent.EXTRA_SUBJECT, subject);
            start.startActivity(intent1);
            break;
    	case 3:
            // rate it!
            String s2 = start.getPackageName();
            String s3;
            if(s2.startsWith("com.evrivo."))
            {
                s2 = s2.substring("com.evrivo.".length());
            }
            if(s2.startsWith("noreg."))
            {
            	s3 = s2;
            }
            else
            {
            	s3 = "noreg." + s2;
            }
            Intent intent4 = new Intent(Intent.ACTION_VIEW);
            intent4.setData(Uri.parse((new StringBuilder()).append("market://details?id=com.evrivo.").append(s3).toString()));
            start.startActivity(intent4);
    	break;

    	case 4:
            j = start.getDictionary().id;
            intent2 = new Intent(start, TranslateActivity.class);
            intent2.putExtra("type", 102);
            intent2.putExtra("dictId", j);
            intent2.putExtra("wordId", menuitem2.wordId);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            start.startActivityForResult(intent2, 201);
            break;

    	default:
    		break;
    	}
    }
}
