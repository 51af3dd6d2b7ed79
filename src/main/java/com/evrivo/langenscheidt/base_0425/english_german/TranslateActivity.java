package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.evrivo.langenscheidt.base_0425.english_german.flash.FlashCardManager;

/**
 * The article screen: a web view driven by WindowTranslate. Intent extras: type 102 with dictId
 * and wordId opens that info page; otherwise word, dictId and wordId (-1: the headword equal to
 * word) open an entry.
 */
public class TranslateActivity extends Activity
{
	WebView			webView;

	/** True once a translation page has finished loading. */
	boolean			flagEnabled;

	WindowTranslate	window;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		// Typed keys go back as input only when the screen has a screen of the app behind it.
		window = new WindowTranslate(this, webView, isTaskRoot());
		window.navigator = this;
		window.flagCallback = new TranslateFlagListener(this);
		window.setTranslationListener(new TranslationListener(window));
		Intent intent = getIntent();
		int dictId = intent.getIntExtra("dictId", -1);
		int wordId = intent.getIntExtra("wordId", -1);
		if (intent.getIntExtra("type", 0) == 102) openInfo(dictId, String.valueOf(wordId), null);
		else show(window.launcher.dictionaries.getDictionary(dictId).createWord(intent.getStringExtra("word"), wordId, true));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Another translation screen may have taken the launcher over.
		((EvriVoApplication) getApplication()).getLauncher(this).progress = window.translationListener;
	}

	private void show(WordItem wordItem) {
		window.getProgressHandler().sendEmptyMessage(0);
		window.launcher.showInCurrentView(wordItem);
	}

	/**
	 * Opens a headword of the dictionary dictId (in this screen or a new one, as the launcher
	 * decides); label names the anchor to scroll to.
	 */
	final void openWord(String word, int dictId, boolean transcription, String label) {
		Message message = window.launcher.getHandler().obtainMessage(2);
		message.getData().putString("word", word);
		message.getData().putInt("dictId", dictId);
		message.getData().putString("link", label);
		message.sendToTarget();
	}

	/**
	 * Opens the info page whose index is fragment.
	 */
	final void openInfo(int dictId, String fragment, String label) {
		WordItem wordItem = new WordItem();
		wordItem.setDictId(dictId);
		wordItem.setExtraId(Integer.parseInt(fragment));
		wordItem.setInfo(true);
		wordItem.setLabel(label);
		show(wordItem);
	}

	final void playSound(int dictId, int soundId, String word, Object unused) {
		Launcher.Player player = new Launcher.Player();
		player.launcher = window.launcher;
		player.soundData = window.launcher.dictionaries.getDictionary(dictId);
		new Thread(new SoundPlayTask(player, getCacheDir(), soundId)).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, R.string.translate_backward);
		menu.add(0, 2, 0, R.string.translate_forward);
		menu.add(0, 3, 0, R.string.translate_flash_card);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		window.updateMenuItems(menu.findItem(2), menu.findItem(1));
		menu.findItem(3).setEnabled(flagEnabled);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 1:
				window.previous();
				return true;
			case 2:
				window.next();
				return true;
			case 3:
				new FlashCardManager(this).addCard(window.history.get(window.position));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		window.finishBuilder();
		new Handler().post(new DestroyRunnable(this));
		super.onDestroy();
	}
}
