package com.lanteria.alert;

import android.content.DialogInterface;

/**
 * Cancel button of the snooze dialog; closing the dialog is all it does.
 */
final class SnoozeCancelListener implements DialogInterface.OnClickListener
{
	final SnoozeRowClickListener parent;
	
	/**
	 * The next open refills snoozeMinutes from alertData, so the cancelled value is dropped.
	 */
	SnoozeCancelListener(final SnoozeRowClickListener s)
	{
		this.parent=s;
	}
	
	/**
	 * Nothing is written here, so the value is not saved to the database.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
