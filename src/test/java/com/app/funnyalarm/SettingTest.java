/*
 * Robolectric tests that drive the Setting activity and check where its choices end up: the
 * screen's own fields, the "Impostazioni_funny" preferences, and the first row of the database's
 * sets. Every test first runs the first-access setup, so the screen and set() find data to read.
 * The click helpers drain the main looper after each tap so that posted work has finished before
 * the assertions run. Persisted values are checked only after the activity has paused or been
 * destroyed, or after a fresh activity has been built to read them back. The game trial and QR
 * association activities are built from the intents Setting starts, so they receive its extras.
 */
package com.app.funnyalarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, its sound picker, the game trial and the QR code. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * The single application shared by the first-access setup, the preferences and the database
     * helper, so all three work on the same storage.
     */
    final Application context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs;

    @Before
    public void firstRun() {
        // Must run before any activity is built, because the tests read defaults from storage,
        // such as the 2-minute duration and the "Beep" sound in the set row.
        new AlarmStore().checkFirstAccess(context, "primoAccesso");
        // Mode 0 is MODE_PRIVATE; the screen's flags, such as impostaQr, senzaFilm, checkVolume,
        // format24h and theme, are read back from this file.
        prefs = context.getSharedPreferences("Impostazioni_funny", 0);
    }

    /**
     * performClick may post work to the main looper, so idle() runs it before the caller asserts.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same as the activity version, for views inside a shown dialog such as its OK and cancel
     * buttons.
     */
    static void click(AlertDialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The set's first row, the one new alarms start from. */
    ContentValues set() {
        AlarmDatabase db = new AlarmDatabase(context);
        db.openDatabase();
        Cursor c = db.querySets();
        c.moveToFirst();
        ContentValues row = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(c, row);
        db.closeDatabase();
        return row;
    }

    @Test
    public void boxesFollowTheirRules() {
        // setup() runs create, start and resume, so the checkboxes already show their loaded
        // state.
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        assertTrue(s.noFilmCheckBox.isChecked());
        // no torch here: its option row is replaced by the notice
        assertEquals(View.GONE, s.torchOptionView.getVisibility());
        assertEquals(s.getString(R.string.flash_non_disp), s.torchInfoText.getText().toString());

        // The clicks below trace which options exclude each other: QR clears no-film, torch clears
        // QR, Ordina clears torch and Muovi, Memory clears Ordina, no-film clears Memory, while
        // Muovi can stay on together with torch.
        click(s, R.id.checkBoxQr);
        assertTrue(s.qrCodeMode);
        assertFalse(s.noFilmMode || s.noFilmCheckBox.isChecked());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // first time only
        // Storing false records that the first-time QR dialog has already been shown.
        assertFalse(prefs.getBoolean("impostaQr", true));

        click(s, R.id.checkBoxTorcia);
        assertTrue(s.torchMode);
        assertFalse(s.qrCodeCheckBox.isChecked() || s.qrCodeMode);
        assertEquals(View.VISIBLE, s.torchInfoText.getVisibility());
        click(s, R.id.checkBoxMuovi);
        assertTrue(s.alarmTimeActionMode && s.torchMode);
        click(s, R.id.checkBoxOrdina);
        assertTrue(s.orderMode);
        assertFalse(s.torchCheckBox.isChecked() || s.alarmTimeActionMode);
        click(s, R.id.checkBoxMemory);
        assertTrue(s.memoryMode);
        assertFalse(s.orderMode);
        click(s, R.id.checkBoxSenzaFilm);
        assertTrue(s.noFilmMode);
        assertFalse(s.memoryCheckBox.isChecked() || s.memoryMode);

        // Hiding the torch swaps the torch checkbox for its hidden view, and a second click brings
        // the checkbox back.
        click(s, R.id.checkBoxNascondiTorcia);
        assertTrue(s.torchHiddenMode);
        assertEquals(View.GONE, s.torchCheckBox.getVisibility());
        assertEquals(View.VISIBLE, s.torchHiddenView.getVisibility());
        click(s, R.id.checkBoxNascondiTorcia);
        assertEquals(View.VISIBLE, s.torchCheckBox.getVisibility());
        // Volume and Opzione are plain flags that no other box clears; the 24-hour format stays
        // off until its radio button is chosen.
        click(s, R.id.checkBoxVolume);
        click(s, R.id.checkBoxOpzione);
        assertTrue(s.volumeCheckEnabled && s.flagOptionEnabled);
        assertFalse(s.format24h);
        click(s, R.id.ore24);
        assertTrue(s.format24h);
    }

    @Test
    public void dialogsStoreValuesKeptWhenReopened() {
        // The controller is kept so that the lifecycle can be driven to destroy later, which is
        // when the values are written.
        ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
        Setting s = controller.get();
        assertEquals("2 minutes", text(s, R.id.textDurata));

        // Each row opens a dialog held in s.dialog; OK with "7" relabels the row to "7 minutes"
        // and closes the dialog.
        click(s, R.id.layoutDurata);
        AlertDialog d = s.dialog;
        s.durationInput.setText("7");
        click(d, R.id.buttonOk);
        assertEquals("7 minutes", text(s, R.id.textDurata));
        assertFalse(d.isShowing());

        click(s, R.id.layoutPosticipa);
        s.intervalInput.setText("soon"); // not a number: the old value stays
        click(s.dialog, R.id.buttonOk);
        assertEquals("3 minutes", text(s, R.id.textPosticipa));

        // Spinner index 2 is labelled "Top".
        click(s, R.id.layoutPosizione);
        s.positionSpinner.setSelection(2);
        click(s.dialog, R.id.buttonOk);
        assertEquals("Top", text(s, R.id.textPosizione));

        // Cancel must close the dialog and clear s.dialog to null for all four rows, so the field
        // refers only to a dialog that is open.
        int[] rows = {R.id.layoutDurata, R.id.layoutPosticipa, R.id.layoutPosizione, R.id.layoutTema};
        for (int row : rows) {
            click(s, row);
            d = s.dialog;
            click(d, R.id.buttonAnnulla);
            assertFalse(d.isShowing());
            assertNull(s.dialog);
        }

        click(s, R.id.checkBoxMemory);
        click(s, R.id.checkBoxMuovi);
        click(s, R.id.checkBoxVolume);
        click(s, R.id.ore24);
        // Index 2 here is saved as difficolta_memory 2.
        s.secondaryGameSpinner.setSelection(2);
        // Saving happens on the way down, so set() is read only after destroy.
        controller.pause().stop().destroy();

        ContentValues c = set();
        // 7 comes from the duration dialog, and 3 is the interval that the rejected "soon" left
        // unchanged.
        assertEquals(7, c.getAsInteger("tempo").intValue());
        assertEquals(3, c.getAsInteger("posticipa").intValue());
        assertEquals(2, c.getAsInteger("tipo_sveglia").intValue());
        assertEquals(1, c.getAsInteger("move_or_snooze").intValue());
        assertEquals(0, c.getAsInteger("memory").intValue()); // F turned memory off
        assertEquals(2, c.getAsInteger("difficolta_memory").intValue());
        assertEquals("Beep", c.getAsString("nome"));
        assertEquals("alarm-clock-qr-code", c.getAsString("qr_code_set"));
        assertFalse(prefs.getBoolean("senzaFilm", true));
        assertTrue(prefs.getBoolean("checkVolume", false));
        assertTrue(prefs.getBoolean("format24h", false));

        // A fresh activity has to load the values back from storage, so these checks prove they
        // were kept rather than merely held in the old instance.
        s = Robolectric.buildActivity(Setting.class).setup().get();
        assertEquals("7 minutes", text(s, R.id.textDurata));
        assertEquals("Top", text(s, R.id.textPosizione));
        assertTrue(s.alarmTimeActionCheckBox.isChecked() && s.alarmTimeActionMode);
        assertFalse(s.noFilmCheckBox.isChecked() || s.memoryCheckBox.isChecked());
        assertTrue(s.volumeCheckEnabled);
        assertTrue(((android.widget.RadioButton) s.findViewById(R.id.ore24)).isChecked());
        assertEquals(2, s.secondaryGameSpinner.getSelectedItemPosition());
    }

    @Test
    public void themeIsStoredAndApplied() {
        ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
        Setting s = controller.get();
        click(s, R.id.layoutTema);
        // The theme dialog's option with view id 1 is picked; the preference then holds 1 and the
        // screen shows "Dark".
        s.dialog.findViewById(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getInt("theme", 0));
        // The controller now returns a new instance, which shows that choosing a theme recreates
        // the activity so the new style applies.
        Setting again = controller.get();
        assertNotSame(s, again);
        assertEquals("Dark", text(again, R.id.textTema));
        assertEquals(R.style.TemaScuro, (int) shadowOf(again).callGetThemeResId());
    }

    @Test
    public void pickedSoundComesBackAndIsKept() {
        ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
        Setting s = controller.get();
        // The sound row starts ElencoFileAudio for a result; the test hands back that picker's
        // extras, "nome file" for the label and "percorso file" for the path written to the set
        // row on pause.
        click(s, R.id.layoutSuoneria);
        Intent picker = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(ElencoFileAudio.class.getName(), picker.getComponent().getClassName());
        Intent chosen = new Intent().putExtra("nome file", "Piano").putExtra("percorso file", "audio/4 Music/2 Piano.mp3");
        shadowOf(s).receiveResult(picker, Activity.RESULT_OK, chosen);
        assertEquals("Piano", text(s, R.id.textSuoneria));
        controller.pause();
        ContentValues c = set();
        assertEquals("audio/4 Music/2 Piano.mp3", c.getAsString("percorso"));
    }

    /**
     * Sets a game's difficulty spinner, taps its play button, and builds SettingProvaGiochi from
     * the started intent so that the game gets Setting's extras.
     */
    SettingProvaGiochi game(Setting s, int spinner, int button, int difficulty) {
        ((android.widget.Spinner) s.findViewById(spinner)).setSelection(difficulty);
        click(s, button);
        Intent intent = shadowOf(s).getNextStartedActivity();
        assertEquals(SettingProvaGiochi.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingProvaGiochi.class, intent).setup().get();
    }

    @Test
    public void gamesStartAtTheirDifficultyAndCanBeWon() {
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        // Difficulty index 1 of the order game gives 4 cards, tagged 1 to 4.
        SettingProvaGiochi order = game(s, R.id.spinnerOrdina, R.id.buttonGioca0, 1);
        assertEquals(4, order.cards.size());
        for (int n : new int[]{1, 3}) // 3 is a wrong tap: the round starts again
            for (Button b : order.cards) if ((Integer) b.getTag() == n) b.performClick();
        // After the wrong tap every card is enabled again, so the round restarts from card 1.
        for (Button b : order.cards) assertTrue(b.isEnabled());
        // The game must not finish before the fourth correct tap; after tapping 1, 2, 3 and 4 it
        // finishes and shows the victory toast.
        for (int n = 1; n <= 4; n++) {
            assertFalse(order.isFinishing());
            for (Button b : order.cards) if ((Integer) b.getTag() == n) b.performClick();
        }
        assertTrue(order.isFinishing());
        assertEquals(s.getString(R.string.vittoria), ShadowToast.getTextOfLatestToast());

        // Difficulty 2 of memory gives 8 cards, two for each tag from 1 to 4.
        SettingProvaGiochi memory = game(s, R.id.spinnerMemory, R.id.buttonGioca1, 2);
        assertEquals(8, memory.cards.size());
        Button one = null, other = null;
        // The loop leaves one pointing at the last card tagged 1 and other at the last card with a
        // different tag, so the two never match.
        for (Button b : memory.cards) if ((Integer) b.getTag() == 1) one = b; else other = b;
        one.performClick();
        other.performClick(); // not a pair: open until the next tap, then both turn back
        // An opened card shows its tag as text, and a closed card shows "?".
        assertEquals(other.getTag().toString(), other.getText().toString());
        one.performClick();
        assertEquals("?", other.getText().toString());
        for (int v = 1; v <= 4; v++)
            for (Button b : memory.cards) if ((Integer) b.getTag() == v) b.performClick();
        // Once all four pairs are matched, every card is disabled and the game finishes.
        for (Button b : memory.cards) assertFalse(b.isEnabled());
        assertTrue(memory.isFinishing());
    }

    @Test
    public void qrDialogSavesPictureAndAssociateStoresScannedCode() {
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        // The download button writes the picture into this folder, so it is created first.
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        click(s, R.id.buttonQr);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        click(d, R.id.buttonScarica);
        assertTrue(new File(download, "QRcode Fanny Alarm.jpg").length() > 0);
        click(d, R.id.buttonAssocia);
        Intent open = shadowOf(s).getNextStartedActivity();
        assertEquals(QRcodeAssocia.class.getName(), open.getComponent().getClassName());

        // The associate activity asks for a scan as soon as it starts; a RESULT_OK carrying
        // SCAN_RESULT is written to the set row's qr_code_set, and the activity finishes.
        QRcodeAssocia qr = Robolectric.buildActivity(QRcodeAssocia.class, open).setup().get();
        Intent scan = shadowOf(qr).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(qr).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "my-code"));
        assertTrue(qr.isFinishing());
        ContentValues c = set();
        assertEquals("my-code", c.getAsString("qr_code_set"));

        // A cancelled scan finishes with the qr_nessuno toast and leaves the set row unchanged.
        qr = Robolectric.buildActivity(QRcodeAssocia.class).setup().get();
        shadowOf(qr).receiveResult(shadowOf(qr).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(qr.isFinishing());
        assertEquals(qr.getString(R.string.qr_nessuno), ShadowToast.getTextOfLatestToast());
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity handles, so the scan request fails at start-up and the qr_no_scanner toast
        // is shown.
        shadowOf(context).checkActivities(true); // no scanner app installed
        qr = Robolectric.buildActivity(QRcodeAssocia.class).setup().get();
        assertTrue(qr.isFinishing());
        assertEquals(qr.getString(R.string.qr_no_scanner), ShadowToast.getTextOfLatestToast());
    }
}
