/*
 * A list adapter whose row count and items come from the dictionary that the subclass returns.
 * getView inflates a row once and reuses its ViewHolderList tag. On a BaseActivity it does not
 * read the headword itself: it posts a message with the dictionary id and position to the
 * activity's listHandler and keeps the holder in pendingViews until load runs. On any other
 * context it calls load at once, and load checks that the dictionary is still the same one before
 * filling the row.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list of a dictionary's headwords. On a BaseActivity the rows are filled through its list
 * handler and loader, else at once.
 */
public abstract class Adp extends BaseAdapter
{
	final Context		context;
	private final int	rowLayout;

	public Adp(Context context) {
		this(context, R.layout.word_row);
	}

	/** rowLayout holds android.R.id.text1 and may hold R.id.sound. */
	public Adp(Context context, int rowLayout) {
		this.context = context;
		this.rowLayout = rowLayout;
	}

	protected abstract Dictionary getDictionary();

	protected abstract IPlaySound getPlaySound();

	@Override
	public int getCount() {
		// Zero rows while no dictionary is set, so the list shows empty.
		return getDictionary() == null ? 0 : getDictionary().getWordCount();
	}

	/** The entry at the position (a WordItem). */
	@Override
	public Object getItem(int position) {
		// A new item is built on every call; the null word with a position selects the entry by
		// index, without morphology.
		return getDictionary().createWord(null, position, false);
	}

	@Override
	public long getItemId(int position) {
		// The position itself is the id, so ids follow the dictionary's list order.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(rowLayout, parent, false);
			// The holder is made once per inflated view and found again through the tag when the
			// view is recycled.
			view.setTag(new ViewHolderList(view));
		}
		ViewHolderList holder = (ViewHolderList) view.getTag();
		Dictionary dictionary = getDictionary();
		if (context instanceof BaseActivity) {
			BaseActivity activity = (BaseActivity) context;
			Message message = activity.listHandler.obtainMessage(0);
			message.getData().putInt("dictId", dictionary.id);
			message.getData().putInt("position", position);
			// The message object is the key, so the holder is found again when the handler
			// receives this same message.
			activity.pendingViews.put(message, holder);
			message.sendToTarget();
		} else {
			// The text the recycled row still shows is passed so that load can tell whether the
			// row needs redrawing.
			load(dictionary.id, position, holder.text.getText().toString(), holder);
		}
		if (holder.sound != null) {
			// A sound id of -1 means no sound: the button is hidden and its listener removed, so a
			// recycled row cannot play an earlier entry.
			boolean hasSound = ((WordItem) getItem(position)).getSoundId() != -1;
			holder.sound.setVisibility(hasSound ? View.VISIBLE : View.GONE);
			holder.sound.setOnClickListener(hasSound ? new PlaySoundClickListener(holder, getPlaySound(), position) : null);
		}
		return view;
	}

	/**
	 * Fills the row with the headword at the position of dictionary dictId; the row is redrawn only
	 * when its text changes.
	 */
	final void load(int dictId, int position, String text, ViewHolderList holder) {
		Dictionary dictionary = getDictionary();
		// A request made for a dictionary that has since been replaced is dropped, so a row never
		// gets a word from another base.
		if (dictionary == null || dictionary.id != dictId) return;
		holder.word = dictionary.getWordText(position);
		// The flag tells the refresh task whether the text changed; a row that already shows the
		// word passes false.
		new DelayedRefreshTask(((EvriVoApplication) context.getApplicationContext()).getLauncher(), !text.equals(holder.word), holder).run();
	}

	/** Shows the list again from the dictionary (after the base was reopened). */
	final void reload() {
		notifyDataSetChanged();
	}
}
