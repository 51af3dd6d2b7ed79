/*
 * Central access point to the opened dictionary base. tryOpenBase creates the two builders, runs
 * StartThread to load the base, and picks the current dictionary. translate and the open/show
 * methods render or open words through them. Translation runs on its own thread and reports
 * through the ITranslationProgress calls, which this class passes on to whatever listener the
 * translation window has put into progress. The direction of the current dictionary is saved
 * through State in the main screen's preferences.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.BaseBuilder;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.HtmlBuilder;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.WrongBuilder;

/**
 * Opens the base, holds its dictionaries and the current one, and renders words through its
 * builders. The translation window's listener (progress) gets the launcher's progress calls.
 */
public class Launcher implements ITranslationProgress
{
	public Activity			activity;
	public Context			context;
	Activity				ownerActivity;
	public Bundle			dictionaries;
	final State				state;
	final Object			translationLock	= new Object();
	/** [0] renders words (HtmlBuilder); the last (WrongBuilder) gets the engine's locked entries. */
	Object[]				builders;
	/** Receives the progress of the translations; set by the translation window. */
	ITranslationProgress	progress;
	private BaseBuilder		builder;
	private Dictionary		current;
	private final Handler	handler;

	Launcher(Context context) {
		this.context = context;
		state = new State(context);
		handler = new LauncherHandler(this);
	}

	public final Handler getHandler() {
		return handler;
	}

	/**
	 * Opens the bases of StartThread.getBaseDir (again when reopen is set); keepCurrent keeps the
	 * current dictionary's id across a reopen. False when no base opens.
	 */
	public final synchronized boolean tryOpenBase(boolean keepCurrent, boolean reopen) {
		// An already opened base is reused unless a reopen is requested, so repeated calls are
		// cheap.
		if (dictionaries != null && !reopen) return true;
		// -1 stands for no dictionary to keep; getDictionary then finds none and the default is
		// chosen below.
		int currentId = current != null && keepCurrent ? current.id : -1;
		RegistrationHandler registration = RegistrationHandler.getInstance(context);
		WrongBuilder wrong = new WrongBuilder(registration, context);
		// TranslationTask binds every builder but the last, so the locked-entry page is bound here.
		wrong.bindProgress(this);
		builders = new Object[] { new HtmlBuilder(registration, context), wrong };
		// Both builders are registered as the engine's listeners in the same order as the builders
		// array: HtmlBuilder first, WrongBuilder last.
		StartThread thread = new StartThread(context, new sldTranslatorListener[] { (sldTranslatorListener) builders[0], wrong });
		thread.load();
		// A null bundle means no base could be opened; current is cleared so callers see no
		// dictionary either.
		dictionaries = thread.getBundle();
		if (dictionaries == null) {
			current = null;
			return false;
		}
		current = dictionaries.getDictionary(currentId);
		// Example: reopening while dictionary 5 is current keeps 5 if the new bundle still has it,
		// otherwise the bundle's default is used.
		if (current == null) current = dictionaries.getDefaultDictionary();
		return true;
	}

	public final Dictionary getCurrentDictionary() {
		return current;
	}

	final void setCurrentDictionary(Dictionary dictionary) {
		current = dictionary;
		// Also stores the dictionary's direction code in the main preferences, so the choice
		// survives a restart.
		state.setDirection(dictionary);
	}

	/** The dictionary of the word's dictId, else the current one. */
	public final Dictionary getDictionary(WordItem wordItem) {
		// Falls back to the current dictionary when the base is not open, the word is null, or its
		// dictId is unknown.
		Dictionary d = dictionaries == null || wordItem == null ? null : dictionaries.getDictionary(wordItem.getDictId());
		return d != null ? d : current;
	}

	/** The builder that rendered the last page. */
	public final BaseBuilder getBuilder() {
		return builder;
	}

	/** Renders the word on a background thread; the progress listener gets the page. */
	public final void translate(WordItem wordItem) {
		// Each call starts a fresh thread. This launcher is passed as the progress sink, so
		// results reach the window's listener through the forwarding methods below.
		new Thread(new TranslationTask(this, wordItem, this)).start();
	}

	public final void translateEntry(int entryId, int dictId) {
		translate(dictionaries.getDictionary(dictId).createWord(null, entryId, true));
	}

	final void openWord(WordItem wordItem) {
		Utils.openTranslation(activity != null ? activity : context, wordItem);
	}

	final void showInNewView(WordItem wordItem) {
		openWord(wordItem);
	}

	final void showInCurrentView(WordItem wordItem) {
		ClientState.setCurrentWord(wordItem);
		// Info pages are shown but kept out of the history. The word goes to ClientState and the
		// history before the translation starts.
		if (!wordItem.isInfo()) new History(context).add(wordItem);
		translate(wordItem);
	}

	final void openLink(WordItem wordItem) {
		showInCurrentView(wordItem);
	}

	/**
	 * Makes dictId the current dictionary and shows the word (or, without one, the position) on
	 * the main screen.
	 */
	final void openDictionary(int dictId, int position, String word, Start start) {
		Dictionary d = dictionaries.getDictionary(dictId);
		if (d == null) return;
		setCurrentDictionary(d);
		// Without an explicit Start screen, the launcher's own activity is used if it is one;
		// otherwise only the current dictionary changes.
		if (start == null && activity instanceof Start) start = (Start) activity;
		if (start == null) return;
		start.refreshList();
		// A given word takes precedence; position is used only when word is null.
		if (word != null) Start.showWord(start, word);
		else Start.selectPosition(start, position);
	}

	// ITranslationProgress: passes the builders' calls on to the translation window.

	@Override
	public final void setProgress(int p) {
		// The forwarding methods do nothing while no window has set progress.
		if (progress != null) progress.setProgress(p);
	}

	@Override
	public final void onStart() {
		if (progress != null) progress.onStart();
	}

	@Override
	public final void onBuilderReady(BaseBuilder b) {
		// The builder is remembered even with no listener attached, so getBuilder can return the
		// last page's builder later.
		builder = b;
		if (progress != null) progress.onBuilderReady(b);
	}

	@Override
	public final void onComplete() {
		if (progress != null) progress.onComplete();
	}

	@Override
	public final boolean isCancelled() {
		// With no listener attached, a translation is never treated as cancelled.
		return progress != null && progress.isCancelled();
	}

	/** A sound to play (see SoundPlayTask): soundData is the Dictionary holding it. */
	static class Player
	{
		Launcher	launcher;
		Object		soundData;
	}

	/** What the main screen keeps between runs: the active direction and the typed text. */
	static final class State
	{
		private final Context	context;

		State(Context context) {
			this.context = context;
		}

		final void setDirection(Dictionary dictionary) {
			// commit writes synchronously. A dictionary without a direction would fail here.
			Start.getPreferences(context).edit().putString("ActiveDirection", dictionary.getDirection().getCode()).commit();
		}

		final String getDirection() {
			return Start.getPreferences(context).getString("ActiveDirection", null);
		}

		final void setInput(String text) {
			Start.getPreferences(context).edit().putString("input", text).commit();
		}

		final String getInput() {
			// An empty string, not null, when no text was saved.
			return Start.getPreferences(context).getString("input", "");
		}

		final void reset() {
			// Clears both keys in one edit.
			Start.getPreferences(context).edit().remove("ActiveDirection").remove("input").commit();
		}
	}
}
