/*
 * Confirm button of the duration dialog: copies the value the seek bar left in
 * DurationClickListener.durationMinutes into the shared alertData, shows it in the summary, and
 * saves the alarm.
 */
package com.lanteria.alert;

import android.content.DialogInterface;
import android.widget.TextView;

final class DurationConfirmListener implements DialogInterface.OnClickListener {
	
	final DurationClickListener clickListener;
	private final TextView summary;
	
	DurationConfirmListener(final DurationClickListener clickListener, final TextView summary){
		this.clickListener = clickListener;
		this.summary = summary;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		clickListener.adapter.alertData.durationMinutes = clickListener.durationMinutes;
		// 0 means no time limit, since startAlert then starts no countdown, so it gets its own
		// label instead of a minute count.
		if(clickListener.adapter.alertData.durationMinutes==0){
			summary.setText("永久");
		}else{
			summary.setText(clickListener.adapter.alertData.durationMinutes+"分钟");
		}
		AlertManager.saveAlert(clickListener.adapter.alertData);
	}
}
