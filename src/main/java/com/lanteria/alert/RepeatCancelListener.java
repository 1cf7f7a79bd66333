package com.lanteria.alert;

import android.content.DialogInterface;

/**
 * Cancel does not undo ticks already written to weekdays and checked.
 */
final class RepeatCancelListener implements DialogInterface.OnClickListener 
{
	final RepeatClickListener parent;
	RepeatCancelListener(final RepeatClickListener r)
	{
		this.parent=r;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Nothing to do; the dialog closes by itself
	}
}
