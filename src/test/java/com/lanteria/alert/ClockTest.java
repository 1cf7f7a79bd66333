/*
 * Starts the clock screen on Robolectric and checks three things. Within about two seconds its
 * bitmap must hold a green pixel, the first colour. Five alternating accelerometer readings 150 ms
 * apart must move the colour index to 1, and a second start must read 1 back. Menu items 1 and 2
 * must start AlertList and show the about dialog.
 */
package com.lanteria.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.view.Window;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * Native graphics give the bitmap real pixels, so the drawn clock can be read back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockTest extends AlertTestBase {

	private static AlertView start() {
		Alert alert = Robolectric.buildActivity(Alert.class).setup().get();
		// The AlertView set as content is the content frame's only child.
		return (AlertView) ((ViewGroup) alert.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void theClockDrawsInItsColour() throws Exception {
		AlertView view = start();
		int[] pixels = new int[view.bitmap.getWidth() * view.bitmap.getHeight()];
		boolean drawn = false;
		// ClockThread draws on its own thread, so the test polls up to 20 times at 100 ms each,
		// about two seconds in all.
		for (int i = 0; i < 20 && !drawn; i++) {
			Thread.sleep(100);
			view.bitmap.getPixels(pixels, 0, view.bitmap.getWidth(), 0, 0, view.bitmap.getWidth(), view.bitmap.getHeight());
			for (int p : pixels)
				drawn |= p == Color.GREEN;
		}
		assertTrue(drawn);
	}

	@Test
	public void aShakeTakesTheNextColourAndANewStartKeepsIt() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added before the screen starts because onCreate registers the shake
		// listener on the default accelerometer.
		shadowOf(sensors).addSensor(accelerometer);
		AlertView view = start();
		// The first event starts the window; four fast swings more than 100 ms apart make a shake.
		for (int i = 0; i < 5; i++) {
			// The x value swings 0, 20, 0, 20, 0, and the real sleep after each reading spaces
			// them in wall-clock time.
			shadowOf(sensors).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder(accelerometer, new float[] { i % 2 * 20, 0, 0 }).build());
			Thread.sleep(150);
		}
		assertEquals(1, view.colorIndex);
		// A second activity reads the index from the stored color preference, so 1 survives the
		// new start.
		assertEquals(1, start().colorIndex);
	}

	@Test
	public void theMenuOpensTheListAndTheAbout() {
		Alert alert = Robolectric.buildActivity(Alert.class).setup().get();
		// Id 1 is the list entry and id 2 the about entry, as onCreateOptionsMenu adds them.
		alert.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 1, 0);
		assertEquals(AlertList.class.getName(), shadowOf(alert).getNextStartedActivity().getComponent().getClassName());
		alert.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 2, 0);
		assertEquals("关于", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
