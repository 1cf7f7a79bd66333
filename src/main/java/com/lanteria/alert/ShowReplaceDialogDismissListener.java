/*
 * Dismiss listener attached by ShowReplaceDialogRunnable; onDismiss does nothing, and parent is
 * only stored.
 */
package com.lanteria.alert;

import android.content.DialogInterface;

final class ShowReplaceDialogDismissListener implements DialogInterface.OnDismissListener
{
	ShowReplaceDialogDismissListener(ShowReplaceDialogRunnable parent)
	{
		this.parent=parent;
	}
	
	final ShowReplaceDialogRunnable parent;
	
	public void onDismiss(DialogInterface paramDialogInterface)
	{
	}

}
