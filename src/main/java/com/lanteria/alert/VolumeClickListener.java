package com.lanteria.alert;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amdroidalarmclock.dubuco.R;

final class VolumeClickListener implements View.OnClickListener {  
	
	/**
	 * Shared with the confirm listener, which reads and writes adapter.alertData.volume.
	 */
	final AlertSettingAdapter adapter;
	private final TextView summary;
	/**
	 * The bar's volume while the dialog is open; only the confirm listener puts it into
	 * adapter.alertData.
	 */
	int volume;
	
	VolumeClickListener(final AlertSettingAdapter adapter, final TextView summary){
		this.adapter = adapter;
		this.summary = summary;
	}
	
    @Override  
    public final void onClick(View v) {  
        	
        AlertDialog.Builder ad = new AlertDialog.Builder(adapter.setting);  
        ad.setTitle ( "闹铃音量" ) ;  
        
        LayoutInflater inflater = adapter.inflater;
        // Uses the alert_song layout, which holds the same label, value and seek bar ids as the
        // duration dialog.
        View layout = inflater.inflate(R.layout.alert_song, null);
        
        ((TextView) layout.findViewById(R.id.textView1)).setText("闹铃音量");
        TextView valueText = (TextView)layout.findViewById(R.id.textView);
        // Volume 0 is shown as "静音", other values as a percentage.
        if(adapter.alertData.volume==0){
        	valueText.setText("静音");
        }else{
        	valueText.setText(adapter.alertData.volume+"%");
        }
        SeekBar seekBar = ((SeekBar) layout.findViewById(R.id.seekBar));
        // The bar position is the volume percent; startAlert divides it by 100 to get the player
        // volume.
        seekBar.setProgress(adapter.alertData.volume);
        volume = adapter.alertData.volume;
        
        // Moving the bar changes only this.volume; confirm puts it into alertData and saves it.
        seekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this ,valueText));  

        ad.setView(layout);  
        
        // Confirm refreshes the list summary passed in here and saves the alarm.
        ad.setPositiveButton("确定", new VolumeConfirmListener(this,summary)); 
        ad.setNegativeButton("取消", new VolumeCancelListener(this)); 
        
        ad.create().show();  
    }  
}
