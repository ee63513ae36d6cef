/*
 * Exercises ActivityMain as a user meets it: the first-start intro pager, alarms added, edited and
 * deleted, each menu entry with its dialog or page, touches over an overlay page, and toasts when
 * no app answers an intent. The helpers build the activity and drain the main looper after every
 * action, so each assertion sees posted work done. setAlarm plays the part of the set-alarm
 * screen: it takes the intent ActivityMain started and answers it with a chosen Sveglia. Storage
 * is read back through a new AlarmStore, and scheduling through the shadow AlarmManager of the
 * same context.
 */
package com.app.funnyalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen as the user starts it: intro, alarm list, menu and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Builds a new ActivityMain through create, start and resume and drains the looper. A second
     * call in one test starts over the preferences and store the first left behind.
     */
    static ActivityMain start() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view with that id and drains the looper, so dialogs and toasts it posts exist
     * before the caller looks for them.
     */
    static void click(ActivityMain activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The set-alarm screen was opened in this mode; it answers with the alarm, as its save button does. */
    static void setAlarm(ActivityMain activity, int modifica, Sveglia sveglia) {
        // Takes the next started-for-result intent off the queue, so each call must pair with
        // exactly one earlier menu or row click.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ActivitySetAlarm.class.getName(), started.getComponent().getClassName());
        assertEquals(modifica, started.getIntExtra("modifica", -1));
        Intent data = new Intent().putExtra("modifica", modifica).putExtra("sveglia", sveglia);
        // Only an edit (mode 1) sends back a position, copied from the started intent, or -1 if it
        // had none.
        if (modifica == 1) data.putExtra("posizione", started.getIntExtra("posizione", -1));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * Fills only hour, minute, name and sound from the arguments; every other field keeps
     * Sveglia's defaults.
     */
    static Sveglia sveglia(Calendar time, String nome) {
        Sveglia s = new Sveglia();
        s.ora = time.get(Calendar.HOUR_OF_DAY);
        s.minuti = time.get(Calendar.MINUTE);
        s.nomeSveglia = nome;
        s.nomeFile = "Beep";
        s.percorsoFile = "audio/2 Alarms/1 Beep.mp3";
        return s;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Opens a menu entry and returns the newest AlertDialog, asserting it is on screen so a stale
     * dialog is not picked up.
     */
    static AlertDialog dialog(ActivityMain activity, int menu) {
        click(activity, menu);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Clicks the dialog's view with that id and drains the looper so the action's started activity
     * or toast is recorded.
     */
    static void press(AlertDialog dialog, int button) {
        dialog.findViewById(button).performClick();
        idle();
    }

    @Test
    public void firstStartShowsTheIntroUntilItsLastButtonAndLaterStartsDoNot() {
        ActivityMain activity = start();
        ViewPager pager = activity.findViewById(R.id.pagerIntro);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // The first start both shows the intro and sets "senzaFilm" to true.
        assertTrue(activity.getSharedPreferences("Impostazioni_funny", 0).getBoolean("senzaFilm", false));

        // The settings button of the intro opens the system battery-optimisation exemption screen.
        pager.findViewById(R.id.buttonSetting).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());

        // Jumps without animation to index 4, the last of the five pages, so its fragment view
        // exists.
        pager.setCurrentItem(4, false);
        idle();
        FragmentListPagerAdapter pages = (FragmentListPagerAdapter) pager.getAdapter();
        assertEquals(5, pages.getCount());
        assertTrue(pages.getItem(3) instanceof Intro4);
        // Page index 3 hides its dialog button. The last page's button is the one that closes the
        // intro.
        assertEquals(View.GONE, pages.getItem(3).getView().findViewById(R.id.dialogButton).getVisibility());
        pages.getItem(4).getView().findViewById(R.id.dialogButton).performClick();
        assertEquals(View.GONE, pager.getVisibility());

        // A later start reads the stored preference and keeps the intro hidden.
        assertEquals(View.GONE, start().findViewById(R.id.pagerIntro).getVisibility());
    }

    @Test
    public void anAlarmAddedIsListedStoredAndScheduledThenEditedThenDeleted() {
        ActivityMain activity = start();
        Calendar ring = Calendar.getInstance();
        ring.add(Calendar.MINUTE, 125);
        ring.set(Calendar.SECOND, 0);
        ring.set(Calendar.MILLISECOND, 0);
        click(activity, R.id.menuNuova);
        setAlarm(activity, 0, sveglia(ring, "Work"));

        Sveglia stored = (Sveglia) new AlarmStore().getAllAlarms(activity).get(0);
        assertEquals("Work", stored.nomeSveglia);
        assertEquals(ring.getTimeInMillis(), alarms(activity).peekNextScheduledAlarm().triggerAtTime);
        String left = ShadowToast.getTextOfLatestToast();
        // The ring time is cut to the whole minute while the present time is not, so the remaining
        // time reads 2 hours 5 minutes or 2 hours 4 minutes, depending on the seconds already
        // past.
        assertTrue(left, left.endsWith("0 days, 2 hours and 5 minutes") || left.endsWith("0 days, 2 hours and 4 minutes"));
        ListView list = activity.findViewById(R.id.listaSveglie);
        View row = list.getChildAt(0);
        assertEquals(String.format("%02d:%02d", stored.ora, stored.minuti), text(row, R.id.textOra));
        assertEquals("Work", text(row, R.id.textNome));

        list.performItemClick(row, 0, 0);
        // Peeked, not taken, so setAlarm can still take this same intent as the one being
        // answered.
        Intent edit = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(0, edit.getIntExtra("posizione", -1));
        Sveglia edited = (Sveglia) edit.getSerializableExtra("sveglia");
        assertEquals(stored.id, edited.id);
        edited.nomeSveglia = "Gym";
        // The days are digits in Calendar's weekday numbering: 2 is Monday and 6 is Friday, as the
        // row text checked below shows.
        edited.ripetiGiorniSett = "26";
        setAlarm(activity, 1, edited);
        assertEquals(1, list.getCount());
        assertEquals("Gym", ((Sveglia) new AlarmStore().getAllAlarms(activity).get(0)).nomeSveglia);
        assertEquals("Gym", text(list.getChildAt(0), R.id.textNome));
        assertEquals("Monday Friday", text(list.getChildAt(0), R.id.textGiorni));
        // An edit keeps one scheduled alarm and does not add a second one.
        assertEquals(1, alarms(activity).getScheduledAlarms().size());

        // A long press deletes the alarm from the list, from the store and from the alarm manager.
        list.getChildAt(0).performLongClick();
        assertEquals(0, list.getCount());
        assertTrue(new AlarmStore().getAllAlarms(activity).isEmpty());
        assertNull(alarms(activity).peekNextScheduledAlarm());
    }

    @Test
    public void newAlarmsNeverShareAnIdAndADatedOneShowsItsDate() {
        ActivityMain activity = start();
        Calendar time = Calendar.getInstance();
        for (String nome : new String[] {"A", "B"}) {
            click(activity, R.id.menuNuova);
            setAlarm(activity, 0, sveglia(time, nome));
        }
        ListView list = activity.findViewById(R.id.listaSveglie);
        // A deletes first, so C is added to a shorter list. Its id is then checked to differ from
        // B's.
        list.getChildAt(0).performLongClick();
        Sveglia dated = sveglia(time, "C");
        dated.giorno = 24;
        // The month is counted from 0, so 11 is shown as 12. The year is next year, so the date
        // lies ahead.
        dated.mese = 11;
        dated.anno = time.get(Calendar.YEAR) + 1;
        click(activity, R.id.menuNuova);
        setAlarm(activity, 0, dated);

        Sveglia b = (Sveglia) new AlarmStore().getAllAlarms(activity).get(0);
        Sveglia c = (Sveglia) new AlarmStore().getAllAlarms(activity).get(1);
        assertEquals("B", b.nomeSveglia);
        assertTrue(b.id != c.id);
        assertEquals(2, alarms(activity).getScheduledAlarms().size());
        assertEquals("24/12/" + dated.anno, text(list.getChildAt(1), R.id.textGiorni));

        click(activity, R.id.menuNuova);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result carries no data, and the list keeps its two alarms.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals(2, list.getCount());
    }

    @Test
    public void eachMenuEntryOpensItsScreenOrDialogAndItsButtonsWork() {
        ActivityMain activity = start();
        click(activity, R.id.menuImpostazioni);
        assertEquals(Setting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Registers an app that answers plain-text ACTION_SEND, so the share button finds its
        // target package.
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
        AlertDialog share = dialog(activity, R.id.menuCondividi);
        press(share, R.id.buttonTwitter);
        // What was started is a wrapper, and the send intent itself is the one held in
        // EXTRA_INTENT.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.twitter.android", sent.getPackage());
        press(share, R.id.buttonEmail);
        sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", sent.getType());
        press(share, R.id.buttonClose);
        assertFalse(share.isShowing());

        AlertDialog contacts = dialog(activity, R.id.menuContatti);
        press(contacts, R.id.buttonContatti);
        sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@example.com", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        press(contacts, R.id.buttonClose);
        assertFalse(contacts.isShowing());

        AlertDialog others = dialog(activity, R.id.menuAltreApp);
        press(others, R.id.buttonApp2);
        assertEquals("market://details?id=com.example.easystop",
                shadowOf(activity).getNextStartedActivity().getDataString());
        press(others, R.id.buttonClose);
        assertFalse(others.isShowing());

        AlertDialog translation = dialog(activity, R.id.menuTraduzione);
        press(translation, R.id.buttonUrl);
        assertEquals("https://example.com/translate", shadowOf(activity).getNextStartedActivity().getDataString());
        press(translation, R.id.buttonClose);
        assertFalse(translation.isShowing());

        AlertDialog rate = dialog(activity, R.id.menuVota);
        press(rate, R.id.buttonUrl);
        assertEquals("market://details?id=com.app.funnyalarm", shadowOf(activity).getNextStartedActivity().getDataString());
        // Besides opening the store page, the rate button sets "pubblicita" to true and dismisses
        // its dialog.
        assertTrue(activity.getSharedPreferences("Impostazioni_funny", 0).getBoolean("pubblicita", false));
        assertFalse(rate.isShowing());

        View page = activity.findViewById(R.id.contenitore);
        // Both entries show the same overlay view, "contenitore", which its button labelled
        // "Close" hides again.
        for (int menu : new int[] {R.id.menuPrivacy, R.id.menuLicenze}) {
            click(activity, menu);
            assertEquals(View.VISIBLE, page.getVisibility());
            Button close = page.findViewById(R.id.dialogButton);
            assertEquals("Close", close.getText().toString());
            close.performClick();
            assertEquals(View.GONE, page.getVisibility());
        }
    }

    /** One touch at a point of the window, held for the given time, as a finger makes it. */
    static void touch(Activity activity, float x, float y, long heldMillis) {
        // Sending the events to the decor view passes them through the whole view tree, so
        // whatever is on top receives them.
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving the looper clock between down and up lets a long-press timeout expire when
        // heldMillis is longer than it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMillis));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // One more second runs any click or long-click callbacks posted after the up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void touchesOnAPageShownOverTheListStayOnIt() {
        start();
        // The first start above set the preference, so this start shows no intro over the list.
        ActivityMain activity = start(); // a later start, with no intro over the list
        Calendar time = Calendar.getInstance();
        time.add(Calendar.HOUR_OF_DAY, 2);
        for (String nome : new String[] {"A", "B"}) {
            click(activity, R.id.menuNuova);
            setAlarm(activity, 0, sveglia(time, nome));
        }
        click(activity, R.id.menuLicenze);
        View row = ((ListView) activity.findViewById(R.id.listaSveglie)).getChildAt(1);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // One tap and one press held 100 ms past the long-press timeout, so both a click and a
        // long click are tried on the row under the page.
        for (long held : new long[] {0, ViewConfiguration.getLongPressTimeout() + 100}) {
            // the lower edge of the second row lies below the page's text and button
            touch(activity, at[0] + row.getWidth() / 2, at[1] + row.getHeight() - 5, held);
        }

        // Neither touch reached the row: no edit form was started and nothing was deleted or
        // unscheduled.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(2, new AlarmStore().getAllAlarms(activity).size());
        assertEquals(2, alarms(activity).getScheduledAlarms().size());
        View page = activity.findViewById(R.id.contenitore);
        page.findViewById(R.id.dialogButton).performClick();
        assertEquals(View.GONE, page.getVisibility());
    }

    @Test
    public void withNoAppToHandleThemTheButtonsShowAToast() {
        ActivityMain activity = start();
        // With activity checking on, starting an intent that nothing resolves throws, so each
        // button goes down its failure path.
        shadowOf(activity.getApplication()).checkActivities(true);
        press(dialog(activity, R.id.menuCondividi), R.id.buttonFacebook);
        // This failure is shown as a custom toast whose layout holds the textTitolo view.
        assertTrue(ShadowToast.showedCustomToast("App not installed", R.id.textTitolo));

        press(dialog(activity, R.id.menuAltreApp), R.id.buttonApp1);
        assertEquals("No Play Store installed on device", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts so the next latest-toast check cannot see this one.
        ShadowToast.reset();

        AlertDialog rate = dialog(activity, R.id.menuVota);
        press(rate, R.id.buttonUrl);
        assertEquals("No Play Store installed on device", ShadowToast.getTextOfLatestToast());
        // Even when the store cannot be opened, "pubblicita" is still set and the dialog still
        // closes.
        assertTrue(activity.getSharedPreferences("Impostazioni_funny", 0).getBoolean("pubblicita", false));
        assertFalse(rate.isShowing());
    }
}
