/*
 * Cancel button of the ringtone dialog; it does nothing. The dismiss listener stops the preview,
 * and a ringtone already tapped stays in alertData unsaved.
 */
package com.lanteria.alert;

import android.content.DialogInterface;

//设置取消按钮点击事件 
final class SoundCancelListener implements DialogInterface.OnClickListener {  

	final SoundClickListener clickListener;
	
	SoundCancelListener(final SoundClickListener clickListener){
		this.clickListener = clickListener;
	}

	@Override  
	public void onClick(DialogInterface dialog, int which) {  
	}  
}
