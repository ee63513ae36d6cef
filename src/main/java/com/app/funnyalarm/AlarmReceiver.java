package com.app.funnyalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Sveglia sveglia = (Sveglia) intent.getSerializableExtra("sveglia");

        // suono della sveglia
        Intent suono = new Intent(context, MPlayerService.class);
        suono.putExtra("percorsoFile", sveglia.percorsoFile);
        context.startService(suono);

        // schermata della sveglia con i dati dello squillo
        Intent squillo = new Intent(context, ActivityRing.class);
        squillo.putExtras(intent);
        squillo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(squillo);

        // a ogni squillo di una sveglia ripetuta, anche posticipato, programmo il prossimo giorno
        if (!sveglia.ripetiGiorniSett.equals("")) {
            AlarmScheduler scheduler = new AlarmScheduler();
            scheduler.loadAlarm(context, sveglia.ora, sveglia.minuti);
            scheduler.scheduleRepeat(context, sveglia, sveglia.ora, sveglia.minuti, 0, sveglia.id);
        }
    }
}
