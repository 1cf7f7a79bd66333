package com.lanteria.alert;

import android.content.DialogInterface;

/**
 * Dismiss button: silences the alarm and drops any pending snooze, so the alert will not ring
 * again before its next scheduled time.
 */
final class CancelClickListener implements DialogInterface.OnClickListener
{
	CancelClickListener(Alert localAlert)
	{
		this.alert=localAlert;
	}

	final Alert alert;
	
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
      // Under the lock of the countdown threads, which stop the same alarm when its duration runs
      // out.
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
        AlertManager.alarmPlayer=null;
      }

      // Clear Snooze Data 
      AlertManager.execSql("delete from again where id="+AlertManager.currentAlert.id);
    }
}
