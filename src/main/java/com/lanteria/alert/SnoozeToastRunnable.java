/*
 * Shows a long toast with the snooze time followed by 再响 on AlertManager.clockScreen.
 * CountdownRunnable posts it to the UI thread after scheduling a snooze.
 */
package com.lanteria.alert;

import android.widget.Toast;

final class SnoozeToastRunnable implements Runnable
{
	SnoozeToastRunnable(CountdownRunnable countdownRunnable,String snooze)
	{
		this.countdown = countdownRunnable;
		
		this.text = snooze;
	}
	
	final CountdownRunnable countdown;
	
	private final String text;
	
	public final void run() 
	{
		Toast.makeText(AlertManager.clockScreen, this.text+"再响", Toast.LENGTH_LONG).show();
	}

}
