/*
 * Collects a three-part registration code from the register dialog, builds the full serial number
 * and hands it to the registration engine. setupCodeFields fills the static codeFields array, and
 * readCodes, restoreCodes and hideKeyboard all use it. For that reason setupCodeFields must run
 * first for each dialog view. The entered codes are also kept in static fields, so restoreCodes
 * can put them back into a new dialog, and startRegistration empties them first.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evrivo.engine.sldRegistration;
import com.evrivo.guard.ui.SerialCheckActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WindowRegister {
	private static String serialPrefix;
	private static String code1;
	private static String code2;
	private static String code3;

	/**
	 * Holds the three code boxes of the current dialog view; its entries are null until
	 * setupCodeFields runs.
	 */
	static EditText codeFields[] = new EditText[3];

	private WindowRegister() {

	}

	public static String getSerialPrefix(Context context) {
		// Computed once and cached for the process, so later calls ignore their context.
		if (serialPrefix == null) {
			final String product = context.getString(2131165329);
			if (product.compareTo("") == 0)
				serialPrefix = "A1" + context.getString(2131165311);
			else
				serialPrefix = "A1" + product;
		}
		return serialPrefix;
	}

	public static void clearCodes() {
		code1 = "";
		code2 = "";
		code3 = "";
	}

	/**
	 * A new registration starts with empty codes in the register dialog.
	 */
	public static void startRegistration() {
		clearCodes();
		DialogUtils.getInstance().showRegisterDialog();
	}

	public static void setupCodeFields(View v, Context c) {
		codeFields[0] = (EditText) v.findViewById(R.id.RegCode1);
		codeFields[0].setNextFocusDownId(R.id.RegCode2);

		codeFields[1] = (EditText) v.findViewById(R.id.RegCode2);
		codeFields[1].setNextFocusDownId(R.id.RegCode3);

		codeFields[2] = (EditText) v.findViewById(R.id.RegCode3);

		codeFields[0].addTextChangedListener(new RegisterCodeWatcher1());
		codeFields[1].addTextChangedListener(new RegisterCodeWatcher2());

		new KeyboardManager(c);

		for (int i = 0; i < codeFields.length; i++) {
			EditText e = codeFields[i];

			try {
				// Only the third field gets the Done action; the first two move on to the next
				// field.
				final boolean isLast = i == 2;
				// Any reflection failure skips that field's settings, and the loop goes on with
				// the next field.
				final Class<?> editorInfoClass = Class
						.forName("android.view.inputmethod.EditorInfo");
				Field actionField = isLast ? editorInfoClass
						.getField("IME_ACTION_DONE") : editorInfoClass
						.getField("IME_ACTION_NEXT");
				Field typeField = editorInfoClass
						.getField("TYPE_CLASS_NUMBER");

				int action = actionField.getInt(null);
				int type = typeField.getInt(null);

				Method setImeOptions = e.getClass().getMethod(
						"setImeOptions", int.class);
				Method setInputType = e.getClass().getMethod(
						"setInputType", int.class);

				setImeOptions.invoke(e, action);
				setInputType.invoke(e, type);
			} catch (final Exception ex) {
				// Reflection not supported
			}
		}
	}

	public static void submitRegistration(DialogUtils dialogUtils) {
		final Activity activity = dialogUtils.getActivity();
		final Launcher launcher = ((EvriVoApplication) activity
				.getApplication()).getLauncher(activity);
		readCodes();
		// For prefix "A1X" and codes "12", "34" and "56", this gives "A1X-12-34-56".
		final String serial = WindowRegister.getSerialPrefix(activity) + '-'
				+ WindowRegister.code1 + '-' + WindowRegister.code2 + '-'
				+ WindowRegister.code3;

		sldRegistration reg = new sldRegistration();
		// A bundle serial counts as a failure here and shows the registration error.
		if (reg.registerSerialNumber(serial, "A1") && !reg.isBundle()) {
			final int currentDictID = launcher.getCurrentDictionary().id;
			final int previousDictID = launcher.getCurrentDictionary().hasPrevious() ? launcher.getCurrentDictionary().getPrevious().id
					: currentDictID;
			// This is true only when the serial's base dictionary matches neither the current nor
			// the previous dictionary, and it is passed on as type 1.
			boolean badDictId = currentDictID != reg.getBaseDictID()
					&& previousDictID != reg.getBaseDictID();
			WindowRegister.hideKeyboard(activity);
			Intent intent = new Intent(activity, SerialCheckActivity.class);
			intent.putExtra("sn", serial);
			intent.putExtra("type", badDictId ? 1 : 0);
			activity.startActivityForResult(
					intent, 4);
		} else {
			dialogUtils.showRegistrationError();
		}
	}

	public static void restoreCodes() {
		// Null codes, as before any clearCodes or readCodes, leave the field untouched.
		if (code1 != null) {
			codeFields[0].setText(code1);
		}

		if (code2 != null) {
			codeFields[1].setText(code2);
		}

		if (code3 != null) {
			codeFields[2].setText(code3);
		}
	}

	private static void hideKeyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		for (int i = 0; i < codeFields.length; i++)
			imm.hideSoftInputFromWindow(codeFields[i].getWindowToken(), 0);
	}

	public static void readCodes() {
		// If the fields were never set up, the NullPointerException is swallowed and the earlier
		// codes stay.
		try {
			code1 = codeFields[0].getText().toString();
			code2 = codeFields[1].getText().toString();
			code3 = codeFields[2].getText().toString();
		} catch (NullPointerException e) {
			// code fields not available
		}
	}
}
