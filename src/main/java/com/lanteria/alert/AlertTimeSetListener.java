/*
 * Receives the hour and minute chosen in a time picker and formats them as zero-padded 24-hour
 * HH:mm. It stores that string in the AlertData, refreshes AlertSetting's timeView if one is set,
 * and saves the alert.
 */
package com.lanteria.alert;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class AlertTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	AlertTimeSetListener(AlertSetting paramAlertSetting,
			          AlertData paramAlertData)
	{
		this.setting=paramAlertSetting;
		
		this.alertData = paramAlertData;
	}
	
	private final AlertData alertData;
	
	final AlertSetting setting;

	public final void onTimeSet(TimePicker paramTimePicker, int hourOfDay, int minute)
	{
		StringBuffer localStringBuffer = new StringBuffer();
		// Pads single digits, so 7:05 becomes 07:05; this is the same form as the 08:00 default,
		// which TimeRowClickListener splits on the colon.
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
		
		this.alertData.time = timeString;
		// timeView is set only once the settings adapter has built the time row, so it can still
		// be null here.
		if (this.setting.timeView != null)
			this.setting.timeView.setText(this.alertData.time);
		
		AlertManager.saveAlert(this.alertData);
	}

}
