/*
 * Click handler on the incoming-message dialog: with the checkbox ticked, it opens a store or web
 * download page and closes the dialog; unticked, it switches to the detail panel.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketLinkClickListener implements View.OnClickListener {
    final IncomingMessageDialog dialog;

    MarketLinkClickListener(IncomingMessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        if (dialog.messageCheckBox.isChecked())
        {
            // The store search link is used when the build targets the store or a store app is
            // present; otherwise the web link is used.
            if (Start.isMarketBuild(dialog) || Start.hasMarket(dialog))
            {
                dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/search?q=pname:com.evrivo.ime.softkeyboard")));
            } else
            {
                dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://go.vendor.example/fcgid/go.fcg?prod=4688")));
            }
            // The dialog closes after the link is launched, without touching showVirtualKeyboard.
            dialog.finishWithResult();
            return;
        } else
        {
            // The main panel is swapped for the detail panel.
            dialog.mainPanel.setVisibility(View.GONE);
            dialog.detailPanel.setVisibility(View.VISIBLE);
            // Focus moves to the detail panel before onDetailsShown is notified.
            dialog.detailPanel.requestFocus();
            dialog.onDetailsShown();
            return;
        }
    }
}
