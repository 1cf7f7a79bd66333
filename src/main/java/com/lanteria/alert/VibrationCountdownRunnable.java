/*
 * Counts down a vibrating alarm's duration one second at a time, then stops the vibration. If the
 * alarm has a snooze interval, it schedules the snooze in alertsByKey and in the again table and
 * closes the alarm dialog. The countdown also ends early once AlertManager.vibrator turns null.
 */
package com.lanteria.alert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class VibrationCountdownRunnable implements Runnable {
	
	final private AlertData alert ;
	
	VibrationCountdownRunnable(final AlertData _alert){
		alert = _alert ;
	}

	@Override
	public final void run() {
		// A duration of 2 minutes gives 120, and the stop comes once the count drops below zero,
		// after about 121 seconds.
		int second = alert.durationMinutes * 60;
		while (AlertManager.vibrator != null) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			second = second - 1;
			System.out.println(alert.id + "," + second + "," + alert.durationMinutes);
			if (second < 0) {
				// The dialog's buttons cancel the vibrator on the UI thread under the same lock; if
				// they already did, the alarm is left alone and no snooze is scheduled.
				synchronized (AlertManager.class) {
					if (AlertManager.vibrator == null)
						break;
					AlertManager.vibrator.cancel();
					AlertManager.vibrator = null;
				}
				if(alert.snoozeMinutes!=0){
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
					long t;
					try {
						// The snooze time is the current minute plus snoozeMinutes, formatted back
						// as HH:mm, so 23:50 plus 15 gives 00:05.
						t = sdf.parse(sdf.format(new Date())).getTime() + (alert.snoozeMinutes * 60000);

						String time = sdf.format(new Date(t));
						AlertManager.alertsByKey.put(time, alert);
						
						AlertManager.execSql("insert into again values ('"+time+"',"+alert.id+")");
						
						// 关闭提示框
						if(AlertManager.clockScreen!=null && AlertManager.clockScreen.dialog!=null){
							AlertManager.clockScreen.dialog.dismiss();
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
		AlertManager.vibrator =null ;
	}
}
