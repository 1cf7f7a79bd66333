/*
 * Confirm button of the ringtone dialog: shows the chosen name from items and saves the alarm,
 * whose ringtone SoundChoiceListener has already set.
 */
package com.lanteria.alert;

import android.content.DialogInterface;
import android.widget.TextView;

// 设置确定按钮点击事件 
final class SoundConfirmListener implements DialogInterface.OnClickListener {  

	final SoundClickListener clickListener;
	private final TextView summary;
	final private String[] items ;
	
	SoundConfirmListener(final SoundClickListener clickListener, final TextView summary,final String _items[]){
		this.clickListener = clickListener;
		this.summary = summary;
		items = _items;
	}
	
	@Override  
	public void onClick(DialogInterface dialog, int which) {  
		// ringtone must be a valid index into items here.
		summary.setText(items[clickListener.adapter.alertData.ringtone]);
		AlertManager.saveAlert(clickListener.adapter.alertData);
	}  
}
