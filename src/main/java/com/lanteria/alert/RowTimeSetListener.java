/*
 * Completes the time-row edit started by TimeRowClickListener. The picked hour and minute are
 * formatted as HH:mm and written into the adapter's AlertData. The result is shown in the row's
 * TextView passed in at construction, and the alert is saved.
 */
package com.lanteria.alert;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

final class RowTimeSetListener implements TimePickerDialog.OnTimeSetListener 
{
    RowTimeSetListener(TimeRowClickListener localTimeRowClickListener, TextView paramTextView)
    {
    	this.rowListener = localTimeRowClickListener;
    	
    	this.timeView = paramTextView;
    }
    
    final TimeRowClickListener rowListener;
    
    private final TextView timeView;
    
    public final void onTimeSet(TimePicker paramTimePicker, int hourOfDay, int minute)
    {
    	StringBuffer localStringBuffer = new StringBuffer();
        // Zero-pads both parts, so 9 and 5 give 09:05, the form TimeRowClickListener parses the
        // next time it opens.
        if (hourOfDay < 10)
        	localStringBuffer.append("0" + hourOfDay);
        else
        	localStringBuffer.append(hourOfDay);
        localStringBuffer.append(":");
        if (minute < 10)
        	localStringBuffer.append("0" + minute);
        else
        	localStringBuffer.append(minute);

        String timeString = localStringBuffer.toString();
        
        // Reached through rowListener.adapter so the write lands on the same AlertData that the
        // settings rows display.
        this.rowListener.adapter.alertData.time=timeString;

        this.timeView.setText(this.rowListener.adapter.alertData.time);
        
        // Save
        AlertManager.saveAlert(this.rowListener.adapter.alertData);
    }
}
