package com.lanteria.alert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class CountdownRunnable implements Runnable
{
	CountdownRunnable(AlertData alert)
	{
		this.alertData=alert;
	}

	private final AlertData alertData;
	
	public final void run()
	{
		// The countdown ticks once per second, so a one-minute duration gives 60 ticks; with a
		// duration of 0 the first tick already stops the alarm.
		int durationSeconds=this.alertData.durationMinutes*60;
		
		// Count down while the alarm is playing; stop it once the duration has run out
		while (AlertManager.alarmPlayer != null)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException localInterruptedException)
			{
				localInterruptedException.printStackTrace();
			}
			durationSeconds--;
			
			System.out.println(this.alertData.id+","+durationSeconds+","+this.alertData.durationMinutes);
			// This branch is reached once the counter goes below zero, that is after
			// durationMinutes*60+1 sleeps.
			if (durationSeconds < 0)
			{
				// The dialog's buttons stop the player on the UI thread under the same lock, so it
				// is checked and stopped here in one step.
				synchronized (AlertManager.class)
				{
					// If the player was already stopped elsewhere, the alarm is left alone and no
					// snooze is scheduled.
					if ((AlertManager.alarmPlayer == null) 
							|| (!AlertManager.alarmPlayer.isPlaying()))
						break;
					AlertManager.alarmPlayer.stop();
					AlertManager.alarmPlayer.release();
					AlertManager.alarmPlayer = null;
				}

				// Open snooze, set alarm to the next
				if (this.alertData.snoozeMinutes != 0)
				{
					// Formatting and then parsing "HH:mm" drops the date and seconds, so adding
					// the snooze wraps past midnight, e.g. 23:55 plus 10 minutes gives "00:05".
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
					try
					{
						Date curDate = sdf.parse(sdf.format(new Date()));
						// snoozeMinutes*60000 is int arithmetic; 10 minutes gives 600000 ms.
						long snoozeDate = curDate.getTime()+(this.alertData.snoozeMinutes*60000);
						String snoozeTime = sdf.format(new Date(snoozeDate));
						
						// Add snooze time to the alert map
						AlertManager.alertsByKey.put(snoozeTime, this.alertData);
						AlertManager.execSql("insert into again values ('"+snoozeTime+"',"+this.alertData.id+")");
						
						if ((AlertManager.clockScreen != null)
								&& (AlertManager.clockScreen.dialog!=null))
						{
							AlertManager.clockScreen.dialog.dismiss();
							// Toasts must be shown on the UI thread, and this runnable runs on a
							// worker thread.
							AlertManager.clockScreen.runOnUiThread(new SnoozeToastRunnable(this,snoozeTime));
						}
					}
					catch(ParseException e)
					{
						e.printStackTrace();
					}
				}
				break;
			}
		}
		// The player is cleared on every exit path, including the breaks above.
		AlertManager.alarmPlayer = null;
	}
}
