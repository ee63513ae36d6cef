/*
 * Shows the ringing alarm's name and zero-padded time, both read from the Sveglia in the starting
 * intent's "sveglia" extra, which must be present.
 */
package com.app.funnyalarm;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * Schermata della sveglia che suona: nome e ora, con PosticipaFragment per posticipare o fermare
 */
public class ActivityRing extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeManager.setStoredTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring);

        // AlarmReceiver copies its own extras into the intent that starts this screen.
        Sveglia sveglia = (Sveglia) getIntent().getSerializableExtra("sveglia");
        ((TextView) findViewById(R.id.textNomeSveglia)).setText(sveglia.nomeSveglia);
        ((TextView) findViewById(R.id.textOraSveglia)).setText(String.format("%02d:%02d", sveglia.ora, sveglia.minuti));
    }
}
