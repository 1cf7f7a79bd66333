/*
 * Opens the ringtone dialog when the setting row is tapped. The list preselects
 * alertData.ringtone, and the current sound starts previewing as the dialog opens. A tap in the
 * list changes and previews the choice, confirm updates the summary and saves, and closing the
 * dialog in any way stops the preview.
 */
package com.lanteria.alert;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

// 铃声设置项点击事件 
final class SoundClickListener implements View.OnClickListener {  
	
	final AlertSettingAdapter adapter;
	final private String items[] ;
	private final TextView summary;
	
	SoundClickListener(final AlertSettingAdapter adapter, final String _items[],final TextView summary){
		this.adapter = adapter;
		items = _items;
		this.summary = summary;
	}
	
	@Override  
	public void onClick(View v) {  
		AlertDialog.Builder ad = new AlertDialog.Builder(adapter.setting);  
		ad.setTitle ( "铃声" ) ;  

		ad.setSingleChoiceItems(items, adapter.alertData.ringtone,new SoundChoiceListener(this));  
		
		ad.setPositiveButton("确定", new SoundConfirmListener(this,summary, items)); 
		ad.setNegativeButton("取消", new SoundCancelListener(this)); 
		
		AlertManager.playSound(adapter.setting , adapter.alertData.ringtone);
		
		AlertDialog alertDialog = ad.create();
		alertDialog.setOnDismissListener(new SoundDismissListener(this));
		alertDialog.show();  
	}  
	

}
