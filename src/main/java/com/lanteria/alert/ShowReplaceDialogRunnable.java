/*
 * Creates and shows the Alert's dialog from the given builder when alert.dialog is null, attaching
 * a ShowReplaceDialogDismissListener. A non-null dialog, including one set by ShowDialogRunnable,
 * makes the run do nothing.
 */
package com.lanteria.alert;

import android.app.AlertDialog;

final class ShowReplaceDialogRunnable implements Runnable
{
	ShowReplaceDialogRunnable(Alert localAlert,
			           AlertDialog.Builder paramBuilder)
	{
		this.builder = paramBuilder;
		this.alert = localAlert;
	}

	private final AlertDialog.Builder builder;
	

	final Alert alert;

	public final void run()
	{
		if (this.alert.dialog == null)
		{
			this.alert.dialog = this.builder.create();
			this.alert.dialog
					.setOnDismissListener(new ShowReplaceDialogDismissListener(this));
			this.alert.dialog.show();
		}
	}
}
