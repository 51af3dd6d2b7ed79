/*
 * Dialog button handler that opens the purchase address from WindowBuy.getBuyUrl for the dialog
 * helper's activity through WindowBuy.openUrl, without dismissing the dialog itself.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.DialogInterface;

final class BuyClickListener implements DialogInterface.OnClickListener {

    final DialogUtils dialogUtils;

    BuyClickListener(DialogUtils dialogUtils) {
        this.dialogUtils = dialogUtils;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WindowBuy.openUrl(this.dialogUtils.activity, WindowBuy.getBuyUrl(this.dialogUtils.activity));
    }
}
