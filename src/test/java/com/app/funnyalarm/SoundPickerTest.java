/*
 * Robolectric tests for ElencoFileAudio as Setting opens it: a top list made of a Random row
 * followed by the sound groups, entering a group, previewing with play and stop icons, and
 * returning a chosen sound or Random in the result extras. Every media source gets a fixed
 * one-second duration, so the completion and replay timings below can be stepped with idleFor.
 * Tests also cover the delayed replay of a finished track and its cancellation, looping tracks,
 * the back key, the ad banner that depends on connectivity and on the rating dialog, and view
 * recycling in SoundAdapter.
 */
package com.app.funnyalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The sound picker as the settings screen opens it: groups, preview, choice and banner. */
@RunWith(RobolectricTestRunner.class)
public class SoundPickerTest {

    /**
     * Without a media info provider the shadow player knows nothing about the sources;
     * MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay.
     */
    @Before
    public void sounds() {
        // every bundled sound (opened as an AssetFileDescriptor) lasts one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Idles after setup so that list filling and the banner set-up posted on start have run.
     */
    private ElencoFileAudio open() {
        ActivityController<ElencoFileAudio> controller = Robolectric.buildActivity(ElencoFileAudio.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.listaFile);
    }

    private static View row(Activity a, int position) {
        return list(a).getChildAt(position);
    }

    /**
     * The position is passed as the id too, because the tests do not depend on adapter ids.
     */
    private static void tapRow(Activity a, int position) {
        list(a).performItemClick(row(a, position), position, position);
        idle();
    }

    private static void tapPlay(Activity a, int position) {
        row(a, position).findViewById(R.id.buttonPlay).performClick();
        idle();
    }

    /**
     * Gives the resource id the drawable was made from, so icons can be compared with R.drawable
     * ids.
     */
    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Marks the mobile and wifi networks as connected or disconnected for the next picker that is
     * opened.
     */
    private static void network(boolean mobile, boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                mobile ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi));
    }

    /**
     * Counts 1 when the banner layout holds just a PublisherAdView, and otherwise returns its
     * child count, so an empty layout counts 0.
     */
    private static int banners(Activity a) {
        LinearLayout admob = (LinearLayout) a.findViewById(R.id.admobLayout);
        return admob.getChildCount() == 1 && admob.getChildAt(0) instanceof PublisherAdView ? 1 : admob.getChildCount();
    }

    @Test
    public void pickSoundFromGroupWithPreview() {
        ElencoFileAudio picker = open();
        // 10 rows: Random at 0, then the groups, for example "2 Alarms" at 2 and "9 Other" at 9;
        // the group names depend on ShadowAssetList listing only the top-level folders.
        assertEquals(10, list(picker).getCount());
        assertEquals("Random", ((TextView) row(picker, 0).findViewById(R.id.textStazione)).getText().toString());
        assertEquals(R.drawable.ic_random, icon(row(picker, 0), R.id.image));
        assertEquals("2 Alarms", ((TextView) row(picker, 2).findViewById(R.id.textStazione)).getText().toString());
        assertEquals(R.drawable.icona_cartella, icon(row(picker, 1), R.id.image));
        assertEquals("9 Other", list(picker).getAdapter().getItem(9));

        // Tapping a group replaces the list with its two sounds; "Beep" is shown at row 0.
        tapRow(picker, 2);
        assertEquals(2, list(picker).getCount());
        assertEquals("Beep", ((TextView) row(picker, 0).findViewById(R.id.textNomeFile)).getText().toString());

        tapPlay(picker, 0);
        assertTrue(picker.player.isPlaying());
        assertEquals(R.drawable.stop, icon(row(picker, 0), R.id.buttonPlay));
        // Starting a second row switches the first row back to the play icon, so only one row
        // shows stop.
        tapPlay(picker, 1);
        assertTrue(picker.player.isPlaying());
        assertEquals(R.drawable.play, icon(row(picker, 0), R.id.buttonPlay));
        assertEquals(R.drawable.stop, icon(row(picker, 1), R.id.buttonPlay));

        // Choosing a row stops the preview; for "2 Buzzer.mp3" in "2 Alarms" the name comes back
        // as "Buzzer" and the path as "audio/2 Alarms/2 Buzzer.mp3".
        tapRow(picker, 1);
        assertTrue(picker.isFinishing());
        assertFalse(picker.player.isPlaying());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Buzzer", shadowOf(picker).getResultIntent().getStringExtra("nome file"));
        assertEquals("audio/2 Alarms/2 Buzzer.mp3", shadowOf(picker).getResultIntent().getStringExtra("percorso file"));
    }

    @Test
    public void finishedTrackReplaysAfterThreeSecondsUntilStoppedAndNamedTracksLoop() {
        ElencoFileAudio picker = open();
        tapRow(picker, 2);
        tapPlay(picker, 0);
        // The 1-second track has ended after 1000 ms, and 3000 ms later it starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(picker.player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(picker.player.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Stopping must also remove the adapter's pending resetRunnable, or the replay would still
        // fire.
        tapPlay(picker, 0);
        assertEquals(R.drawable.play, icon(row(picker, 0), R.id.buttonPlay));
        assertFalse(picker.handler.hasCallbacks(((AudioListAdapter) list(picker).getAdapter()).resetRunnable));

        // Row 1 of the top list is entered here; its row 1 plays in looping mode and keeps playing
        // after 5000 ms, well past the 1-second duration.
        ElencoFileAudio animals = open();
        tapRow(animals, 1);
        tapPlay(animals, 1);
        assertTrue(animals.player.isLooping());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(animals.player.isPlaying());
    }

    @Test
    public void randomReturnsRandomAndBackCancels() {
        ElencoFileAudio picker = open();
        // Random ends the picker at once, with "Random" as the name and "random" as the path.
        tapRow(picker, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Random", shadowOf(picker).getResultIntent().getStringExtra("nome file"));
        assertEquals("random", shadowOf(picker).getResultIntent().getStringExtra("percorso file"));

        ElencoFileAudio back = open();
        // Back while a preview plays stops the player and ends with RESULT_CANCELED.
        tapRow(back, 3);
        tapPlay(back, 0);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertFalse(back.player.isPlaying());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void bannerLoadsOnWifiOrMobile() {
        // A banner loads with wifi alone and with mobile alone.
        network(false, true);
        assertEquals(1, banners(open()));
        network(true, false);
        assertEquals(1, banners(open()));
    }

    @Test
    public void noBannerWithoutNetworkOrAfterRating() {
        network(false, false);
        assertEquals(0, banners(open()));

        // Pressing the rating dialog's URL button turns the banner off for pickers opened
        // afterwards, even with both networks connected.
        network(true, true);
        ElencoFileAudio picker = open();
        RateDialog rate = new RateDialog();
        rate.show(picker, null);
        rate.dialog.findViewById(R.id.buttonUrl).performClick();
        idle();
        assertEquals(0, banners(open()));
    }

    @Test
    public void soundAdapterShowsEachNameInTheShippedRowAlsoWhenRecycled() {
        ElencoFileAudio picker = open();
        SoundAdapter adapter = new SoundAdapter(picker, R.layout.riga_suoni, R.id.textSuoni, new String[] {"Beep", "Buzzer"});
        // Row 0 is built fresh, then passed back as the recycled view for position 1, which must
        // show the new name.
        View row = adapter.getView(0, null, list(picker));
        assertEquals("Beep", ((TextView) row.findViewById(R.id.textSuoni)).getText().toString());
        assertEquals("Buzzer", ((TextView) adapter.getView(1, row, list(picker)).findViewById(R.id.textSuoni)).getText().toString());
    }
}
