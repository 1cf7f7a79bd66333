/*
 * Drives the list and settings screens as a user would. Rows are built through the adapters, and
 * taps go through performClick or the dialog shadows. Each change is checked on screen and by
 * reading the first stored alarm back from AlertManager. A move between screens is followed by
 * taking the started intent, asserting that the old screen is finishing and building the next
 * activity from that intent. Settings rows are reached by position: 1 enabled, 2 time, 3 repeat, 4
 * snooze, 5 duration, 7 ringtone and 8 volume.
 */
package com.lanteria.alert;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amdroidalarmclock.dubuco.R;

import java.util.Collections;
import java.util.List;
import java.util.function.ToIntFunction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ListAndSettingsTest extends AlertTestBase {

	private static AlertList list() {
		return Robolectric.buildActivity(AlertList.class).setup().get();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The old screen must finish itself when it starts the next one, or the assertion fails
		// here.
		assertTrue(from.isFinishing());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The settings screen of a stored alarm, opened by a tap on its row. */
	private static AlertSetting settingsOf(AlertData alert) {
		save(alert);
		AlertList list = list();
		// Position 0 is the only stored alarm; the list's item click opens its settings.
		listView(list).performItemClick(null, 0, 0);
		return next(list, AlertSetting.class);
	}

	private static AlertData stored() {
		// Element 0 is the first stored alarm, which each check of a stored value reads here.
		return (AlertData) AlertManager.loadAlertList().get(0);
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** A tap on the row, and its dialog laid out as on screen. */
	private static AlertDialog open(View row) {
		row.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog();
	}

	@Test
	public void theListShowsEachAlarmWithItsDaysAndLastTheAddRow() {
		save(alarm("07:30"));
		AlertData noDay = alarm("21:05");
		// With no day selected, row 1's week text must come out empty.
		noDay.weekdays = Collections.nCopies(7, false);
		save(noDay);
		AlertList list = list();
		assertEquals("07:30", text(row(list, 0), R.id.timeTextView));
		// alarm() leaves weekdays as AlertData sets them, and this row expects that to be Monday
		// to Friday.
		assertEquals("周一,周二,周三,周四,周五", text(row(list, 0), R.id.weekTextView));
		assertEquals("21:05", text(row(list, 1), R.id.timeTextView));
		assertEquals("", text(row(list, 1), R.id.weekTextView));
		// Index 2 is the appended add row, which shows the add image instead of a time.
		assertNotNull(((ImageView) row(list, 2).findViewById(R.id.add_alert)).getDrawable());
	}

	@Test
	public void addStoresThePickedTimeAndBackShowsItInAFreshList() {
		AlertList list = list();
		// With nothing stored, row 0 is the add row.
		row(list, 0).findViewById(R.id.add_alert).performClick();
		AlertSetting setting = next(list, AlertSetting.class);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The picker opens at the hour AlertSetting parses from the new AlertData's time, expected
		// here to be 8.
		assertEquals(8, shadowOf(picker).getHourOfDay());
		picker.updateTime(6, 45);
		click(picker, BUTTON_POSITIVE);
		assertEquals("06:45", stored().time);
		// The list that back opens must load 06:45 from the database.
		setting.onBackPressed();
		AlertList fresh = next(setting, AlertList.class);
		assertEquals("06:45", text(row(fresh, 0), R.id.timeTextView));
	}

	@Test
	public void aTapOnAnAlarmOpensItsValues() {
		AlertData alert = alarm("10:20");
		alert.snoozeMinutes = 15;
		alert.ringtone = 1;
		AlertSetting setting = settingsOf(alert);
		assertEquals("10:20", text(row(setting, 2), R.id.textView1));
		assertEquals("15分钟", text(row(setting, 4), R.id.textView1));
		assertEquals("天空之城", text(row(setting, 7), R.id.textView1));
		// An existing alarm is opened with add other than 1, so no time picker appears.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void deleteRemovesTheAlarmAndToasts() {
		save(alarm("06:00"));
		save(alarm("07:00"));
		AlertList list = list();
		row(list, 0).findViewById(R.id.delete).performClick();
		// Deleting row 0 removes 06:00, which leaves 07:00 as the first stored alarm.
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("07:00", stored().time);
		AlertList fresh = next(list, AlertList.class);
		// The fresh list has two rows, the remaining alarm and the add row.
		assertEquals(2, listView(fresh).getCount());
		assertEquals("07:00", text(row(fresh, 0), R.id.timeTextView));
	}

	@Test
	public void theBoxAndItsRowBothToggleEnabled() {
		View row = row(settingsOf(alarm("07:00")), 1);
		CheckBox box = row.findViewById(R.id.checkBox);
		// The row click is passed on to the box, so one click turns the enabled alarm off and
		// stores that.
		row.performClick();
		assertFalse(box.isChecked());
		assertFalse(stored().enabled);
		box.performClick();
		assertTrue(stored().enabled);
	}

	@Test
	public void theTimeRowStoresAndShowsThePickedTime() {
		View row = row(settingsOf(alarm("07:00")), 2);
		row.performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(picker).getIs24HourView());
		picker.updateTime(22, 5);
		click(picker, BUTTON_POSITIVE);
		assertEquals("22:05", text(row, R.id.textView1));
		assertEquals("22:05", stored().time);
	}

	@Test
	public void repeatStoresSeveralDaysOrNone() {
		AlertSetting setting = settingsOf(alarm("07:00"));
		View row = row(setting, 3);
		// Items 1 and 5 are Tuesday and Saturday in the Monday-first list. Toggling them turns
		// Monday to Friday into Monday, Wednesday, Thursday, Friday and Saturday.
		shadowOf(open(row)).clickOnItem(1);
		shadowOf(dialog()).clickOnItem(5);
		click(dialog(), BUTTON_POSITIVE);
		assertEquals("周一,周三,周四,周五,周六", text(row, R.id.textView1));
		assertEquals(List.of(true, false, true, true, true, true, false), stored().weekdays);
		open(row);
		// Unchecking the five remaining days, 0, 2, 3, 4 and 5, leaves none.
		for (int day : new int[] { 0, 2, 3, 4, 5 })
			shadowOf(dialog()).clickOnItem(day);
		click(dialog(), BUTTON_POSITIVE);
		assertEquals("", text(row, R.id.textView1));
		assertEquals(Collections.nCopies(7, false), stored().weekdays);
		// Both screens still open an alarm without days.
		assertEquals("", text(row(setting, 3), R.id.textView1));
		assertEquals("", text(row(list(), 0), R.id.weekTextView));
	}

	/** Confirm stores the bar's value and shows 0 in its own words; cancel keeps nothing of it. */
	private void seekRowStores(int position, String zero, String unit, ToIntFunction<AlertData> value) {
		View row = row(settingsOf(alarm("07:00")), position);
		((SeekBar) open(row).findViewById(R.id.seekBar)).setProgress(0);
		// The dialog's own label shows the zero word as soon as the bar reaches 0.
		assertEquals(zero, ((TextView) dialog().findViewById(R.id.textView)).getText().toString());
		click(dialog(), BUTTON_POSITIVE);
		assertEquals(zero, text(row, R.id.textView1));
		assertEquals(0, value.applyAsInt(stored()));
		((SeekBar) open(row).findViewById(R.id.seekBar)).setProgress(20);
		assertEquals("20" + unit, ((TextView) dialog().findViewById(R.id.textView)).getText().toString());
		// Moving the bar to 20 and then cancelling must leave the stored 0 untouched.
		click(dialog(), BUTTON_NEGATIVE);
		assertEquals(0, value.applyAsInt(stored()));
		// Reopening and confirming without moving the bar must give 0 again, so the bar starts
		// from the stored value and not from the cancelled 20.
		click(open(row), BUTTON_POSITIVE);
		assertEquals(zero, text(row, R.id.textView1));
		assertEquals(0, value.applyAsInt(stored()));
	}

	@Test
	public void snoozeMinutes() {
		seekRowStores(4, "取消再响", "分钟", alert -> alert.snoozeMinutes);
	}

	@Test
	public void durationMinutes() {
		seekRowStores(5, "永久", "分钟", alert -> alert.durationMinutes);
	}

	@Test
	public void volumePercent() {
		seekRowStores(8, "静音", "%", alert -> alert.volume);
	}

	@Test
	public void ringtonePreviewsEachChoiceConfirmStoresItAndClosingStopsThePreview() {
		View row = row(settingsOf(alarm("07:00")), 7);
		open(row);
		// Opening the dialog already previews the current ringtone.
		MediaPlayer first = AlertManager.previewPlayer;
		assertTrue(first.isPlaying());
		// Item 3 is the fourth choice; its preview must use sound4 on a new player and stop the
		// first one.
		shadowOf(dialog()).clickOnItem(3);
		MediaPlayer preview = AlertManager.previewPlayer;
		assertFalse(first.isPlaying());
		assertEquals(R.raw.sound4, shadowOf(preview).getSourceResId());
		assertTrue(preview.isPlaying());
		click(dialog(), BUTTON_POSITIVE);
		assertEquals("愤怒的小鸟", text(row, R.id.textView1));
		assertEquals(3, stored().ringtone);
		// Confirming closes the dialog, and that stops the preview.
		assertFalse(preview.isPlaying());
	}
}
