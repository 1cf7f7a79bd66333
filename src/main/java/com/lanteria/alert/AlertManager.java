/*
 * Keeps alarms in an SQLite database and rings them. The alert table holds one row per alarm, and
 * the again table holds pending snooze times with the id of the alarm they belong to; openDatabase
 * creates both. execSql and queryRows reopen the database whenever the static handle is null or
 * closed. loadAlertList and loadAlertMap turn rows into AlertData objects, the map being keyed by
 * the "HH:mm" time text, and saveAlert writes an alarm back and reloads the list. startAlert rings
 * an alarm by vibration or by a looping sound, and shares the vibrator, the player and the current
 * alarm through static fields with the countdown threads and dialogs.
 */
package com.lanteria.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.Html;

import com.amdroidalarmclock.dubuco.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AlertManager {

	/**
	 * Absolute path of the database file; openDatabase creates the file there if it is missing.
	 */
	public static String dbPath = "/data/data/com.lanteria.alert/alert";
	/**
	 * Shared handle, opened lazily by execSql and queryRows and replaced whenever it is null or
	 * closed.
	 */
	public static SQLiteDatabase database = null;
	/**
	 * alertList is cleared and refilled by loadAlertList; alertsByKey maps "HH:mm" times to
	 * alarms, and is concurrent because the countdown threads add snooze times to it.
	 */
	public static List alerts = new ArrayList();
	public static List alertList = new ArrayList();
	public static Map alertsByKey = new ConcurrentHashMap();
	/**
	 * Player of the ringing alarm, set by startAlert; playSound uses previewPlayer instead, so a
	 * preview never replaces it.
	 */
	public static MediaPlayer alarmPlayer ;
	public static AlertData currentAlert ;
	public static Alert clockScreen ;
	/**
	 * Non-null while a vibration alarm runs; VibrationCountdownRunnable polls it and clears it
	 * under the AlertManager.class lock to end its countdown.
	 */
	public static Vibrator vibrator ;
	public static double textScale ;
	/**
	 * Multiplies the weekday x positions that ClockThread draws.
	 */
	public static double drawScale ;
	public static MediaPlayer previewPlayer ;

	/**
	 * Rebuilds the shared alertList in id order, clearing it first so repeated calls don't pile up
	 * entries; the same list object is returned each time, so holders of it see the refill.
	 */
	public static List loadAlertList() {
		alertList.clear();
		List rows = queryRows("select * from alert order by id asc");
		for (int i = 0; i < rows.size(); i++) {
			AlertData alert = new AlertData();
			Map map = (Map) rows.get(i);
			alert.id = Integer.parseInt((String) map.get("id"));
			String enable = (String) map.get("alert_enable");
			alert.enabled = (Integer.parseInt(enable) == 1);
			alert.time = (String) map.get("time");
			String rep = (String) map.get("repeat");
			// repeat stores one 0/1 flag per weekday, separated by commas as saveAlert writes it:
			// "1,0,1" becomes true,false,true, and any text other than "1" counts as false.
			String reps[] = rep.split(",");
			List weekdayList = new ArrayList();
			for (String weekday : reps) {
				if (weekday.equals("1")) {
					weekdayList.add(true);
				} else {
					weekdayList.add(false);
				}
			}
			alert.weekdays = weekdayList;

			// queryRows returns every column as text, hence the parseInt calls; a null value in
			// any of these columns throws NumberFormatException.
			alert.snoozeMinutes = Integer.parseInt((String) map.get("alert_again"));
			alert.durationMinutes = Integer.parseInt((String) map.get("alert_time"));
			String vibrate = (String) map.get("zhendong");
			alert.vibrate = (Integer.parseInt(vibrate) == 1);
			alert.ringtone = Integer.parseInt((String) map.get("alert"));
			alert.volume = Integer.parseInt((String) map.get("sound"));

			alertList.add(alert);

		}
		return alertList;
	}

	/**
	 * Builds the time-keyed map from every alarm row and then from every snooze row. Because
	 * snooze rows are put last, a snooze at the same "HH:mm" as an alarm replaces that alarm's
	 * entry, and of two alarms with one time only the later row stays.
	 */
	public static Map loadAlertMap() {
		// Emptied first, so that a changed or deleted alarm no longer rings at its old time.
		alertsByKey.clear();
		List rows = queryRows("select * from alert");

		for (int i = 0; i < rows.size(); i++) {
			Map map = (Map) rows.get(i);
			String time = (String) map.get("time");
			int id = Integer.parseInt((String) map.get("id"));
			// Each row is read again by id through loadAlert, one query per alarm.
			AlertData alert = loadAlert(id);
			alertsByKey.put(time, alert);
		}
		
		
		rows = queryRows("select * from again");

		for (int i = 0; i < rows.size(); i++) {
			Map map = (Map) rows.get(i);
			String time = (String) map.get("time");
			int id = Integer.parseInt((String) map.get("id"));
			// A snooze time maps to the full alarm it belongs to, so the snoozed alarm rings with
			// all of its own settings.
			AlertData alert = loadAlert(id);
			alertsByKey.put(time, alert);
		}
		return alertsByKey;
	}

	// 读取单个闹铃对象
	private static AlertData loadAlert(int id) {
		// If no row has this id, the loop does not run and an AlertData with default field values
		// is returned rather than null.
		List rows = queryRows("select * from alert where id=" + id);
		AlertData alert = new AlertData();
		for (int i = 0; i < rows.size(); i++) {
			Map map = (Map) rows.get(i);
			alert.id = Integer.parseInt((String) map.get("id"));
			String enable = (String) map.get("alert_enable");
			alert.enabled = (Integer.parseInt(enable) == 1);
			alert.time = (String) map.get("time");
			String rep = (String) map.get("repeat");
			String reps[] = rep.split(",");
			List weekdayList = new ArrayList();
			for (String weekday : reps) {
				if (weekday.equals("1")) {
					weekdayList.add(true);
				} else {
					weekdayList.add(false);
				}
			}
			alert.weekdays = weekdayList;

			alert.snoozeMinutes = Integer.parseInt((String) map.get("alert_again"));
			alert.durationMinutes = Integer.parseInt((String) map.get("alert_time"));
			String vibrate = (String) map.get("zhendong");
			alert.vibrate = (Integer.parseInt(vibrate) == 1);
			alert.ringtone = Integer.parseInt((String) map.get("alert"));
			alert.volume = Integer.parseInt((String) map.get("sound"));
		}

		return alert;
	}

	// 启动闹铃提示
	public static Object startAlert(Context context, AlertData alert) {
		
		currentAlert = alert ;
		
		// The snooze row for this time is deleted as the alarm starts, so a snooze rings once; its
		// alertsByKey entry stays until loadAlertMap rebuilds the map.
		execSql("delete from again where time='"+alert.time+"'");

		// vibrate (the zhendong column) selects vibration instead of sound.
		if (alert.vibrate == true) {
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (alert.durationMinutes == 0) {
				// A duration of 0 means no limit: the vibration runs for Integer.MAX_VALUE ms,
				// about 24.8 days, and no countdown thread starts.
				vibrator.vibrate(Integer.MAX_VALUE);
			} else {
				// Minutes to milliseconds, e.g. 5 gives 300000; the countdown thread later cancels
				// the vibration and schedules any snooze.
				vibrator.vibrate(alert.durationMinutes*60000);
				
				new Thread(new VibrationCountdownRunnable(alert)).start();
			}
			// Returns the vibrator here and the player below, both typed as Object.
			return vibrator;
		} else {
			int soundId = 0;
			// ringtone is an index 0 to 6 into the seven raw sounds; any other value leaves
			// soundId at 0.
			if (alert.ringtone == 0) {
				soundId = R.raw.sound1;
			} else if (alert.ringtone == 1) {
				soundId = R.raw.sound2;
			} else if (alert.ringtone == 2) {
				soundId = R.raw.sound3;
			} else if (alert.ringtone == 3) {
				soundId = R.raw.sound4;
			} else if (alert.ringtone == 4) {
				soundId = R.raw.sound5;
			} else if (alert.ringtone == 5) {
				soundId = R.raw.sound6;
			} else if (alert.ringtone == 6) {
				soundId = R.raw.sound7;
			}
			alarmPlayer = MediaPlayer.create(context, soundId);
			alarmPlayer.setLooping(true);
			// volume is a percentage scaled to MediaPlayer's 0.0 to 1.0 range, e.g. 80 gives 0.8
			// on both channels.
			alarmPlayer.setVolume((float)(alert.volume/100.0), (float)(alert.volume/100.0));
			if (alert.durationMinutes != 0) {
				// Only a limited duration gets a CountdownRunnable thread; with 0 the looping
				// sound plays until stopped elsewhere.
				new Thread(new CountdownRunnable(alert)).start();
			}
			alarmPlayer.start();
			return alarmPlayer;
		}
	}

	/**
	 * Runs a statement that returns no rows; errors are printed and swallowed, so callers cannot
	 * tell whether the write happened.
	 */
	public static void execSql(String sql) {
		if (database == null || !database.isOpen() == true) {
			System.out.println(sql);
			database = openDatabase();
		}
		try {
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads every result row into a map from column name to its text value; on an exception the
	 * rows read so far are returned, so a failed query looks like an empty or short result.
	 */
	private static List queryRows(String sql) {
		if (database == null || !database.isOpen() == true) {
			database = openDatabase();
		}
		List rows = new ArrayList();
		try {
			Cursor c = database.rawQuery(sql, new String[] {});
			while (c.moveToNext()) {
				String[] columns = c.getColumnNames();
				Map map = new HashMap();

				for (int i = 0; i < columns.length; i++) {
					String value = c.getString(i);
					map.put(columns[i], value);
				}
				rows.add(map);
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rows;
	}

	/**
	 * Creates the database file and its tables if they are missing; on failure the old database
	 * value is returned.
	 */
	private static SQLiteDatabase openDatabase() {
		try {
			database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE
					| SQLiteDatabase.CREATE_IF_NECESSARY);
			database.execSQL("create table if not exists alert (id integer, alert_enable integer, time text, repeat text,"
					+ " alert_again integer, alert_time integer, zhendong integer, alert integer, sound integer)");
			database.execSQL("create table if not exists again (time text, id integer)");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return database;
	}

	/**
	 * Reads from this activity's own preferences file and returns null when the key was never
	 * stored.
	 */
	public static String getPreference(Activity activity, String key) {
		return activity.getPreferences(Context.MODE_PRIVATE).getString(key, null);
	}

	public static void putPreference(Activity activity, String key, String value) {
		SharedPreferences sp = activity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is stored when this returns.
		editor.commit();
	}

	/**
	 * Stops and releases the previous preview first, so only one preview player plays at a time.
	 */
	public static void playSound(Activity activity, int ringtone) {
		if(previewPlayer!=null&&previewPlayer.isPlaying()==true){
			previewPlayer.stop();
		}
		if(previewPlayer!=null){
			previewPlayer.release();
		}
		// Same index-to-sound mapping as in startAlert.
		int soundId = 0;
		if (ringtone == 0) {
			soundId = R.raw.sound1;
		} else if (ringtone == 1) {
			soundId = R.raw.sound2;
		} else if (ringtone == 2) {
			soundId = R.raw.sound3;
		} else if (ringtone == 3) {
			soundId = R.raw.sound4;
		} else if (ringtone == 4) {
			soundId = R.raw.sound5;
		} else if (ringtone == 5) {
			soundId = R.raw.sound6;
		} else if (ringtone == 6) {
			soundId = R.raw.sound7;
		}

		previewPlayer = MediaPlayer.create(activity, soundId);
		previewPlayer.setLooping(true);
		previewPlayer.start();
	}

	/**
	 * The message uses <br/> tags, which showMessage renders through Html.fromHtml.
	 */
	public static void showAbout(Activity activity) {
		showMessage(activity, "关于", "当前版本:2.0<br/>开发者:张三<br/>QQ:123456789<br/>邮箱:author@mail.example<br/>微博:http://weibo.example/author<br/>网站:http://www.author.example");
	}

	/**
	 * The message is parsed as HTML, so line breaks must be written as <br/>.
	 */
	public static void showMessage(Activity activity, String title, String message) {
		AlertDialog.Builder ad = new AlertDialog.Builder(activity);
		ad.setTitle(title);
		ad.setMessage(Html.fromHtml(message));
		ad.setPositiveButton("确定", null);
		ad.create().show();
	}

	/**
	 * Updates the row with alertData.id if exactly one exists; otherwise inserts a new row under a
	 * fresh id. Either way alertList is reloaded afterwards.
	 */
	public static void saveAlert(AlertData alertData) {
		int enabled = 0;
		if (alertData.enabled) {
			enabled = 1;
		}
		StringBuffer repeat = new StringBuffer();
		for (Boolean b : alertData.weekdays) {
			if (b) {
				repeat.append("1,");
			} else {
				repeat.append("0,");
			}
		}
		// Drops the trailing comma: [true,false,true] gives "1,0,1," and then "1,0,1". weekdays
		// must not be empty, since an empty buffer makes the end index -1 and substring throws.
		String repeatStr = repeat.toString().substring(0, repeat.toString().length() - 1);
		int vibrate = 0;
		if (alertData.vibrate) {
			vibrate = 1;
		}
		List alerts = queryRows("select * from alert where id=" + alertData.id);
		if (alerts.size() == 1) {
			execSql("update alert set alert_enable=" + enabled + ",time='" + alertData.time + "',repeat='" + repeatStr + "',alert_again="
					+ alertData.snoozeMinutes + ",alert_time=" + alertData.durationMinutes + ",zhendong=" + vibrate
					+ ",alert=" + alertData.ringtone + ",sound=" + alertData.volume
					+ " where id=" + alertData.id);
		} else {
			// New ids are one past the largest, so ids 1, 2 and 5 give 6. max() over an empty
			// table yields one row whose maxid is null, which gives id 1.
			List maxIdList = queryRows("select max(id) as maxid from alert");
			if (maxIdList.size() == 0){
				alertData.id = 1;
			} else {
				if (((Map) maxIdList.get(0)).get("maxid") == null){
					alertData.id = 1;
				} else {
					alertData.id = Integer.parseInt((String) ((Map) maxIdList.get(0)).get("maxid")) + 1;					
				}
			}

			// The new id stays in alertData, so the next save of the same object takes the update
			// branch.
			execSql("insert into alert values (" + alertData.id + "," + enabled + ",'" + alertData.time + "','" + repeatStr + "',"
					+ alertData.snoozeMinutes + "," + alertData.durationMinutes + "," + vibrate + ","
					+ alertData.ringtone + "," + alertData.volume + ")");
		}
		// Only alertList is reloaded here; alertsByKey keeps its old entries until loadAlertMap
		// runs.
		AlertManager.loadAlertList();
	}
}
