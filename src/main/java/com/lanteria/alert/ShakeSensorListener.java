/*
 * Detects a shake from sensor readings and calls view.onShake after four fast changes in a row.
 * All tracking state lives on the Alert, so it carries over from one event to the next. That state
 * is the timestamps, the last axis values and the shake count.
 */
package com.lanteria.alert;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class ShakeSensorListener implements SensorEventListener
{
	ShakeSensorListener(Alert localAlert,AlertView alertView)
	{
		this.alert = localAlert;
		this.view=alertView;
	}

	final Alert alert;
	
	private final AlertView view;
	
	public final void onAccuracyChanged(Sensor paramSensor, int paramInt)
	{
	}

	public final void onSensorChanged(SensorEvent sensorEvent)
	{
		this.alert.now = System.currentTimeMillis();
		long timeDiff = this.alert.now - this.alert.lastTime;
		// A gap of more than 2 s resets the count and restarts timing without measuring this
		// reading.
		if (timeDiff > 2000L)
		{
			this.alert.shakeCount = 0;
			this.alert.now = System.currentTimeMillis();
			this.alert.lastTime = this.alert.now;
			return;
		}
		// Readings within 100 ms of the last sample are skipped, so at most about ten per second
		// are measured.
		if (timeDiff <= 100L)
			return;

		this.alert.lastTime = this.alert.now;

		float x = sensorEvent.values[0];
		float y = sensorEvent.values[1];
		float z = sensorEvent.values[2];

		// Change in the summed axes per millisecond, scaled by 10000. A change of 15 over 150 ms
		// gives exactly 1000, which does not pass the strict threshold.
		float speed = Math.abs(x + y + z - this.alert.lastX - this.alert.lastY - this.alert.lastZ)
				/ timeDiff * 10000.0F;
		if (speed > 1000.0F)
		{
			this.alert.shakeCount += 1;
			if (this.alert.shakeCount >= 4)
			{
				this.view.onShake(this.alert);
				this.alert.shakeCount = 0;
			}
		}
		this.alert.lastX = x;
		this.alert.lastY = y;
		this.alert.lastZ = z;
	}

}
