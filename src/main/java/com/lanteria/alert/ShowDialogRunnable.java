/*
 * Creates and shows the Alert's dialog from the prepared builder only while alert.dialog is null.
 * Repeated runs therefore show no second dialog as long as one is held.
 */
package com.lanteria.alert;

import android.app.AlertDialog;

final class ShowDialogRunnable implements Runnable
{
	ShowDialogRunnable(Alert localAlert,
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
					.setOnDismissListener(new ShowDialogDismissListener(this));
			this.alert.dialog.show();
		}
	}
}
