package com.app.funnyalarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * Pulsanti della sveglia che suona: posticipa (PosticipaClickListener) e stop
 */
public class PosticipaFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_posticipa, container, false);
        view.findViewById(R.id.buttonPosticipa).setOnClickListener(new PosticipaClickListener(this));
        view.findViewById(R.id.buttonStop).setOnClickListener(this);
        return view;
    }

    /**
     * Programma un nuovo squillo tra "posticipa" minuti, poi ferma il suono e chiude la schermata
     */
    public void postpone() {
        Intent squillo = getActivity().getIntent();
        Sveglia sveglia = (Sveglia) squillo.getSerializableExtra("sveglia");
        Calendar adesso = Calendar.getInstance();

        // loadAlarm porta i minuti oltre 59 all'ora successiva
        AlarmScheduler scheduler = new AlarmScheduler();
        Alarm posticipo = scheduler.loadAlarm(getActivity(), adesso.get(Calendar.HOUR_OF_DAY),
                adesso.get(Calendar.MINUTE) + sveglia.posticipa);
        // al primo squillo l'ora originale è quella della sveglia
        scheduler.schedulePostpone(getActivity(), sveglia, posticipo.getOra(), posticipo.getMinuti(),
                squillo.getIntExtra("oraOriginale", sveglia.ora), squillo.getIntExtra("minutiOriginale", sveglia.minuti),
                squillo.getIntExtra("numeroPosticipa", 0) + 1, sveglia.id);
        stop();
    }

    @Override
    public void onClick(View v) {
        stop();
    }

    private void stop() {
        getActivity().stopService(new Intent(getActivity(), MPlayerService.class));
        getActivity().finish();
    }
}
