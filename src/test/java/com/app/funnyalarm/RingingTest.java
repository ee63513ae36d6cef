/*
 * Follows an alarm from storage to ringing. It is saved through AlarmStore and scheduled by
 * AlarmScheduler, then delivered by the shadow AlarmManager, whose receiver starts MPlayerService
 * and ActivityRing. The ring screen's snooze and stop buttons then reschedule or end it. Other
 * tests build MPlayerService directly to check looping, replay after a sound ends, dropping a
 * pending replay on destroy, and fallback sounds. All fields wrap the one application context, so
 * started services, started activities and scheduled alarms pile up within a test and are taken
 * off in order.
 */
package com.app.funnyalarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** AlarmReceiver, ActivityRing with PosticipaFragment, MPlayerService. */
@RunWith(RobolectricTestRunner.class)
public class RingingTest {

    final Application context = RuntimeEnvironment.getApplication();
    final ShadowApplication app = shadowOf(context);
    /**
     * Reflects every alarm set through the application's AlarmManager, whoever set it.
     */
    final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    @Before
    public void sounds() {
        // any data source, asset file descriptors included, prepares at once and lasts 1 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Stores and schedules an alarm as the main screen does (in two hours, or now if repeating). */
    Sveglia save(String giorni) {
        Calendar at = Calendar.getInstance();
        if (giorni.isEmpty()) at.add(Calendar.HOUR_OF_DAY, 2);
        Sveglia s = AlarmDataTest.sveglia(7, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        s.ripetiGiorniSett = giorni;
        new AlarmStore().insertAlarm(context, s);
        // Reads the alarm back, so the id given to scheduleAlarm is the one the store assigned.
        Sveglia saved = (Sveglia) new AlarmStore().getAllAlarms(context).get(0);
        AlarmScheduler scheduler = new AlarmScheduler();
        scheduler.loadAlarm(context, saved.ora, saved.minuti);
        scheduler.scheduleAlarm(context, saved, saved.id, 1);
        return saved;
    }

    /** Delivers the next scheduled broadcast; returns the started ringing screen's intent. */
    Intent fire() {
        // Peeks the earliest alarm and fires its PendingIntent. Idling runs the receiver, whose
        // started service and activity are then queued on the application shadow.
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        alarms.fireAlarm(next);
        shadowOf(Looper.getMainLooper()).idle();
        return app.getNextStartedActivity();
    }

    @Test
    public void savedAlarmRingsWithSoundAndScreenAndRepeats() {
        Calendar now = AlarmDataTest.minuteFromNow(Calendar.MINUTE, 0);
        // A single weekday digit from DAY_OF_WEEK makes the alarm repeat weekly on today only.
        Sveglia saved = save("" + now.get(Calendar.DAY_OF_WEEK));
        Intent screen = fire();

        Intent sound = app.getNextStartedService();
        assertEquals(MPlayerService.class.getName(), sound.getComponent().getClassName());
        assertEquals("audio/2 Alarms/1 Beep.mp3", sound.getStringExtra("percorsoFile"));
        assertEquals(ActivityRing.class.getName(), screen.getComponent().getClassName());
        // The screen is started from a receiver, not an activity, and Android requires NEW_TASK
        // for that.
        assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // the weekly alarm rings again in a week
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        // After ringing, a weekly alarm is set again for the same minute seven days on, with its
        // snooze count back at 0.
        now.add(Calendar.DAY_OF_YEAR, 7);
        assertEquals(now.getTimeInMillis(), next.getTriggerAtMs());
        assertEquals(0, shadowOf(next.operation).getSavedIntent().getIntExtra("numeroPosticipa", -1));

        ActivityRing ring = Robolectric.buildActivity(ActivityRing.class, screen).setup().get();
        assertEquals("Alarm 7", ((TextView) ring.findViewById(R.id.textNomeSveglia)).getText().toString());
        assertEquals(String.format("%02d:%02d", saved.ora, saved.minuti),
                ((TextView) ring.findViewById(R.id.textOraSveglia)).getText().toString());
        // Starts the service with the delivered intent. Idling lets the prepared sound begin
        // playing.
        MPlayerService service = Robolectric.buildService(MPlayerService.class, sound).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void snoozeRingsLaterWithCountAndOriginalTimeThenStopEnds() {
        Sveglia saved = save("");
        ActivityRing ring = Robolectric.buildActivity(ActivityRing.class, fire()).setup().get();
        // Drops the services started by the ring, so later checks see only what the buttons do.
        app.clearStartedServices();
        ring.findViewById(R.id.buttonPosticipa).performClick();

        ShadowAlarmManager.ScheduledAlarm snooze = alarms.peekNextScheduledAlarm();
        // The snooze trigger lies the alarm's posticipa minutes after the present minute.
        assertEquals(AlarmDataTest.minuteFromNow(Calendar.MINUTE, saved.posticipa).getTimeInMillis(), snooze.getTriggerAtMs());
        Intent extras = shadowOf(snooze.operation).getSavedIntent();
        // The first snooze carries count 1 and the hour and minute the alarm was set for.
        assertEquals(1, extras.getIntExtra("numeroPosticipa", 0));
        assertEquals(saved.ora, extras.getIntExtra("oraOriginale", -1));
        assertEquals(saved.minuti, extras.getIntExtra("minutiOriginale", -1));
        assertEquals(MPlayerService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertTrue(ring.isFinishing());

        // the snoozed ring snoozed again counts on and keeps the original time
        ring = Robolectric.buildActivity(ActivityRing.class, fire()).setup().get();
        ring.findViewById(R.id.buttonPosticipa).performClick();
        extras = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(2, extras.getIntExtra("numeroPosticipa", 0));
        assertEquals(saved.ora, extras.getIntExtra("oraOriginale", -1));
        assertEquals(saved.minuti, extras.getIntExtra("minutiOriginale", -1));

        // stop: the sound ends and nothing more is scheduled
        ring = Robolectric.buildActivity(ActivityRing.class, fire()).setup().get();
        // Takes off the stop recorded by the second snooze, so the next stopped service read below
        // is the one the stop button caused.
        app.getNextStoppedService();
        ring.findViewById(R.id.buttonStop).performClick();
        assertEquals(MPlayerService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertTrue(ring.isFinishing());
        // For a one-time alarm, stop leaves nothing scheduled.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void snoozedRingOfARepeatingAlarmPutsBackItsNextWeekday() {
        Calendar now = AlarmDataTest.minuteFromNow(Calendar.MINUTE, 0);
        save("" + now.get(Calendar.DAY_OF_WEEK));
        Robolectric.buildActivity(ActivityRing.class, fire()).setup().get()
                .findViewById(R.id.buttonPosticipa).performClick();
        Robolectric.buildActivity(ActivityRing.class, fire()).setup().get()
                .findViewById(R.id.buttonStop).performClick();

        // After snooze then stop, the next alarm is again the weekly one seven days on, not a
        // further snooze.
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        now.add(Calendar.DAY_OF_YEAR, 7);
        assertEquals(now.getTimeInMillis(), next.getTriggerAtMs());
        assertEquals(0, shadowOf(next.operation).getSavedIntent().getIntExtra("numeroPosticipa", -1));
    }

    /**
     * Starts the service with only a path extra and drains the looper so preparation and playback
     * begin before the service is returned.
     */
    MPlayerService play(String percorso) {
        Intent intent = new Intent(context, MPlayerService.class).putExtra("percorsoFile", percorso);
        ServiceController<MPlayerService> controller = Robolectric.buildService(MPlayerService.class, intent);
        controller.create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void serviceLoopsReplaysAndPicksRandomSound() {
        // A sound from the animals folder plays in a loop, while the alarm beep below does not.
        MediaPlayer looping = play("audio/1 Animals/04 Bosco.mp3").mediaPlayer;
        assertTrue(looping.isPlaying());
        assertTrue(looping.isLooping());

        MPlayerService service = play("audio/2 Alarms/1 Beep.mp3");
        MediaPlayer once = service.mediaPlayer;
        assertTrue(once.isPlaying());
        assertFalse(once.isLooping());
        // 1100 ms passes the 1 s length set in sounds(), so the one-shot sound has ended. Three
        // seconds later it is playing again, which shows a replay is posted after it ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(once.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(once.isPlaying());
        // a replay still pending when the service ends is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After the second play ends, the next replay is waiting on the handler.
        assertTrue(service.handler.hasCallbacks(service.pendingReplay));
        service.onDestroy();
        assertFalse(service.handler.hasCallbacks(service.pendingReplay));

        // The value "random" is not a file path, and the service still finds a sound and plays it.
        assertTrue(play("random").mediaPlayer.isPlaying());
        // a chosen sound file that can't be read gives way to the default sound
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/gone.mp3"), new IOException());
        assertTrue(play("/sdcard/gone.mp3").mediaPlayer.isPlaying());
    }
}
