/*
 * Exercises ActivitySetAlarm opened by intent, with a "modifica" mode and, for edits, an alarm and
 * a list position. Before each test the store goes through first-access setup with AsyncTask work
 * run inline, so the form loads its stored defaults during setup. The tests reach into the form's
 * fields (picker, toggles, texts, days dialog, sveglia) and check what save returns: a finishing
 * activity with RESULT_OK and the alarm in its result intent. In the days list, row 0 stands for
 * every day and rows 1 to 7 for Monday to Sunday.
 */
package com.app.funnyalarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The set-alarm screen opened as the main screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class SetAlarmTest {

    final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void firstRun() {
        // AsyncTask bodies run on the calling thread, so the form's queries are done by the end of
        // its setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Prepares the store as on a first run, before any form opens.
        new AlarmStore().checkFirstAccess(context, "primoAccesso");
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    ActivitySetAlarm open(int modifica, Sveglia sveglia) {
        Intent intent = new Intent(context, ActivitySetAlarm.class).putExtra("modifica", modifica);
        // A given alarm always comes with position 2, which an edit's save echoes back as
        // "posizione".
        if (sveglia != null) intent.putExtra("sveglia", sveglia).putExtra("posizione", 2);
        ActivitySetAlarm a = Robolectric.buildActivity(ActivitySetAlarm.class, intent).setup().get();
        idle();
        return a;
    }

    static void click(View v) { v.performClick(); idle(); }

    static Sveglia save(ActivitySetAlarm a) {
        click(a.findViewById(R.id.saveButton));
        // Saving finishes the form with RESULT_OK. The alarm is read from the result intent.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return (Sveglia) shadowOf(a).getResultIntent().getSerializableExtra("sveglia");
    }

    /** Opens the days dialog and returns its list, laid out. */
    static ListView daysList(ActivitySetAlarm a) {
        click(a.findViewById(R.id.repeatDaysButton));
        // The dialog lives in the form's repeatDaysDialog field while it is open.
        return (ListView) a.repeatDaysDialog.findViewById(R.id.listGiorni);
    }

    /** The row's check box, scrolled into view. */
    static CheckBox day(ListView list, int row) {
        // A ListView keeps views only for visible rows, so the row is scrolled into view and its
        // child index is offset by the first visible position.
        list.setSelection(row);
        idle();
        return (CheckBox) list.getChildAt(row - list.getFirstVisiblePosition());
    }

    static void clickDay(ListView list, int row) { click(day(list, row)); }

    @Test
    public void newAlarmFormShowsTheSetDefaultsAndTheCurrentTime() {
        Calendar now = Calendar.getInstance();
        ActivitySetAlarm a = open(0, null);
        assertEquals("Beep", a.fileNameText.getText().toString());
        assertEquals("3 minutes", a.snoozeText.getText().toString());
        assertEquals("Alarm", a.alarmNameText.getText().toString());
        int minutes = a.timePicker.getCurrentHour() * 60 + a.timePicker.getCurrentMinute();
        int expected = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Allows one minute of drift across a minute change, with midnight wrap: a picker at 00:00
        // against 23:59 gives (0 - 1439 + 1440) % 1440 = 1.
        assertTrue((minutes - expected + 1440) % 1440 <= 1);
        // With no "format24h" preference stored, the picker uses the 12-hour view.
        assertFalse(a.timePicker.is24HourView());
        assertEquals(a.getString(R.string.spiega_movimento), a.motionToggle.getText().toString());
        // Robolectric's camera has no torch
        assertEquals(View.GONE, a.torchToggle.getVisibility());
        assertEquals(View.VISIBLE, a.flashUnavailableText.getVisibility());
        assertEquals("", a.dateText.getText().toString());
    }

    @Test
    public void switchesFollowTheirRulesAndTheQrDialogShowsOnce() {
        Camera camera = Camera.open();
        Camera.Parameters p = camera.getParameters();
        // Gives the shadow camera a torch flash mode before the form opens, so the form offers the
        // torch.
        shadowOf(p).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(p);
        camera.release();
        ActivitySetAlarm a = open(0, null); // on a device with a torch
        assertEquals(View.VISIBLE, a.torchToggle.getVisibility());
        assertEquals(View.GONE, a.flashUnavailableText.getVisibility());
        click(a.lightToggle);
        // Light and motion can be on together.
        click(a.motionToggle);
        assertTrue(a.lightToggle.isChecked() && a.motionToggle.isChecked());
        // Order turns off light and motion; after it, memory turns off order, QR turns off memory,
        // torch turns off QR, and light turns off torch.
        click(a.orderToggle);
        assertFalse(a.lightToggle.isChecked() || a.motionToggle.isChecked());
        click(a.memoryToggle);
        assertFalse(a.orderToggle.isChecked());
        click(a.qrToggle);
        assertFalse(a.memoryToggle.isChecked());
        // The first QR switch-on shows an explanation dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonClose));
        click(a.torchToggle);
        assertFalse(a.qrToggle.isChecked());
        click(a.lightToggle);
        assertFalse(a.torchToggle.isChecked());
        click(a.qrToggle);
        // Turning QR on again shows no second dialog, and "impostaQr" is now stored as false.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(a.prefs.getBoolean("impostaQr", true));
        Sveglia s = save(a);
        assertTrue(s.QRcode);
        assertFalse(s.torcia || s.luce || s.movimento || s.ordina || s.memory);
    }

    @Test
    public void daysDialogWritesDigitsAndNamesAndCancelKeepsThem() {
        ActivitySetAlarm a = open(0, null);
        // Months count from 0 here, so this sets 15 January 2030.
        a.onDateSet(null, 2030, 0, 15);
        daysList(a); // saved with no day ticked, the date stays
        click(a.repeatDaysDialog.findViewById(R.id.buttonSalvaGiorni));
        assertEquals(15, a.sveglia.giorno);
        assertNotEquals("", a.dateText.getText().toString());
        ListView list = daysList(a);
        // Row 0 ticks every day, as row 3 being checked shows.
        clickDay(list, 0); // every day
        assertTrue(day(list, 3).isChecked());
        clickDay(list, 7); // then not Sunday
        click(a.repeatDaysDialog.findViewById(R.id.buttonSalvaGiorni));
        // Closing the dialog clears the field to null.
        assertNull(a.repeatDaysDialog);
        // Unticking Sunday leaves Calendar weekdays 2 to 7, and setting days cleared the picked
        // date.
        assertEquals("234567", a.sveglia.ripetiGiorniSett);
        assertEquals("Monday, Tuesday, Wednesday, Thursday, Friday, Saturday",
                a.repeatDaysText.getText().toString());
        assertEquals("", a.dateText.getText().toString());

        list = daysList(a);
        // This ticks Sunday again, but cancel discards it and keeps "234567".
        clickDay(list, 7);
        click(a.repeatDaysDialog.findViewById(R.id.buttonAnnullaGiorni));
        assertNull(a.repeatDaysDialog);
        Sveglia s = save(a);
        assertEquals("234567", s.ripetiGiorniSett);
        // giorno 0 means the alarm has no date.
        assertEquals(0, s.giorno);
    }

    @Test
    public void pickedDateIsShownAndClearsTheDays() {
        Sveglia edited = AlarmDataTest.sveglia(4, 6, 30);
        edited.ripetiGiorniSett = "35";
        ActivitySetAlarm a = open(1, edited);
        click(a.findViewById(R.id.dateButton));
        CalendarDatePickerDialogFragment picker = (CalendarDatePickerDialogFragment)
                a.getSupportFragmentManager().findFragmentByTag("fragment_date_picker_name");
        // Month 11 counts from 0, so it is shown as 12.
        picker.onDayOfMonthSelected(2030, 11, 24);
        click(picker.getView().findViewById(com.codetroopers.betterpickers.R.id.done_button));
        assertEquals("24/12/2030", a.dateText.getText().toString());
        // Picking a date clears the repeat days, and save returns them empty.
        assertEquals("", a.repeatDaysText.getText().toString());
        Sveglia s = save(a);
        assertEquals("", s.ripetiGiorniSett);
        assertEquals(24, s.giorno);
        assertEquals(11, s.mese);
        assertEquals(2030, s.anno);
    }

    @Test
    public void saveReturnsTheNewAlarmAsSet() {
        ActivitySetAlarm a = open(0, null);
        a.timePicker.setCurrentHour(7);
        a.timePicker.setCurrentMinute(45);
        click(a.lightToggle);
        Sveglia s = save(a);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(0, result.getIntExtra("modifica", -1));
        // A new alarm's result carries mode 0 and no "posizione".
        assertFalse(result.hasExtra("posizione"));
        assertEquals(7, s.ora);
        assertEquals(45, s.minuti);
        assertTrue(s.luce);
        assertEquals("Alarm", s.nomeSveglia);
        assertEquals("Beep", s.nomeFile);
        assertEquals("audio/2 Alarms/1 Beep.mp3", s.percorsoFile);
        // The name, sound and 3-minute snooze come from the defaults the form loaded.
        assertEquals(3, s.posticipa);
    }

    @Test
    public void editedAlarmComesBackIntoTheForm() {
        Sveglia edited = AlarmDataTest.sveglia(4, 6, 30);
        edited.ripetiGiorniSett = "26";
        edited.memory = true;
        ActivitySetAlarm a = open(1, edited);
        assertEquals(6, (int) a.timePicker.getCurrentHour());
        assertEquals(30, (int) a.timePicker.getCurrentMinute());
        assertTrue(a.memoryToggle.isChecked());
        assertEquals("Monday, Friday", a.repeatDaysText.getText().toString());
        ListView list = daysList(a);
        // Only rows 1 and 5, Monday and Friday, are ticked for "26".
        for (int row = 0; row < 8; row++) {
            assertEquals("row " + row, row == 1 || row == 5,
                    day(list, row).isChecked());
        }
        click(a.repeatDaysDialog.findViewById(R.id.buttonAnnullaGiorni));
        Sveglia s = save(a);
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("posizione", -1));
        assertEquals("26", s.ripetiGiorniSett);
        assertTrue(s.memory);

        edited.giorno = 5; // a date wins over the days
        edited.mese = 2;
        edited.anno = 2031;
        a = open(1, edited);
        // The month is stored from 0, so 2 shows as 3, and the day has no zero padding.
        assertEquals("5/3/2031", a.dateText.getText().toString());
        assertEquals("", a.repeatDaysText.getText().toString());
    }

    @Test
    public void settingsAndSnoozeModeChangeTheForm() {
        // Stored before the form opens, this switches its picker to the 24-hour view.
        context.getSharedPreferences("Impostazioni_funny", 0).edit().putBoolean("format24h", true).commit();
        AlarmDatabase db = new AlarmDatabase(context);
        db.openDatabase();
        // Rewrites the stored default set. Of its values the test checks only the 10-minute snooze
        // and the motion option turned on in snooze mode.
        db.updateSet("", "Beep", "audio/2 Alarms/1 Beep.mp3", 10, 2, 0, false, false, 75, true, 5, 1,
                false, 0, false, 0, false);
        db.closeDatabase();

        ActivitySetAlarm a = open(0, null);
        assertTrue(a.timePicker.is24HourView());
        assertEquals(a.getString(R.string.spiega_movimento_snooze), a.motionToggle.getText().toString());
        assertEquals("10 minutes", a.snoozeText.getText().toString());
        assertTrue(a.motionToggle.isChecked());
    }
}
