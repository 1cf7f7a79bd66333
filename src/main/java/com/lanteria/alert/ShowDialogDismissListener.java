/*
 * Dismiss listener attached by ShowDialogRunnable; onDismiss does nothing, and parent is only
 * stored.
 */
package com.lanteria.alert;

import android.content.DialogInterface;

final class ShowDialogDismissListener implements DialogInterface.OnDismissListener
{
	ShowDialogDismissListener(ShowDialogRunnable parent)
	{
		this.parent=parent;
	}
	
	final ShowDialogRunnable parent;
	
	public void onDismiss(DialogInterface paramDialogInterface)
	{
	}

}
