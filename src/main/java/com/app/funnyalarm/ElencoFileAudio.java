package com.app.funnyalarm;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Elenco dei suoni: prima i gruppi (Casuale e le cartelle di assets/audio), poi i suoni del gruppo
 * scelto, con ascolto di prova. Il suono scelto torna alla schermata che l'ha aperta.
 */
public class ElencoFileAudio extends Activity implements AdapterView.OnItemClickListener {

	boolean noSelection = true;
	String[] filePaths, fileNames;
	boolean adsDisabled;
	AdBannerManager adManager = new AdBannerManager();
	MediaPlayer player = new MediaPlayer();
	Handler handler = new Handler();
	private String[] gruppi;
	private AudioListAdapter audioAdapter;
	private ListView lista;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ThemeManager.setStoredTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.elenco_file_audio);
		lista = (ListView) findViewById(R.id.listaFile);

		// la prima riga è Casuale, poi una riga per cartella
		ArrayList<String> elenco = new ArrayList<String>();
		elenco.add(getString(R.string.casuale));
		try {
			elenco.addAll(Arrays.asList(getAssets().list("audio")));
		} catch (IOException e) {
			e.printStackTrace();
		}
		gruppi = elenco.toArray(new String[0]);
		lista.setAdapter(new StationAdapter(this, R.layout.riga_stazione, R.id.textStazione, gruppi));
		lista.setOnItemClickListener(this);

		adsDisabled = getSharedPreferences("Impostazioni_funny", MODE_PRIVATE).getBoolean("pubblicita", false);
		handler.post(new ShowAdRunnable(this));
	}

	/* scelta di un gruppo: Casuale torna subito, una cartella mostra i suoi suoni */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			filePaths = new String[] {"random"};
			fileNames = new String[] {gruppi[0]};
			new FileAudioItemClickListener(this).onItemClick(parent, view, 0, id);
			return;
		}
		try {
			String[] files = getAssets().list("audio/" + gruppi[position]);
			filePaths = new String[files.length];
			fileNames = new String[files.length];
			for (int i = 0; i < files.length; i++) {
				filePaths[i] = "audio/" + gruppi[position] + "/" + files[i];
				// "1 Beep.mp3" si mostra come "Beep"
				fileNames[i] = files[i].substring(files[i].indexOf(' ') + 1, files[i].lastIndexOf('.'));
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		audioAdapter = new AudioListAdapter(this, R.layout.riga_file_audio, R.id.textNomeFile,
				filePaths, fileNames, player, handler, null);
		lista.setAdapter(audioAdapter);
		lista.setOnItemClickListener(new FileAudioItemClickListener(this));
	}

	@Override
	public void onBackPressed() {
		closeActivity();
	}

	/* ferma l'ascolto di prova e chiude l'elenco */
	void closeActivity() {
		if (audioAdapter != null) {
			audioAdapter.stopPlayback();
		}
		if (noSelection) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	@Override
	protected void onPause() {
		adManager.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adManager.resume();
	}

	@Override
	protected void onDestroy() {
		adManager.destroy();
		player.release();
		super.onDestroy();
	}
}
