/*
 * Runs when a ringtone is tapped in the list: which is the item's index, written at once into
 * alertData.ringtone and played as a preview.
 */
package com.lanteria.alert;

import android.content.DialogInterface;

// 选择铃声并试听  
final class SoundChoiceListener implements DialogInterface.OnClickListener {  

	final SoundClickListener clickListener;
	
	SoundChoiceListener(final SoundClickListener clickListener){
		this.clickListener = clickListener;
	}

	@Override  
	public void onClick(DialogInterface dialog, int which) {  
		clickListener.adapter.alertData.ringtone = which;  
		AlertManager.playSound(clickListener.adapter.setting , clickListener.adapter.alertData.ringtone);
	}  
}
