/*
 * Closes the dialog, then opens one of three fixed URLs in the manager's context, chosen by build
 * type and a resource flag.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import android.content.DialogInterface;

import com.evrivo.langenscheidt.base_0425.english_german.Utils;

final class MarketLinkClickListener implements DialogInterface.OnClickListener {
    final FlashCardManager manager;

    MarketLinkClickListener(FlashCardManager flashCardManager) {
        this.manager = flashCardManager;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str;
        dialogInterface.dismiss();
        if (Utils.isNonMarketBuild(this.manager.context)) {
            str = "http://go.vendor.example/fcgid/go.fcg?prod=4722";
        } else {
            str = "http://market.android.com/search?q=com.paragon.flash.noreg";
        }
        // This flag is checked after the build type, so when it is set its URL replaces whichever
        // one was picked above.
        if (Utils.isResourceFlagSet(this.manager.context, 2131165341)) {
            str = "http://am.pdassi.de/110294";
        }
        Utils.openUrl(this.manager.context, str);
    }
}
