/*
 * Lists AppEntry items as rows of a fixed layout, each row showing the app's icon and label beside
 * its package name.
 */
package com.evrivo.langenscheidt.base_0425.english_german.flash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class AppListAdapter extends ArrayAdapter {
    final FlashCardManager manager;
    private Context context;

    public AppListAdapter(FlashCardManager flashCardManager, Context context, List list) {
        super(context, 2130903053, android.R.id.text2, list);
        this.manager = flashCardManager;
        this.context = context;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // The base adapter inflates or reuses the row and sets text2 to the item's toString, which
        // is its package name. The icon and label are then loaded from the PackageManager on every
        // call.
        View view2 = super.getView(i, view, viewGroup);
        AppEntry appEntry = (AppEntry) getItem(i);
        ((ImageView) view2.findViewById(2131427330)).setImageDrawable(appEntry.resolveInfo.loadIcon(this.context.getPackageManager()));
        ((TextView) view2.findViewById(android.R.id.text1)).setText(appEntry.resolveInfo.activityInfo.loadLabel(this.context.getPackageManager()));
        return view2;
    }
}
