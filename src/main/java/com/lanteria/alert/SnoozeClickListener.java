package com.lanteria.alert;

import android.content.DialogInterface;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Snooze button: moves this alert's single pending snooze row to now plus snoozeMinutes.
 */
final class SnoozeClickListener implements DialogInterface.OnClickListener 
{
	SnoozeClickListener(Alert localAlert)
	{
		this.alert=localAlert;
	}

	final Alert alert;

	public final void onClick(DialogInterface paramDialogInterface,int paramInt)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		try
		{
			Date curDate = sdf.parse(sdf.format(new Date()));
			long snoozeDate = curDate.getTime()+(AlertManager.currentAlert.snoozeMinutes*60000);
			String snoozeTime = sdf.format(new Date(snoozeDate));
			
			// The delete runs before the insert so that the "again" table keeps at most one snooze
			// per alert id.
			AlertManager.execSql("delete from again where id="+AlertManager.currentAlert.id);
			AlertManager.execSql("insert into again values ('"+snoozeTime+"',"+AlertManager.currentAlert.id+")");

			Toast.makeText(alert, snoozeTime+"再响", Toast.LENGTH_LONG).show();

			// Renew
			AlertManager.alertsByKey = AlertManager.loadAlertMap();
			
			// Vibration and sound are stopped even when the player has already finished, the player
			// is released, and both references are cleared.
			// Under the lock of the countdown threads, which stop the same alarm when its duration
			// runs out.
			synchronized (AlertManager.class)
			{
				if (AlertManager.vibrator != null)
					AlertManager.vibrator.cancel();
				AlertManager.vibrator = null;

				if ((AlertManager.alarmPlayer != null) 
						           && (AlertManager.alarmPlayer.isPlaying())) 
					AlertManager.alarmPlayer.stop();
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
