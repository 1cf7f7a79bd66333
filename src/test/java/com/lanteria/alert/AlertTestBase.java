/*
 * Gives the Robolectric tests a shared base that runs before each test. It closes and clears
 * AlertManager's static database, players, vibrator, screen, current alarm and key map, points
 * dbPath at the app's data folder and deletes the file there, so each test starts with no stored
 * alarms. Its static helpers save or build alarms, read the again table's times, and reach the
 * list that fills an activity and the rows that list's adapter builds.
 */
package com.lanteria.alert;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A fresh database and AlertManager for each test; the host's MediaPlayer opens every sound.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AlertTestBase {

	@Before
	public void resetAlertManager() {
		// The database is closed before its reference is cleared, so no connection from an earlier
		// test stays open on the file deleted below.
		if (AlertManager.database != null)
			AlertManager.database.close();
		AlertManager.database = null;
		AlertManager.alarmPlayer = null;
		AlertManager.previewPlayer = null;
		AlertManager.vibrator = null;
		AlertManager.clockScreen = null;
		AlertManager.currentAlert = null;
		AlertManager.alertsByKey.clear();
		// As the launcher points it.
		AlertManager.dbPath = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir + "/alert";
		new File(AlertManager.dbPath).delete();
		// Every media source reports 1000 ms of length and no preparation delay, so the players
		// the tests inspect can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Returns the same object, so a test can save an alarm and keep it in one line and then read
	 * its id.
	 */
	static AlertData save(AlertData alert) {
		AlertManager.saveAlert(alert);
		return alert;
	}

	static AlertData alarm(String time) {
		AlertData alert = new AlertData();
		alert.time = time;
		return alert;
	}

	/**
	 * Collects every time in the again table in cursor order, and gives an empty list when the
	 * table has no rows.
	 */
	static List<String> againTimes() {
		List<String> times = new ArrayList<>();
		try (Cursor c = AlertManager.database.rawQuery("select time from again", null)) {
			while (c.moveToNext())
				times.add(c.getString(0));
		}
		return times;
	}

	/** The list that fills the screen. */
	static ListView listView(Activity activity) {
		// The ListView each screen passes to setContentView is the content frame's only child.
		return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Row i of the screen's list, as its adapter makes it. */
	static View row(Activity activity, int i) {
		ListView list = listView(activity);
		// Passing no view to reuse builds a new row, so it shows what the adapter holds now.
		return list.getAdapter().getView(i, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void click(Dialog dialog, int which) {
		((android.app.AlertDialog) dialog).getButton(which).performClick();
		// Idling the main looper runs the work that the click posted before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
