package com.lanteria.alert;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Keeps the dialog's value label and clickListener.durationMinutes in step with the seek bar.
 */
final class DurationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final DurationClickListener clickListener;
	private final TextView valueText;
	
	DurationSeekBarListener(final DurationClickListener clickListener, final TextView valueText){
		this.clickListener = clickListener;
		this.valueText = valueText;
	}
	
    /**
     * fromUser is ignored, so a setProgress from code counts as a drag. The tests move the bar
     * that way.
     */
    @Override  
    public final void onProgressChanged (SeekBar seekBar, int progress,  
        boolean fromUser) { 
    	// The same 0-means-"永久" rule as the dialog's initial label, so both read the same for one
    	// value.
    	if(seekBar.getProgress()==0){
        	valueText.setText("永久");
    	}else{
        	valueText.setText(seekBar.getProgress()+"分钟");
    	}
    	// Every move changes the dialog's value only; confirm puts it into the shared alertData.
    	clickListener.durationMinutes = seekBar.getProgress();
    }  
  
    /**
     * Every step is handled in onProgressChanged, so the start and end of a drag need nothing.
     */
    @Override  
    public void onStartTrackingTouch(SeekBar seekBar) {   
    }  
  
    @Override  
    public void onStopTrackingTouch(SeekBar seekBar) {   
    }  

}
