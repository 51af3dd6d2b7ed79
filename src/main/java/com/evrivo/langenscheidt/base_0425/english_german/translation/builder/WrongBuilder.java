/*
 * Replaces a translation with a fixed HTML message page chosen by the app's registration and
 * purchase state. translate ignores the tree and text it is given and acts only when cont is 0 or
 * 3. In that case it resets the format mode, installs fresh output and alternate consumers, writes
 * the message with its $Registration$, $Buy$ and $Support$ placeholders turned into links, and
 * writes the same message with plain labels to the alternate output, which getFooter returns.
 * shouldStop returns true on every call.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation.builder;

import android.content.Context;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;
import com.evrivo.langenscheidt.base_0425.english_german.R;
import com.evrivo.langenscheidt.base_0425.english_german.RegistrationHandler;
import com.evrivo.langenscheidt.base_0425.english_german.Start;
import com.evrivo.langenscheidt.base_0425.english_german.WindowBuy;
import com.evrivo.langenscheidt.base_0425.english_german.translation.StringBuilderTranslationConsumer;

public class WrongBuilder extends HtmlBuilder {

	public WrongBuilder(RegistrationHandler rh, Context c) {
		super(rh, c);
	}

	@Override
	public final boolean shouldStop() {
		return true;
	}

	@Override
	public boolean translate(sldInfo info, sldTree tree, char[] translateString, int cont, int count) {
		// Other cont values write nothing and still return true.
		if (cont == 0 || 3 == cont) {
			configureFormatMode();
			setOutputConsumer(new StringBuilderTranslationConsumer());
			setAltOutputConsumer(new StringBuilderTranslationConsumer());
			StringBuilder out = new StringBuilder().append("<html><body><font size=5>\n").append("<div align=center>\n");

			Context context = getHostContext();

			// The buy link goes to the market URI once registered, and to the buy page otherwise;
			// each placeholder is replaced by an anchor built with buildLink.
			appendOutput(out.append(pickMessage(context)
					.replace("$Registration$", buildLink("http://Registration/com.evrivo.langenscheidt.base_0425.english_german", context.getString(R.string.register_btn)))
					.replace(
							"$Buy$",
							buildLink(Start.isRegistered(context) ? Start.getMarketUri(context).toString()
									: WindowBuy.getBuyUrl(context), context.getString(R.string.need_to_buy_manual_now))).replace("$Support$", buildLink("http://www.vendor.example/support", "www.vendor.example/support"))).append("</div>")
					.append("</font></body></html>").toString());

			Context context1 = getHostContext();
			// The same message, with each placeholder replaced by its bare label or text instead
			// of a link.
			appendAltOutput(pickMessage(context1).replace("$Registration$", context1.getString(R.string.register_btn)).replace("$Buy$", context1.getString(R.string.need_to_buy_manual_now))
					.replace("$Support$", "www.vendor.example/support"));
			finishProgress();
		}
		return true;
	}

	private static String pickMessage(Context context) {
		// Registration takes precedence over purchase: a registered app gets the registered
		// message whatever isBought returns.
		boolean registered = Start.isRegistered(context);
		boolean bought = Start.isBought(context);
		return context.getString(registered ? R.string.msg_registered : bought ? R.string.msg_bought : R.string.msg_unavailable);
	}

	private static String buildLink(String uri1, String text1) {
		final StringBuilder s = new StringBuilder();
		// The uri and text are inserted as given, without escaping.
		s.append("<a href=\"").append(uri1).append("\">");
		s.append(text1).append("</a>");
		return s.toString();
	}
}
