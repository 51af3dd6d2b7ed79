/*
 * Supplies the rows of the start screen's menu: an info row first, then the dictionary's extra
 * items, then a feedback row and, when a resource flag is enabled, a rate row. Row objects are
 * built anew on every getItem call. MenuClickListener reads their type to choose the action.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrivo.engine.sldExceptionResource;

import java.util.Locale;

final class StartMenuAdapter extends BaseAdapter {
    final Start start;
    private Context context;
    private Dictionary dictionary;
    private LayoutInflater inflater;
    private String infoTitle;
    private int itemCount;

    public StartMenuAdapter(Start start, Context context, Dictionary dictionary) {
        this.start = start;
        this.context = context;
        this.dictionary = dictionary;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Read once, so the number of extra rows stays fixed for this adapter's lifetime.
        itemCount = dictionary.getExtraItemCount();
        String brand = context.getString(0x7f07007e);
        String s;
        // Only the first two brands compared here get the title without a hyphen.
        if(brand.equals("Duden") || brand.equals("Langenscheidt"))
            s = "Softwareinfo";
        else
            s = "Software-Info";
        boolean german = Locale.getDefault().getLanguage().equals("de");
        // German title for these brands; Mondadori and Berlitz only on a German locale
        if((brand.equals("Mondadori") || brand.equals("Berlitz")) && german || brand.equals("Langenscheidt") || brand.equals("Duden"))
            infoTitle = s;
        else
            infoTitle = start.getString(0x7f070009);
    }

	@Override
	public final int getCount() {
		// Example: with two extra items the count is 5 when the flag is enabled (info, two extras,
		// feedback, rate). It is 4 otherwise, which leaves out the rate row at position 4.
		return (Utils.isResourceEnabled(context, 0x7f070095) ? 3 : 2) + itemCount;
	}

	@Override
	public final Object getItem(int i) {
		MenuItem2 menuitem2 = null;
		if (i == 0) {
			menuitem2 = new MenuItem2(start, i, infoTitle, 1);
		} else if (i == 1 + itemCount) {
			menuitem2 = new MenuItem2(start, i, context.getString(0x7f0700c1), 2);
		} else if (i == 2 + itemCount) {
			menuitem2 = new MenuItem2(start, i, context.getString(0x7f0700c2), 3);
		} else {
			try {
				String s = dictionary.getExtraItem(i - 1).toString();
				menuitem2 = new MenuItem2(start, i - 1, s, 4);
			} catch (sldExceptionResource sldexceptionresource) {
				menuitem2 = null;
				sldexceptionresource.printStackTrace();
			}
		}
		return menuitem2;
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		MenuItem2 menuitem2 = (MenuItem2) getItem(i);
		if (view == null) {
			// Inflated without a parent. The holder stored in the tag lets recycled rows reuse
			// their TextView.
			view = inflater.inflate(android.R.layout.simple_list_item_1, null);
			view.setTag(new MenuItemViewHolder(this, (TextView) view
					.findViewById(android.R.id.text1)));
		}
		MenuItemViewHolder menuitemviewholder = (MenuItemViewHolder) view
				.getTag();
		menuitemviewholder.textView.setTextAppearance(context,
				android.R.style.TextAppearance_Large);
		// An extra item that could not be read shows an empty row.
		menuitemviewholder.textView.setText(menuitem2 == null ? "" : menuitem2.title);
		menuitemviewholder.textView.setTypeface(Utils.getTypeface(context));
		menuitemviewholder.textView.setTextColor(Color.BLACK);
		return view;
	}
}
