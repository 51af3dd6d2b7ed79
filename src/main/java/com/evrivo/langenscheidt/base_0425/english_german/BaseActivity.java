/*
 * Holds the handler, the map from posted messages to row holders, and the loader adapter that Adp
 * and ListMessageHandler share.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.ListActivity;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * A list screen whose rows are filled on its looper: Adp posts a message per row to listHandler,
 * keeping the row in pendingViews, and ListMessageHandler has the loader fill it.
 */
public abstract class BaseActivity extends ListActivity
{
	/**
	 * Entries are keyed by the exact message object that Adp sends.
	 */
	final Map<Message, ViewHolderList>	pendingViews	= new HashMap<Message, ViewHolderList>();
	final Handler						listHandler		= new ListMessageHandler(this);
	/** The list's adapter, which loads its rows. */
	Adp									loader;
}
