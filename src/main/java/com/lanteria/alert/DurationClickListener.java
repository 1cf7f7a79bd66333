package com.lanteria.alert;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amdroidalarmclock.dubuco.R;

// 闹铃时长设置项点击事件 
final class DurationClickListener implements View.OnClickListener {  
	
	/**
	 * Shared with the confirm listener, which reads and writes adapter.alertData through this
	 * field.
	 */
	final AlertSettingAdapter adapter;
	/**
	 * The settings row's value text, which confirm rewrites after saving.
	 */
	private final TextView summary;
	/**
	 * The bar's duration while the dialog is open; only the confirm listener puts it into
	 * adapter.alertData.
	 */
	int durationMinutes;
	
	DurationClickListener(final AlertSettingAdapter adapter, final TextView summary){
		this.adapter = adapter;
		this.summary = summary;
	}
	
    /**
     * Each tap builds a new dialog from alertData, so it opens at the stored duration.
     */
    @Override  
    public final void onClick(View v) {  
        	
        // The dialog is built on adapter.setting as its context, so it belongs to that screen.
        AlertDialog.Builder ad = new AlertDialog.Builder(adapter.setting);  
        ad.setTitle ( "闹铃时长" ) ;  
        
        LayoutInflater inflater = adapter.inflater;
        // alert_again is also the snooze dialog's layout; only the wording set below differs.
        View layout = inflater.inflate(R.layout.alert_again, null);
        
        ((TextView) layout.findViewById(R.id.textView1)).setText("闹铃响铃时长");
        // textView is the value label that the seek listener keeps updating; textView1 is the
        // caption.
        TextView valueText = (TextView)layout.findViewById(R.id.textView);
        // A duration of 0 means the alarm rings until stopped, so it is shown as "永久" instead of
        // "0分钟".
        if(adapter.alertData.durationMinutes==0){
        	valueText.setText("永久");
        }else{
        	valueText.setText(adapter.alertData.durationMinutes+"分钟");
        }
        SeekBar seekBar = ((SeekBar) layout.findViewById(R.id.seekBar));
        // The seek bar position is the duration in minutes, one step per minute, starting from the
        // stored value.
        seekBar.setProgress(adapter.alertData.durationMinutes);
        // Reset on each open. Stored 10, moved to 25 and cancelled: the next open starts at 10
        // again.
        durationMinutes = adapter.alertData.durationMinutes;
        
        // Moving the bar writes the new duration into durationMinutes; only the confirm button
        // puts it into alertData and saves it.
        seekBar.setOnSeekBarChangeListener(new DurationSeekBarListener(this ,valueText));  

        ad.setView(layout);  
        
        // The summary view from the settings list is passed on so confirm can refresh it after
        // saving.
        ad.setPositiveButton("确定", new DurationConfirmListener(this,summary)); 
        ad.setNegativeButton("取消", new DurationCancelListener(this)); 
        
        ad.create().show();  
    }  
}
