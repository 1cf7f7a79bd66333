/*
 * Cancel button of the volume dialog; doing nothing keeps alertData.volume, since the bar only
 * changed clickListener.volume.
 */
package com.lanteria.alert;

import android.content.DialogInterface;

final class VolumeCancelListener implements DialogInterface.OnClickListener {
	
	final VolumeClickListener clickListener;
	
	VolumeCancelListener(final VolumeClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
