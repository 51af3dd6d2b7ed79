/*
 * A lazily created singleton that holds the activity the dialogs are built on. setActivity must be
 * called first, since both show methods use the stored activity directly. The register dialog
 * inflates the code fields, lets WindowRegister set them up and restore earlier codes, and wires
 * OK and Cancel. The error dialog offers retry, buy and cancel.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the register dialog and the registration error dialog for the activity set last.
 */
public class DialogUtils {
	private static DialogUtils instance;

	Activity activity;

	private DialogUtils() {

	}

	public static DialogUtils getInstance() {
		// The instance is created on first use, with no synchronisation.
		if (instance == null)
			instance = new DialogUtils();
		return instance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * The three code fields keep the codes read by the last attempt.
	 */
	public void showRegisterDialog() {
		View v = activity.getLayoutInflater().inflate(R.layout.register_dialog, null);
		// The inflated view is handed over before the dialog shows it, so the fields exist when
		// restoreCodes runs.
		WindowRegister.setupCodeFields(v, activity);
		WindowRegister.restoreCodes();
		new AlertDialog.Builder(activity).setTitle(R.string.register_btn)
				.setMessage(activity.getString(R.string.reg_enter_serial, WindowRegister.getSerialPrefix(activity)))
				.setView(v).setPositiveButton(android.R.string.ok, new RegisterConfirmListener(this))
				.setNegativeButton(android.R.string.cancel, new DismissClickListener()).show();
	}

	public void showRegistrationError() {
		new AlertDialog.Builder(activity).setTitle(R.string.register_btn).setMessage(R.string.reg_error)
				.setPositiveButton(R.string.reg_retry, new RetryDialogClickListener(this))
				.setNeutralButton(R.string.need_to_buy_manual_now, new ChainedDismissListener(new BuyClickListener(this)))
				.setNegativeButton(android.R.string.cancel, new CancelClickListener(this)).show();
	}
}
