/*
 * Checks the ringing path from end to end. An alarm is stored at the current minute and the clock
 * screen is started, and its first check of that minute must start playback or vibration and show
 * the dialog. Snooze rows are written straight into the again table, so the tests can check what
 * snooze, close and the duration countdowns leave there. The last test checks that the key map
 * drops changed and deleted alarms. Times are HH:mm strings from LocalTime, so nowPlus wraps past
 * midnight.
 */
package com.lanteria.alert;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;

import com.amdroidalarmclock.dubuco.R;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class RingingTest extends AlertTestBase {

	private String now;

	/** An alarm at this minute on every day, ringing until stopped (no countdown thread). */
	private AlertData ringingNow() throws InterruptedException {
		// Keeps the test, the first start of the host included, inside one minute.
		while (LocalTime.now().getSecond() >= 50)
			Thread.sleep(500);
		// With seconds and nanos at zero, LocalTime prints only hours and minutes, such as 07:05,
		// the form checkAlert formats.
		now = LocalTime.now().withSecond(0).withNano(0).toString();
		AlertData alert = alarm(now);
		// The list is copied into an ArrayList because nCopies cannot be changed, and one test
		// switches a day off with set.
		alert.weekdays = new ArrayList<>(Collections.nCopies(7, true));
		alert.durationMinutes = 0;
		return alert;
	}

	private String nowPlus(int minutes) {
		return LocalTime.parse(now).plusMinutes(minutes).toString();
	}

	private static Alert start() {
		return Robolectric.buildActivity(Alert.class).setup().get();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void snoozeRow(String time, AlertData alert) {
		// Each row holds a time and then the alarm's id, and the time is a minute that checkAlert
		// can look up.
		AlertManager.database.execSQL("insert into again values (?, ?)", new Object[] { time, alert.id });
	}

	@Test
	public void itRingsItsRingtoneAtItsVolumeWithTheDialog() throws Exception {
		AlertData alert = ringingNow();
		alert.ringtone = 2;
		alert.volume = 40;
		save(alert);
		start();
		MediaPlayer player = AlertManager.alarmPlayer;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		ShadowMediaPlayer shadow = shadowOf(player);
		assertEquals(R.raw.sound3, shadow.getSourceResId());
		// A volume of 40 percent comes out as a left level of 0.4.
		assertEquals(0.4f, shadow.getLeftVolume(), 0.001f);
		assertTrue(dialog().isShowing());
		assertEquals("再响", dialog().getButton(BUTTON_POSITIVE).getText().toString());
		assertEquals("关闭", dialog().getButton(BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void itVibratesWhenItsZhendongFlagIsSet() throws Exception {
		AlertData alert = ringingNow();
		alert.vibrate = true;
		save(alert);
		start();
		assertTrue(shadowOf(AlertManager.vibrator).isVibrating());
		// A vibrating alarm plays no sound.
		assertNull(AlertManager.alarmPlayer);
		assertTrue(dialog().isShowing());
	}

	@Test
	public void aDisabledAlarmOrADayLeftOutStaysSilent() throws Exception {
		AlertData alert = ringingNow();
		alert.enabled = false;
		save(alert);
		start();
		alert.enabled = true;
		// getValue runs from Monday 1 to Sunday 7, so subtracting one gives the Monday-0 index
		// that weekdays uses.
		alert.weekdays.set(LocalDate.now().getDayOfWeek().getValue() - 1, false);
		save(alert);
		// Each start makes a new screen whose lastMinute is empty, so its first check treats this
		// minute as new.
		start();
		assertNull(AlertManager.alarmPlayer);
		assertNull(dialog());
	}

	@Test
	public void snoozeStopsItStoresOneAgainRowAndToastsIt() throws Exception {
		AlertData alert = ringingNow();
		alert.snoozeMinutes = 5;
		save(alert);
		// An existing again row 30 minutes ahead, which the snooze must replace so that only one
		// row is left.
		snoozeRow(nowPlus(30), alert);
		start();
		MediaPlayer player = AlertManager.alarmPlayer;
		click(dialog(), BUTTON_POSITIVE);
		assertFalse(player.isPlaying());
		assertNull(AlertManager.alarmPlayer);
		// A snooze of 5 stores now plus 5 minutes, so 07:00 becomes 07:05.
		assertEquals(List.of(nowPlus(5)), againTimes());
		assertEquals(nowPlus(5) + "再响", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSnoozeTimeRingsThroughTheReplaceDialog() throws Exception {
		AlertData alert = ringingNow();
		// The alarm's time is ten minutes back and the again row is at now. The key differs from
		// alert.time, so checkAlert takes the snooze branch and skips the enabled and day check.
		alert.time = nowPlus(-10);
		save(alert);
		snoozeRow(now, alert);
		start();
		assertTrue(AlertManager.alarmPlayer.isPlaying());
		click(dialog(), BUTTON_POSITIVE);
		assertNull(AlertManager.alarmPlayer);
		// The alarm's snooze is left unset here, and the replace dialog stores now plus 10 minutes
		// in place of the row at now.
		assertEquals(List.of(nowPlus(10)), againTimes());
	}

	@Test
	public void closeStopsItDropsTheSnoozeAndTheMinuteDoesNotRingAgain() throws Exception {
		AlertData alert = save(ringingNow());
		snoozeRow(nowPlus(10), alert);
		start();
		MediaPlayer player = AlertManager.alarmPlayer;
		click(dialog(), BUTTON_NEGATIVE);
		assertFalse(player.isPlaying());
		// Close empties the again table, the 10-minute row included.
		assertTrue(againTimes().isEmpty());
		// The watcher ticks stay within the same minute, so lastMinute keeps the alarm from
		// ringing again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(AlertManager.alarmPlayer);
	}

	@Test
	public void leftRingingItStopsAfterItsDurationStoresTheSnoozeAndToastsIt() throws Exception {
		// With duration 0 the countdown's first tick ends it.
		AlertData alert = save(ringingNow());
		Alert screen = start();
		MediaPlayer player = AlertManager.alarmPlayer;
		// Called directly on the test thread instead of waiting for a countdown thread.
		new CountdownRunnable(alert).run();
		assertFalse(player.isPlaying());
		assertEquals(List.of(nowPlus(10)), againTimes());
		// The countdown also closes the screen's dialog.
		assertFalse(screen.dialog.isShowing());
		assertEquals(nowPlus(10) + "再响", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leftVibratingItStopsAfterItsDurationAndStoresTheSnooze() throws Exception {
		AlertData alert = ringingNow();
		alert.vibrate = true;
		save(alert);
		Alert screen = start();
		Vibrator vibrator = AlertManager.vibrator;
		// Called directly here as well, so the vibration's countdown ends on its first tick.
		new VibrationCountdownRunnable(alert).run();
		assertTrue(shadowOf(vibrator).isCancelled());
		assertEquals(List.of(nowPlus(10)), againTimes());
		assertFalse(screen.dialog.isShowing());
	}

	@Test
	public void aChangedOrDeletedAlarmLeavesTheMap() {
		AlertData changed = save(alarm("07:00"));
		AlertData deleted = save(alarm("09:00"));
		// The first load puts both keys in alertsByKey, and the reload below must not keep the old
		// 07:00 or 09:00.
		AlertManager.loadAlertMap();
		changed.time = "08:00";
		save(changed);
		// The row is deleted with SQL, not through AlertManager, so only the reload can notice it.
		AlertManager.database.execSQL("delete from alert where id=?", new Object[] { deleted.id });
		assertEquals(Set.of("08:00"), AlertManager.loadAlertMap().keySet());
	}
}
