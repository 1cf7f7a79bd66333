/*
 * Cancel button of the duration dialog; doing nothing keeps alertData unchanged, since bar moves
 * were held only in clickListener.durationMinutes.
 */
package com.lanteria.alert;

import android.content.DialogInterface;

final class DurationCancelListener implements DialogInterface.OnClickListener {
	
	final DurationClickListener clickListener;
	
	DurationCancelListener(final DurationClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
