package com.lanteria.alert;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Keeps the dialog's value label and clickListener.volume in step with the seek bar.
 */
final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final VolumeClickListener clickListener;
	private final TextView valueText;
	
	VolumeSeekBarListener(final VolumeClickListener clickListener, final TextView valueText){
		this.clickListener = clickListener;
		this.valueText = valueText;
	}
	
    @Override  
    public final void onProgressChanged (SeekBar seekBar, int progress,  
        boolean fromUser) { 
    	
    	// The same 0-means-"静音" rule as the dialog's initial label.
    	if(seekBar.getProgress()==0){
        	valueText.setText("静音");
    	}else{
        	valueText.setText(seekBar.getProgress()+"%");
    	}
    	// Every move changes the dialog's value only; confirm puts it into the shared alertData.
    	clickListener.volume = seekBar.getProgress();
    }  
  
    @Override  
    public void onStartTrackingTouch(SeekBar seekBar) {   
    }  
  
    @Override  
    public void onStopTrackingTouch(SeekBar seekBar) {   
    }  

}
