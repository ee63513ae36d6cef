/*
 * Runs the alarm storage and scheduling classes under Robolectric against the application context:
 * inserting, listing, updating and deleting Sveglia rows, writing first-run defaults, upgrading
 * version 1 and 2 databases, and computing ring times. The scheduling tests first call loadAlarm
 * to fix the hour and minute the scheduler works from. They then call scheduleAlarm,
 * scheduleRepeat or schedulePostpone and read the result from the returned AlarmTiming or from the
 * shadow AlarmManager. Expected times come from minuteFromNow, so they follow the real clock at
 * run time.
 */
package com.app.funnyalarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** AlarmStore, AlarmDatabase(Helper) and AlarmScheduler as the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class AlarmDataTest {

    /**
     * Robolectric application context, used here for databases, preferences, files and the alarm
     * service.
     */
    final Application context = RuntimeEnvironment.getApplication();
    final AlarmStore store = new AlarmStore();

    /**
     * Builds a minimal alarm: id 2 gives the name "Alarm 2". Unset fields keep Java defaults
     * (booleans false, giorno, mese and anno 0), and ripetiGiorniSett stays "".
     */
    static Sveglia sveglia(int id, int ora, int minuti) {
        Sveglia s = new Sveglia();
        s.id = id;
        s.ora = ora;
        s.minuti = minuti;
        s.nomeFile = "Beep";
        s.percorsoFile = "audio/2 Alarms/1 Beep.mp3";
        s.nomeSveglia = "Alarm " + id;
        s.posticipa = 5;
        return s;
    }

    @Test
    public void storeInsertsListsUpdatesAndDeletes() {
        store.insertAlarm(context, sveglia(1, 9, 30));
        // Inserted second but earlier in the day (6:15 against 9:30), so it must sort first.
        Sveglia early = sveglia(2, 6, 15);
        early.ripetiGiorniSett = "246";
        early.memory = true;
        store.insertAlarm(context, early);

        ArrayList list = store.getAllAlarms(context);
        assertEquals(2, list.size());
        Sveglia first = (Sveglia) list.get(0);
        assertEquals(2, first.id); // ordered by time
        assertEquals("246", first.ripetiGiorniSett);
        assertTrue(first.memory);
        assertFalse(first.torcia);

        first.nomeSveglia = "Work";
        first.giorno = 3;
        store.updateAlarm(context, first);
        // Moving alarm 1 to 5:00 puts it ahead of alarm 2 at 6:15, so the two swap places in the
        // list.
        store.updateTime(context, 1, 5, 0);
        list = store.getAllAlarms(context);
        assertEquals(1, ((Sveglia) list.get(0)).id);
        assertEquals("Work", ((Sveglia) list.get(1)).nomeSveglia);
        assertEquals(3, ((Sveglia) list.get(1)).giorno);
        assertArrayEquals(new int[]{5, 0}, store.getAlarmTime(context, 1));
        // An unknown id gives {0, 0} here and "" from getRadioLink, not null or an exception.
        assertArrayEquals(new int[]{0, 0}, store.getAlarmTime(context, 99));
        assertEquals("audio/2 Alarms/1 Beep.mp3", store.getRadioLink(context, 2));
        assertEquals("", store.getRadioLink(context, 99));

        store.updateColor(context, 1, 1);
        store.updateColor(context, 2, 4);
        // Only alarm 1, colored 1, is counted: resetting it drops the count to 0, so color 4 on
        // alarm 2 is not counted.
        assertEquals(1, store.countColoredAlarms(context));
        store.resetColor(context, 1);
        assertEquals(0, store.countColoredAlarms(context));

        store.deleteAlarm(context, 1);
        list = store.getAllAlarms(context);
        assertEquals(1, list.size());
        assertEquals(2, ((Sveglia) list.get(0)).id);
    }

    @Test
    public void firstAccessWritesDefaultsOnce() {
        // The first call returns its argument and writes the defaults; a second call with the same
        // argument returns "secondoAccesso".
        assertEquals("primoAccesso", store.checkFirstAccess(context, "primoAccesso"));
        assertTrue(context.getSharedPreferences("Impostazioni_funny", 0).getBoolean("senzaFilm", false));
        assertEquals("secondoAccesso", store.checkFirstAccess(context, "primoAccesso"));

        AlarmDatabase db = new AlarmDatabase(context);
        db.openDatabase();
        Cursor set = db.querySets();
        // The defaults hold exactly one set row, named Beep with a snooze of 3.
        assertEquals(1, set.getCount());
        set.moveToFirst();
        assertEquals("Beep", set.getString(set.getColumnIndex("nome")));
        assertEquals(3, set.getInt(set.getColumnIndex("posticipa")));
        set.close();
        db.closeDatabase();
    }

    @Test
    public void oldDatabasesUpgradeToVersion3() {
        // Two passes: version 1 lacks sveglia_nome.posticipa and set_nome.move_or_snooze, and
        // version 2 has both.
        for (int version = 1; version <= 2; version++) {
            String name = "DatabaseFannyAlarm";
            // Deleting first makes each pass start from an empty file of the name the app opens.
            context.deleteDatabase(name);
            SQLiteDatabase old = context.openOrCreateDatabase(name, 0, null);
            old.execSQL("CREATE TABLE sveglia_nome (_id_riga integer primary key autoincrement, _id_sveglia integer, colore integer, ora integer, minuti integer, nome_radio text, link_radio text, ripeti text, nome_sveglia text, torcia bool, movimento bool, luce bool, volume integer, giorno integer, mese integer, anno integer"
                    + (version == 2 ? ", posticipa integer" : "") + ");");
            old.execSQL("CREATE TABLE set_nome (_set_id integer primary key autoincrement, secondo_acc text, seglia text, nome text, percorso text, posticipa integer, tempo integer, tipo_sveglia integer, torcia boolean, luce boolean, intensita integer, movimento boolean, volume integer"
                    + (version == 2 ? ", move_or_snooze integer" : "") + ");");
            old.execSQL("INSERT INTO sveglia_nome (_id_sveglia, colore, ora, minuti, nome_radio, link_radio, ripeti, nome_sveglia, torcia, movimento, luce, volume, giorno, mese, anno) VALUES (7, 0, 8, 0, 'a', 'b', '', 'n', 0, 0, 0, 5, 0, 0, 0);");
            // Stamping the old version number makes the app's helper treat this file as an older
            // schema when it next opens it.
            old.setVersion(version);
            old.close();

            // Reading through the store opens the database and so runs the upgrade; the row with
            // _id_sveglia 7 survives, and QRcode reads false.
            Sveglia upgraded = (Sveglia) store.getAllAlarms(context).get(0);
            assertEquals(7, upgraded.id);
            assertFalse(upgraded.QRcode);
            AlarmDatabase db = new AlarmDatabase(context);
            db.openDatabase();
            Cursor set = db.querySets();
            // Both columns exist after the upgrade, including on the version 1 pass, which created
            // set_nome without move_or_snooze.
            assertTrue(set.getColumnIndex("qr_code_set") >= 0);
            assertTrue(set.getColumnIndex("move_or_snooze") >= 0);
            set.close();
            db.closeDatabase();
        }
    }

    /**
     * Shifts now by amount of field and zeroes seconds and milliseconds; at 10:17:42.500,
     * HOUR_OF_DAY and 2 give 12:17:00.000.
     */
    static Calendar minuteFromNow(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Wraps the system AlarmManager in its Robolectric shadow so the tests can read what was
     * scheduled.
     */
    ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void schedulesNextTimeWithTimeLeft() {
        AlarmScheduler scheduler = new AlarmScheduler();
        Calendar in2h = minuteFromNow(Calendar.HOUR_OF_DAY, 2);
        Alarm loaded = scheduler.loadAlarm(context, in2h.get(Calendar.HOUR_OF_DAY), in2h.get(Calendar.MINUTE));
        assertEquals(in2h.get(Calendar.HOUR_OF_DAY), loaded.getOra());
        // The Sveglia says 0:00, yet the target is two hours ahead: the ring time comes from the
        // loaded alarm, not from the Sveglia's ora and minuti.
        AlarmTiming timing = scheduler.scheduleAlarm(context, sveglia(4, 0, 0), 4, 1);
        assertEquals(in2h.getTimeInMillis(), timing.target.getTimeInMillis());
        // 2 * 3600 * 1000 = 7,200,000 ms between now and the target.
        assertEquals(2 * 3600 * 1000L, timing.offsetMillis);
        ShadowAlarmManager.ScheduledAlarm scheduled = alarmManager().getNextScheduledAlarm();
        assertEquals(in2h.getTimeInMillis(), scheduled.getTriggerAtMs());
        // The scheduled PendingIntent must open AlarmReceiver and carry the Sveglia under
        // "sveglia".
        Intent ring = shadowOf(scheduled.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), ring.getComponent().getClassName());
        assertEquals(4, ((Sveglia) ring.getSerializableExtra("sveglia")).id);

        // a time already past today rings tomorrow
        Calendar past = minuteFromNow(Calendar.HOUR_OF_DAY, -1);
        scheduler.loadAlarm(context, past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE));
        past.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(past.getTimeInMillis(), scheduler.scheduleAlarm(context, sveglia(4, 0, 0), 4, 1).target.getTimeInMillis());
    }

    @Test
    public void schedulesByDateAndByWeekdays() {
        AlarmScheduler scheduler = new AlarmScheduler();
        Calendar yesterday = minuteFromNow(Calendar.DAY_OF_YEAR, -1);
        // One day back keeps the clock time, so the loaded time is the current minute.
        scheduler.loadAlarm(context, yesterday.get(Calendar.HOUR_OF_DAY), yesterday.get(Calendar.MINUTE));
        Sveglia dated = sveglia(5, 0, 0);
        dated.giorno = yesterday.get(Calendar.DAY_OF_MONTH);
        dated.mese = yesterday.get(Calendar.MONTH);
        dated.anno = yesterday.get(Calendar.YEAR);
        dated.ripetiGiorniSett = "1234567"; // a date wins over the days
        // Yesterday's date is past, so the expected ring is the same date and minute one year on.
        yesterday.add(Calendar.YEAR, 1);
        assertEquals(yesterday.getTimeInMillis(), scheduler.scheduleAlarm(context, dated, 5, 1).target.getTimeInMillis());

        Calendar tomorrow = minuteFromNow(Calendar.DAY_OF_YEAR, 1);
        Calendar today = minuteFromNow(Calendar.HOUR_OF_DAY, 0);
        // One minute back makes today's ring time just past.
        today.add(Calendar.MINUTE, -1);
        scheduler.loadAlarm(context, today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE));
        Sveglia weekly = sveglia(6, 0, 0);
        // today's ring is past: the next listed day, or today next week
        weekly.ripetiGiorniSett = "" + today.get(Calendar.DAY_OF_WEEK);
        today.add(Calendar.DAY_OF_YEAR, 7);
        // With only today's weekday listed, the next ring is the same minute seven days on.
        assertEquals(today.getTimeInMillis(), scheduler.scheduleAlarm(context, weekly, 6, 1).target.getTimeInMillis());
        int a = today.get(Calendar.DAY_OF_WEEK), b = tomorrow.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and the digits go in ascending order; on
        // Saturday this gives "17".
        weekly.ripetiGiorniSett = a < b ? "" + a + b : "" + b + a;
        // Stepping back 6 of the 7 days leaves tomorrow at this minute, the next listed day.
        today.add(Calendar.DAY_OF_YEAR, -6);
        assertEquals(today.getTimeInMillis(), scheduler.scheduleAlarm(context, weekly, 6, 1).target.getTimeInMillis());
    }

    @Test
    public void repeatAndSnoozeRings() throws Exception {
        // a saved alarm is loaded instead of the defaults
        Alarm saved = new Alarm();
        saved.setOra(23);
        saved.setMinuti(59);
        // The alarm is written to "alarm.serial", the file loadAlarm reads, so minute 59 comes
        // back rather than the 0 passed.
        ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput("alarm.serial", 0));
        out.writeObject(saved);
        out.close();
        AlarmScheduler scheduler = new AlarmScheduler();
        assertEquals(59, scheduler.loadAlarm(context, 7, 0).getMinuti());
        // Deleting the file lets the following loadAlarm calls fall back to the time they are
        // passed.
        context.deleteFile("alarm.serial");

        Calendar now = minuteFromNow(Calendar.MINUTE, 0);
        scheduler.loadAlarm(context, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        Sveglia weekly = sveglia(8, 0, 0);
        weekly.ripetiGiorniSett = "" + now.get(Calendar.DAY_OF_WEEK);
        // The Sveglia lists only today's weekday and the loaded time is the current minute, so the
        // repeat lands a week on.
        scheduler.scheduleRepeat(context, weekly, 6, 30, 0, 8);
        now.add(Calendar.DAY_OF_YEAR, 7);
        assertEquals(now.getTimeInMillis(), alarmManager().getNextScheduledAlarm().getTriggerAtMs());

        Calendar snooze = minuteFromNow(Calendar.MINUTE, 10);
        // the snooze time is the one passed, not the loaded alarm's, which has just passed
        scheduler.schedulePostpone(context, weekly, snooze.get(Calendar.HOUR_OF_DAY), snooze.get(Calendar.MINUTE), 6, 30, 2, 8);
        ShadowAlarmManager.ScheduledAlarm ring = alarmManager().getNextScheduledAlarm();
        assertEquals(snooze.getTimeInMillis(), ring.getTriggerAtMs());
        Intent intent = shadowOf(ring.operation).getSavedIntent();
        // numeroPosticipa and minutiOriginale echo the arguments 2 and 30, while posticipaSveglia
        // is 1, a value no argument passes.
        assertEquals(2, intent.getIntExtra("numeroPosticipa", 0));
        assertEquals(1, intent.getIntExtra("posticipaSveglia", 0));
        assertEquals(30, intent.getIntExtra("minutiOriginale", 0));
    }
}
