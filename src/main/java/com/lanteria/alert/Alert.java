package com.lanteria.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import com.amdroidalarmclock.dubuco.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The clock screen, and the watcher that rings the alarms at their minute.
 */
public final class Alert extends Activity
{
	/**
	 * The ringing alarm's dialog; the runnables show a new one only while this is null.
	 */
	AlertDialog dialog;
	
	// Kept here for ShakeSensorListener between its events.
	long now;
	long lastTime;
	int shakeCount;
	float lastX;
	float lastY;
	float lastZ;
	
	/**
	 * On the main looper, so the watcher and checkAlert run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private SensorManager sensorManager;
	private ShakeSensorListener shakeListener;
	/**
	 * Null until the first tick, so the alarms are looked up at once on start.
	 */
	private String lastMinute;
	
	// Checks once a second, and looks the alarms up at each new minute, until onDestroy.
	private final Runnable watcher = new Runnable()
	{
		public void run()
		{
			checkAlert();
			// Posted again only after the check returns, so two checks never overlap.
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The app's own data folder, the same file as the device path and also there on a host.
		AlertManager.dbPath = getApplicationInfo().dataDir + "/alert";
		// VibrationCountdownRunnable reaches the ringing dialog through this field.
		AlertManager.clockScreen = this;
		
		// The clock is laid out on an 800 x 480 screen and scaled to fit this one.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// A 1280 x 720 screen gives min(1.6, 1.5) = 1.5, so the layout keeps its shape and fits
		// the tighter side.
		AlertManager.drawScale = Math.min(dm.widthPixels / 800.0, dm.heightPixels / 480.0);
		AlertManager.textScale = AlertManager.drawScale;
		
		AlertView view = new AlertView(this);
		setContentView(view);
		
		this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		this.shakeListener = new ShakeSensorListener(this, view);
		this.sensorManager.registerListener(this.shakeListener,
				this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		
		this.handler.post(this.watcher);
	}

	private void checkAlert()
	{
		String time = new SimpleDateFormat("HH:mm").format(new Date());
		// Each minute is looked up once, so an alarm starts at most once in it.
		if (time.equals(this.lastMinute))
			return;
		this.lastMinute = time;
		
		AlertData alert = (AlertData) AlertManager.loadAlertMap().get(time);
		if (alert == null)
			return;
		
		// A key other than the alarm's own time comes from the again table.
		boolean snooze = !time.equals(alert.time);
		// Monday is 0 and Sunday 6, as ClockThread counts.
		int day = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// A snooze rings whatever its enabled flag and days say. Sunday is DAY_OF_WEEK 1 and gives
		// (1 + 5) % 7 = 6.
		if (!snooze && !(alert.enabled && alert.weekdays.get(day)))
			return;
		
		AlertManager.startAlert(this, alert);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("闹铃");
		builder.setMessage(alert.time);
		builder.setCancelable(false);
		builder.setPositiveButton("再响", snooze ? new ReplaceSnoozeClickListener(this) : new SnoozeClickListener(this));
		builder.setNegativeButton("关闭", new CancelClickListener(this));
		
		// The dismiss listeners do nothing, so the old dialog is let go here.
		this.dialog = null;
		runOnUiThread(snooze ? new ShowReplaceDialogRunnable(this, builder) : new ShowDialogRunnable(this, builder));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(Menu.NONE, 1, Menu.NONE, "闹铃列表");
		menu.add(Menu.NONE, 2, Menu.NONE, "关于");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == 1)
		{
			startActivity(new Intent(this, AlertList.class));
			
			// Build.VERSION.SDK is the API level as text. overridePendingTransition exists from
			// API 5, ECLAIR.
			if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR)
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}
		else
		{
			AlertManager.showAbout(this);
		}
		return true;
	}

	@Override
	protected void onDestroy()
	{
		// Stops the minute checks and the shake events once the screen is gone.
		this.handler.removeCallbacks(this.watcher);
		this.sensorManager.unregisterListener(this.shakeListener);
		super.onDestroy();
	}
}
