/*
 * Dialog button handler that reschedules the ringing alert, AlertManager.currentAlert, for
 * snoozeMinutes after the current minute. It replaces that alert's row in the again table and
 * shows the new time in a toast. It then reloads the alert map and stops vibration and sound.
 */
package com.lanteria.alert;

import android.content.DialogInterface;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class ReplaceSnoozeClickListener implements DialogInterface.OnClickListener
{
	ReplaceSnoozeClickListener(Alert localAlert)
	{
		this.alert = localAlert;
	}

	final Alert alert;
	
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		try
		{
			// Formatting and parsing again drops the seconds and the date. Only the HH:mm of the
			// sum matters, so 23:55 plus 10 minutes formats as 00:05.
			Date curDate = sdf.parse(sdf.format(new Date()));
			long snoozeDate = curDate.getTime()+(AlertManager.currentAlert.snoozeMinutes*60000);
			String snoozeTime = sdf.format(new Date(snoozeDate));

			// Replace any pending snooze entry of this alert
			AlertManager.execSql("delete from again where id="+AlertManager.currentAlert.id);
			AlertManager.execSql("insert into again values ('"+snoozeTime+"',"+AlertManager.currentAlert.id+")");

			Toast.makeText(alert, snoozeTime+"再响", Toast.LENGTH_LONG).show();

			// Renew
			AlertManager.alertsByKey = AlertManager.loadAlertMap();
			
			// Under the lock of the countdown threads, which stop the same alarm when its duration
			// runs out.
			synchronized (AlertManager.class)
			{
				// Both references are set to null even when already stopped, so
				// CountdownRunnable's loop sees alarmPlayer as null and exits.
				if (AlertManager.vibrator != null)
					AlertManager.vibrator.cancel();
				AlertManager.vibrator = null;

				if ((AlertManager.alarmPlayer != null) 
						           && (AlertManager.alarmPlayer.isPlaying())) 
					AlertManager.alarmPlayer.stop();
				// Released whether or not it was still playing, since a finished player still
				// holds its resources.
				if (AlertManager.alarmPlayer != null)
					AlertManager.alarmPlayer.release();
				AlertManager.alarmPlayer = null;
			}
		}
		catch(ParseException e)
		{
			e.printStackTrace();
		}
	}
}
