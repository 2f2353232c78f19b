/*
 * Shows a plain alert with only an OK button on the current activity, and dismisses the progress
 * dialog held in a static field.
 */
package us.elrotro.conferenceapp2.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import us.elrotro.conferenceapp2.MainFragmentActivity;

public class UIUtils {
	private static ProgressDialog sProgressDialog;

	public static void showOkDialogWithText(String text) {
		new AlertDialog.Builder(MainFragmentActivity.getActivity()).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
	}

	public static void closeProgressDialog() {
		if (sProgressDialog != null) {
			sProgressDialog.dismiss();
			// Cleared after dismissing, so a second call does nothing.
			sProgressDialog = null;
		}
	}
}
