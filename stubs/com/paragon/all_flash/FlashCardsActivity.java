// Stand-in for the separate flash-card app: answers the action com.paragon.all_flash.action.RUN
// and keeps the cards it is given (the card fields as extras).
package com.paragon.all_flash;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FlashCardsActivity extends Activity {
    public static final List<Bundle> cards = new ArrayList<Bundle>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("expression")) {
            cards.add(getIntent().getExtras());
        }
        finish();
    }
}
