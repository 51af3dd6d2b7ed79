/*
 * Click handler that collects the ids of checked rows in the lookup card's list, then either shows
 * a message when none are checked or returns them to the caller in a data URI and closes the card.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;

import com.evrivo.langenscheidt.base_0425.english_german.flash.FlashCardUtils;

final class FlashCardExportListener
    implements android.view.View.OnClickListener
{

    final LookupCard card;

    FlashCardExportListener(LookupCard card)
    {
        this.card = card;
    }

    @Override
    public final void onClick(View view)
    {
        // The array holds only positions the list has tracked, and an entry can be false after its
        // row is unchecked, so each value is tested.
        SparseBooleanArray checked = card.getListView().getCheckedItemPositions();
        long ids[] = new long[checked.size()];
        int i = 0;
        // i counts true entries; e.g. entries {2:true, 5:false, 7:true} give ids [id2, id7, 0] and
        // i = 2.
        for(int j = 0; j < ids.length;)
        {
            if(checked.valueAt(j))
            {
                ids[i] = card.getListAdapter().getItemId(checked.keyAt(j));
                i++;
            }
            j++;
        }

        long selected[];
        // Trims the array to the i filled slots, so trailing zeros left by false entries never
        // reach the URI.
        if(i != ids.length)
        {
            selected = new long[i];
            System.arraycopy(ids, 0, selected, 0, i);
        } else
        {
            selected = ids;
        }
        // With no row checked, the card stays open and only shows a message.
        if(selected.length == 0)
        {
            Utils.showMessage(card, card.getString(2131165376));
        } else
        {
            // The data URI encodes the selected ids before the card closes.
            card.setResult(Activity.RESULT_OK, (new Intent()).setData(FlashCardUtils.createUri(card, (WordItem)card.getListAdapter().getItem((int)selected[0]), selected)));
            card.finish();
        }
    }
}
