/*
 * Lists the saved alarms and sends every change to them through AlarmStore. A tapped row, or the
 * new-alarm menu item, opens ActivitySetAlarm. Its result comes back to onActivityResult, which
 * stores the alarm, schedules it with AlarmScheduler and rebuilds the list with aggiornaLista. A
 * long press deletes the stored alarm and cancels its pending AlarmReceiver broadcast. On first
 * access intro pages fill a ViewPager, privacy and licence pages go in a container above the list,
 * and onComplete hides both.
 */
package com.app.funnyalarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Schermata principale: elenco delle sveglie, menu e, al primo avvio, le pagine introduttive
 */
public class ActivityMain extends FragmentActivity implements Callback,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    // nomi dei giorni nell'ordine delle cifre di ripetizione ("1" domenica .. "7" sabato)
    static final int[] GIORNI = {R.string.giornoD, R.string.giornoL, R.string.giornoM,
            R.string.giornoMer, R.string.giornoG, R.string.giornoV, R.string.giornoS};

    AlarmStore store = new AlarmStore();
    /**
     * Alarms as last read from the store, in row order. onItemClick and onItemLongClick index this
     * list by row position, so it must be refreshed together with the adapter after every store
     * change.
     */
    ArrayList alarms;
    ListView lista;
    ViewPager pager;
    View contenitore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the stored theme is in place before any
        // view is inflated.
        ThemeManager.setStoredTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        lista = (ListView) findViewById(R.id.listaSveglie);
        lista.setOnItemClickListener(this);
        lista.setOnItemLongClickListener(this);
        pager = (ViewPager) findViewById(R.id.pagerIntro);
        contenitore = findViewById(R.id.contenitore);

        // al primo avvio mostro le pagine introduttive
        if (store.checkFirstAccess(this, "primoAccesso").equals("primoAccesso")) {
            // The fourth intro page gets argument 2 here, while the menu opens the same page class
            // with 1.
            pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), Arrays.asList(
                    new Intro1(), new Intro2(), new Intro3(), tipoIntro(new Intro4(), 2), new Intro5())));
            pager.setVisibility(View.VISIBLE);
        }
        aggiornaLista();
    }

    /* riempie la lista con ora, nome e giorni di ripetizione (o data) di ogni sveglia */
    void aggiornaLista() {
        alarms = store.getAllAlarms(this);
        ArrayList righe = new ArrayList();
        for (Object o : alarms) {
            Sveglia s = (Sveglia) o;
            String giorni = "";
            if (s.giorno != 0) {
                // A nonzero day marks a one-off alarm shown as day/month/year. mese counts from 0,
                // hence the +1: mese 0 shows as 1.
                giorni = s.giorno + "/" + (s.mese + 1) + "/" + s.anno;
            } else {
                // Otherwise each digit of ripetiGiorniSett becomes a day name, so "26" gives
                // GIORNI[1] and GIORNI[5], Monday and Friday. Only digits 1 to 7 fall inside
                // GIORNI.
                for (char c : s.ripetiGiorniSett.toCharArray()) {
                    giorni += getString(GIORNI[c - '1']) + " ";
                }
            }
            HashMap riga = new HashMap();
            // Zero-padded time: ora 7 and minuti 5 give "07:05".
            riga.put("ora", String.format("%02d:%02d", s.ora, s.minuti));
            riga.put("nome", s.nomeSveglia);
            riga.put("giorni", giorni.trim());
            righe.add(riga);
        }
        lista.setAdapter(new SimpleAdapter(this, righe, R.layout.riga_sveglia,
                new String[]{"ora", "nome", "giorni"},
                new int[]{R.id.textOra, R.id.textNome, R.id.textGiorni}));
    }

    /**
     * Stores the page type under "intro" in the fragment's arguments and returns the same
     * fragment, so it can be built inline.
     */
    Fragment tipoIntro(Fragment pagina, int tipo) {
        Bundle args = new Bundle();
        args.putInt("intro", tipo);
        pagina.setArguments(args);
        return pagina;
    }

    /* mostra privacy o licenze sopra la lista */
    void mostraPagina(Fragment pagina) {
        // replace drops whatever page was in the container before, so only one overlay page is
        // shown at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.contenitore, pagina).commit();
        contenitore.setVisibility(View.VISIBLE);
    }

    /* chiude le pagine introduttive o la pagina mostrata sopra la lista */
    @Override
    public void onComplete() {
        pager.setVisibility(View.GONE);
        contenitore.setVisibility(View.GONE);
    }

    public void onMenuClick(View v) {
        ViewGroup principale = (ViewGroup) findViewById(R.id.principale);
        switch (v.getId()) {
            case R.id.menuNuova:
                // "modifica" 0 marks a new alarm. No "sveglia" extra is sent, so ActivitySetAlarm
                // starts from the set's values.
                startActivityForResult(new Intent(this, ActivitySetAlarm.class).putExtra("modifica", 0), 1);
                break;
            case R.id.menuImpostazioni:
                startActivity(new Intent(this, Setting.class));
                break;
            case R.id.menuCondividi:
                new ShareDialog().show(this, principale);
                break;
            case R.id.menuVota:
                new RateDialog().show(this, principale);
                break;
            case R.id.menuContatti:
                new ContactsDialog().show(this, principale);
                break;
            case R.id.menuAltreApp:
                new OtherAppsDialog().showOtherAppsDialog(this, principale);
                break;
            case R.id.menuTraduzione:
                new TranslationDialog().show(this, principale);
                break;
            case R.id.menuPrivacy:
                mostraPagina(tipoIntro(new Intro4(), 1));
                break;
            case R.id.menuLicenze:
                mostraPagina(tipoIntro(new Intro5(), 1));
                break;
        }
    }

    /* modifica della sveglia toccata */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this, ActivitySetAlarm.class);
        i.putExtra("modifica", 1);
        // The alarm travels serialized inside the intent, so edits reach this screen only through
        // the result intent.
        i.putExtra("sveglia", (Sveglia) alarms.get(position));
        i.putExtra("posizione", position);
        startActivityForResult(i, 1);
    }

    /* cancella la sveglia e la sua suoneria programmata */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Sveglia sveglia = (Sveglia) alarms.get(position);
        store.deleteAlarm(this, sveglia.id);
        Intent r = new Intent(this, AlarmReceiver.class);
        // AlarmManager.cancel matches a PendingIntent by receiver, data and request code, so the
        // id fills both. An alarm scheduled with a different pair stays set.
        r.setData(Uri.parse(Integer.toString(sveglia.id)));
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(
                PendingIntent.getBroadcast(this, sveglia.id, r, PendingIntent.FLAG_UPDATE_CURRENT));
        aggiornaLista();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    /* salva e programma la sveglia restituita da ActivitySetAlarm */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor returns without an alarm, so nothing is stored or scheduled.
        if (resultCode != RESULT_OK) {
            return;
        }
        Sveglia sveglia = (Sveglia) data.getSerializableExtra("sveglia");
        // The result intent must carry "modifica". A missing extra counts as a new alarm and gets
        // a fresh id.
        if (data.getIntExtra("modifica", 0) == 0) {
            // id nuovo: uno in più del più alto in uso
            sveglia.id = 1;
            // Runs before the insert, over every stored alarm: stored ids 1, 3 and 7 leave the id
            // at 8, and with no alarms it stays 1.
            for (Object o : store.getAllAlarms(this)) {
                sveglia.id = Math.max(sveglia.id, ((Sveglia) o).id + 1);
            }
            store.insertAlarm(this, sveglia);
        } else {
            store.updateAlarm(this, sveglia);
        }
        AlarmScheduler scheduler = new AlarmScheduler();
        scheduler.loadAlarm(this, sveglia.ora, sveglia.minuti);
        // The offset in minutes is split for the toast. 1500 minutes gives 1500/1440 = 1 day,
        // 1500/60 % 24 = 1 hour and 1500 % 60 = 0 minutes.
        long minuti = scheduler.scheduleAlarm(this, sveglia, sveglia.id, 1).offsetMillis / 60000;
        Toast.makeText(this, getString(R.string.tempo_mancante, minuti / 1440, minuti / 60 % 24,
                minuti % 60), Toast.LENGTH_LONG).show();
        aggiornaLista();
    }
}
