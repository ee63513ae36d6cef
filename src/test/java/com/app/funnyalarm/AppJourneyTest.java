/*
 * Drives one alarm through the app's screens in order. The main screen's new-alarm entry starts
 * the set-alarm form, and the form's saved result is handed back to the main screen, which stores
 * and schedules the alarm. Firing that alarm in the shadow alarm manager starts the sound service
 * and the ringing screen. Snooze on that screen reschedules, stops the service and finishes. Each
 * step reads what the step before left in Robolectric's queues of started activities, services and
 * alarms, so the order cannot change.
 */
package com.app.funnyalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The screens as the app joins them: an alarm set from the main screen rings and is snoozed. */
@RunWith(RobolectricTestRunner.class)
public class AppJourneyTest {

    /**
     * Runs every task already queued on the main looper, so work posted by clicks and results
     * finishes before the next assertion reads its effect.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds the minutes to the present moment and drops seconds and milliseconds, e.g. 10:15:42.300
     * plus 90 gives 11:45:00.000, the form a trigger built from hour and minute alone takes.
     */
    static Calendar inMinutes(int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    @Test
    public void alarmSetOnTheMainScreenRingsAndSnoozes() {
        // AsyncTask bodies now run inline on the calling thread, so the form's background loading
        // is done by the time setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.menuNuova).performClick();
        // Taking this intent removes it from the queue, and the same object later routes the
        // form's result back to the request that started it.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivitySetAlarm form = Robolectric.buildActivity(ActivitySetAlarm.class, open).setup().get();
        idle();
        Calendar ring = inMinutes(90);
        form.timePicker.setCurrentHour(ring.get(Calendar.HOUR_OF_DAY));
        form.timePicker.setCurrentMinute(ring.get(Calendar.MINUTE));
        form.findViewById(R.id.saveButton).performClick();
        // Hands the form's own result code and data to the main screen as if the system delivered
        // them, which is what triggers storing and scheduling.
        shadowOf(main).receiveResult(open, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
        assertEquals("Alarm", ((Sveglia) new AlarmStore().getAllAlarms(app).get(0)).nomeSveglia);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm scheduled = alarms.peekNextScheduledAlarm();
        assertEquals(ring.getTimeInMillis(), scheduled.getTriggerAtMs());
        // Delivers the scheduled broadcast; the idle after it lets the receiver's service and
        // activity starts be recorded.
        alarms.fireAlarm(scheduled);
        idle();
        assertEquals(app.getString(R.string.suoneria_path_predefinito),
                shadowOf(app).getNextStartedService().getStringExtra("percorsoFile"));
        Intent ringing = shadowOf(app).getNextStartedActivity();
        ActivityRing screen = Robolectric.buildActivity(ActivityRing.class, ringing).setup().get();

        // Taken just before the click, so the expected snooze trigger is three minutes after the
        // present minute.
        Calendar snooze = inMinutes(3); // the default set's snooze minutes
        screen.findViewById(R.id.buttonPosticipa).performClick();
        idle();
        assertEquals(snooze.getTimeInMillis(), alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(MPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
