/*
 * Stops the preview player when the ringtone dialog closes, whether by confirm, cancel or back.
 */
package com.lanteria.alert;

import android.content.DialogInterface;

// 取消预览  
final class SoundDismissListener implements DialogInterface.OnDismissListener {  
	
	final SoundClickListener clickListener;
	
	SoundDismissListener(final SoundClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	@Override  
	public void onDismiss(DialogInterface dialog) {  
		if(AlertManager.previewPlayer!=null && AlertManager.previewPlayer.isPlaying()==true){
			AlertManager.previewPlayer.stop();
		}
	}  
}
