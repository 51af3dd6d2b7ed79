/*
 * Shows translations in a WebView and lets the user step back and forth through a history of words
 * held by this object. position indexes that history. next and previous move it by one, and
 * translateCurrent clears the page, finishes the current builder and asks the shared Launcher to
 * translate the chosen word. ProgressHandler shows a loading dialog only for slow loads. The
 * listeners attached in the constructor receive this object so they can reach the launcher and the
 * history.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.BaseBuilder;

public class WindowTranslate implements ITranslationTarget
{
	Activity			activity;

	private WebView		webView;

	Launcher			launcher;

	int					position		= 0;

	HistorySimple	history	= new HistorySimple((byte) 0);

	private Handler	progressHandler;

	TranslationListener		translationListener;

	boolean				taskRoot;

	TranslateActivity	navigator;

	TranslateFlagCallback	flagCallback;

	static int beforeNavigate(WindowTranslate translate) {
		// Resets navigation to the first history entry; the return value is always 0.
		translate.position = 0;
		return 0;
	}

	private void translateCurrent() {
		clear();
		finishBuilder();
		WordItem wi = history.get(position);
		// Words from a filter are translated by entry and dictionary id rather than as a word
		// item.
		if (wi.isFromFilter()) launcher.translateEntry(wi.getEntryId(), wi.getDictId());
		else launcher.translate(wi);

	}

	static void onPageLoaded(WindowTranslate translate) {
		BaseBuilder builder = translate.launcher.getBuilder();
		// Requests a garbage collection after a page whose builder reports it went over its limit.
		if (builder != null && builder.isOverLimit())
			Runtime.getRuntime().gc();
	}

	public final void clear() {
		webView.stopLoading();
		// Blanks the page once any load in progress has stopped.
		webView.loadData("", "text/html", "UTF-8");
	}

	public final void updateMenuItems(MenuItem forward, MenuItem backward) {
		forward.setEnabled(true);
		backward.setEnabled(true);
		// hs is the last valid position. With three entries it is 2, so position 2 disables
		// forward and position 0 disables backward.
		int hs = (history.size()) - 1;
		
		if (position <= 0) {
			// A single entry leaves nothing to move to, so both items are disabled.
			if ((hs + 1) == 1) {
				forward.setEnabled(false);
				backward.setEnabled(false);
				return;
			}
			backward.setEnabled(false);
		} else if (position == hs)
			forward.setEnabled(false);
		else {
			forward.setEnabled(true);
			backward.setEnabled(true);
		}
	}

	public final void setTranslationListener(TranslationListener listener) {
		this.translationListener = listener;
		// The launcher reports progress to the same listener.
		launcher.progress = listener;
	}

	public final void loadHtml(String s) {
		webView.loadDataWithBaseURL("fake:/translation", s, "text/html", "UTF-8", null);
	}

	public final void finishBuilder() {
		if (launcher.getBuilder() != null)
			launcher.getBuilder().onFinish();
	}

	public final void next() {
		position++;
		// A step past either end is undone, so position stays between 0 and size minus one and
		// nothing is translated.
		if (position < history.size()) translateCurrent();
		else position--;
	}

	public final void previous() {
		position--;
		if (position >= 0) translateCurrent();
		else position++;
	}

	public final Handler getProgressHandler() {
		return progressHandler;
	}

	public final WordItem getCurrentWord() {
		return history.getLatestUsable();
	}
	
	public WindowTranslate(Activity activity, WebView webView, boolean taskRoot) {

		this.activity = activity;
		this.webView = webView;
		this.taskRoot = taskRoot;
		progressHandler = new ProgressHandler(this.activity);
		launcher = ((EvriVoApplication) this.activity.getApplication()).getLauncher(this.activity);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
		this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		
		this.webView.setFocusable(true);
		this.webView.setFocusableInTouchMode(true);

		webView.setWebViewClient(new TranslateWebViewClient(this));
		webView.setOnLongClickListener(new TranslateLongClickListener(this));
		webView.setOnKeyListener(new TranslateKeyListener(this));
	}

	static class ProgressHandler extends Handler
	{
		Activity			activity;

		ProgressDialog	dialog;

		ProgressHandler(Activity a) {

			activity = a;
			dialog = new ProgressDialog(activity);
			dialog.setMessage(activity.getString(2131165212));
			dialog.setIndeterminate(true);
			// The dialog is not cancelable, so only message 14 removes it.
			dialog.setCancelable(false);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// show the dialog only if loading takes longer than a second
					sendMessageDelayed(obtainMessage(13), 1000L);
					break;

				case 13:
					// Nothing is shown while the activity is finishing.
					if ((dialog == null) || !dialog.isShowing() && !activity.isFinishing()) dialog.show();
					break;

				case 14:
					// Also while the activity is finishing, so the dialog does not outlive it.
					if (dialog != null) if (dialog.isShowing()) dialog.dismiss();

					break;

				default:
					super.handleMessage(msg);
					break;
			}
		}
	}
}
