package com.lanteria.alert;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.amdroidalarmclock.dubuco.R;

/**
 * The settings of one alarm, passed in under "vo"; with "add" 1 it is new and its time is asked
 * for at once.
 */
public final class AlertSetting extends Activity
{
	/**
	 * The time row's summary, set by AlertSettingAdapter.
	 */
	TextView timeView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getIntent().getExtras();
		// Both "vo" and "add" must be in the intent's extras.
		AlertData alertData = (AlertData) bundle.getSerializable("vo");
		
		ListView listView = new ListView(this);
		listView.setAdapter(new AlertSettingAdapter(this, alertData));
		setContentView(listView);
		
		if (((Integer) bundle.getSerializable("add")).intValue() == 1)
		{
			// The time is "HH:mm": "08:00" opens the picker at 8 and 0, in 24-hour view.
			int hour = Integer.parseInt(alertData.time.split(":")[0]);
			int minute = Integer.parseInt(alertData.time.split(":")[1]);
			new TimePickerDialog(this, new AlertTimeSetListener(this, alertData), hour, minute, true).show();
		}
	}

	/**
	 * The list finished itself when it opened this screen, so back opens a fresh one.
	 */
	@Override
	public void onBackPressed()
	{
		startActivity(new Intent(this, AlertList.class));
		
		if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR)
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		
		// Finished so that back from the new list does not return here.
		finish();
	}
}
