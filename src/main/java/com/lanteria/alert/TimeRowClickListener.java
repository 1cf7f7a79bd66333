/*
 * Opens a 24-hour TimePickerDialog on the settings screen, preset to the alert's current time. The
 * result goes to RowTimeSetListener together with this row's TextView.
 */
package com.lanteria.alert;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;

final class TimeRowClickListener implements View.OnClickListener
{
	TimeRowClickListener(AlertSettingAdapter adapter,
			          TextView textView)
	{
		this.adapter=adapter;
		
		this.timeView=textView;
	}
	
	final AlertSettingAdapter adapter;
	
	private final TextView timeView;
	
	public final void onClick(View paramView)
	{
		// Expects time in H:mm form with a colon, so 08:00 gives hour 8 and minute 0; a string
		// without a colon throws when index 1 is read.
		int hour = Integer.parseInt(this.adapter.alertData.time.split(":")[0]);
        int minute=Integer.parseInt(this.adapter.alertData.time.split(":")[1]);

        TimePickerDialog timeDialog = 
        		new TimePickerDialog(this.adapter.setting,new RowTimeSetListener(this,this.timeView),
                                                                    hour,minute, true);
        timeDialog.show();		
	}
}
