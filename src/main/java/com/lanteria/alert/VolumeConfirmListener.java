/*
 * Confirm button of the volume dialog: copies clickListener.volume into the shared alertData,
 * shows it in the summary with 0 given its own label, and saves the alarm.
 */
package com.lanteria.alert;

import android.content.DialogInterface;
import android.widget.TextView;

final class VolumeConfirmListener implements DialogInterface.OnClickListener {
	
	final VolumeClickListener clickListener;
	private final TextView summary;
	
	VolumeConfirmListener(final VolumeClickListener clickListener, final TextView summary){
		this.clickListener = clickListener;
		this.summary = summary;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		clickListener.adapter.alertData.volume = clickListener.volume;
		if(clickListener.adapter.alertData.volume==0){
			summary.setText("静音");
		}else{
			summary.setText(clickListener.adapter.alertData.volume+"%");
		}
		AlertManager.saveAlert(clickListener.adapter.alertData);
	}
}
