/*
 * Edits the set, which holds the values new alarms start from, together with the
 * "Impostazioni_funny" preferences. onCreate checks the camera for flash support and copies the
 * first set row into fields. It shows those fields in the views, and only then attaches one
 * listener class per control. onPause writes every field back, untouched set columns included, in
 * one updateSet call and one preferences commit. Anything not held in a field when the screen
 * pauses is therefore not saved.
 */
package com.app.funnyalarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

/**
 * Schermata delle impostazioni: modifica il set (valori da cui partono le nuove sveglie) e le
 * preferenze "Impostazioni_funny"; i valori vengono letti all'apertura e salvati all'uscita.
 */
public class Setting extends Activity {

	// modalità e relative caselle
	boolean noFilmMode, alarmTimeActionMode, torchMode, orderMode, memoryMode, qrCodeMode;
	/**
	 * Checkboxes for the modes above. Their listeners are attached only after the initial
	 * setChecked calls.
	 */
	CheckBox noFilmCheckBox, alarmTimeActionCheckBox, torchCheckBox, orderCheckBox, memoryCheckBox, qrCodeCheckBox;
	// torcia nascosta, controllo del volume, opzione
	boolean torchHiddenMode, volumeCheckEnabled, flagOptionEnabled;
	/**
	 * torchHiddenView takes the torch checkbox's place when no camera could be opened.
	 */
	View torchHiddenView, torchOptionView;
	TextView torchInfoText;
	/**
	 * After onCreate this is non-null only as a marker that a camera opened. It has already been
	 * released, so no camera calls may be made on it.
	 */
	Camera camera;
	/**
	 * Null when no camera opened, and also when the camera reports no flash modes.
	 */
	List<String> supportedFlashModes;

	/**
	 * intervalValue is the postpone delay that PosticipaFragment adds to the current minute.
	 * selectedPosition indexes positionLabels and is saved as tipo_sveglia.
	 */
	int durationValue, intervalValue, selectedPosition;
	EditText durationInput, intervalInput;
	TextView durationText, intervalText, positionText, themeText, soundText;
	Spinner positionSpinner;
	String[] positionLabels, themeNames;
	boolean format24h;

	Spinner primaryGameSpinner, secondaryGameSpinner;
	/**
	 * Spinner positions, saved as difficolta_ordina and difficolta_memory.
	 */
	int primaryGameDifficulty, secondaryGameDifficulty;

	SharedPreferences preferences;
	/**
	 * Created fresh in onPause for each save.
	 */
	SharedPreferences.Editor editor;
	ViewGroup settingLayout;
	Context context;
	/**
	 * Shared by every dialog. openDialog overwrites it, so only the latest dialog can be reached
	 * from here.
	 */
	AlertDialog dialog;

	// valori del set che questa schermata non modifica, riscritti come sono
	String seglia, soundName, soundPath;
	boolean luce, movimento;
	int intensita, volume;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ThemeManager.setStoredTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		context = this;
		settingLayout = (ViewGroup) findViewById(R.id.layoutSetting);
		preferences = getSharedPreferences("Impostazioni_funny", MODE_PRIVATE);
		positionLabels = getResources().getStringArray(R.array.posizioni);
		themeNames = getResources().getStringArray(R.array.nomi_temi);

		// la torcia: una fotocamera con la modalità "torch"
		try {
			// Camera.open returns null when there is no back-facing camera and throws when the
			// camera cannot be connected; either way camera ends up null.
			camera = Camera.open();
			if (camera != null) {
				supportedFlashModes = camera.getParameters().getSupportedFlashModes();
				// Released right after reading the parameters, so the camera is not held while
				// this screen is open.
				camera.release();
			}
		} catch (RuntimeException e) {
			if (camera != null) camera.release();
			camera = null;
		}

		// leggi il set
		AlarmDatabase db = new AlarmDatabase(this);
		db.openDatabase();
		Cursor cursor = db.querySets();
		// Only the first row is read. With no row, every field keeps its Java default (null, 0 or
		// false), and onPause writes those defaults back.
		if (cursor.moveToFirst()) {
			seglia = cursor.getString(cursor.getColumnIndex("seglia"));
			soundName = cursor.getString(cursor.getColumnIndex("nome"));
			soundPath = cursor.getString(cursor.getColumnIndex("percorso"));
			intervalValue = cursor.getInt(cursor.getColumnIndex("posticipa"));
			durationValue = cursor.getInt(cursor.getColumnIndex("tempo"));
			selectedPosition = cursor.getInt(cursor.getColumnIndex("tipo_sveglia"));
			// Only the value 1 counts as true here.
			torchMode = cursor.getInt(cursor.getColumnIndex("torcia")) == 1;
			luce = cursor.getInt(cursor.getColumnIndex("luce")) == 1;
			intensita = cursor.getInt(cursor.getColumnIndex("intensita"));
			movimento = cursor.getInt(cursor.getColumnIndex("movimento")) == 1;
			volume = cursor.getInt(cursor.getColumnIndex("volume"));
			alarmTimeActionMode = cursor.getInt(cursor.getColumnIndex("move_or_snooze")) == 1;
			orderMode = cursor.getInt(cursor.getColumnIndex("ordina")) == 1;
			primaryGameDifficulty = cursor.getInt(cursor.getColumnIndex("difficolta_ordina"));
			memoryMode = cursor.getInt(cursor.getColumnIndex("memory")) == 1;
			secondaryGameDifficulty = cursor.getInt(cursor.getColumnIndex("difficolta_memory"));
			qrCodeMode = cursor.getInt(cursor.getColumnIndex("qr_code")) == 1;
		}
		cursor.close();
		db.closeDatabase();

		noFilmCheckBox = (CheckBox) findViewById(R.id.checkBoxSenzaFilm);
		alarmTimeActionCheckBox = (CheckBox) findViewById(R.id.checkBoxMuovi);
		torchCheckBox = (CheckBox) findViewById(R.id.checkBoxTorcia);
		orderCheckBox = (CheckBox) findViewById(R.id.checkBoxOrdina);
		memoryCheckBox = (CheckBox) findViewById(R.id.checkBoxMemory);
		qrCodeCheckBox = (CheckBox) findViewById(R.id.checkBoxQr);
		torchHiddenView = findViewById(R.id.textTorciaNascosta);
		torchOptionView = findViewById(R.id.textOpzioneTorcia);
		torchInfoText = (TextView) findViewById(R.id.textInfoTorcia);
		CheckBox torchHiddenCheckBox = (CheckBox) findViewById(R.id.checkBoxNascondiTorcia);
		CheckBox volumeCheckBox = (CheckBox) findViewById(R.id.checkBoxVolume);
		CheckBox flagOptionCheckBox = (CheckBox) findViewById(R.id.checkBoxOpzione);
		durationText = (TextView) findViewById(R.id.textDurata);
		intervalText = (TextView) findViewById(R.id.textPosticipa);
		positionText = (TextView) findViewById(R.id.textPosizione);
		themeText = (TextView) findViewById(R.id.textTema);
		soundText = (TextView) findViewById(R.id.textSuoneria);
		primaryGameSpinner = (Spinner) findViewById(R.id.spinnerOrdina);
		secondaryGameSpinner = (Spinner) findViewById(R.id.spinnerMemory);
		RadioGroup radioOre = (RadioGroup) findViewById(R.id.radioOre);

		// mostra i valori letti
		noFilmCheckBox.setChecked(preferences.getBoolean("senzaFilm", true));
		alarmTimeActionCheckBox.setChecked(alarmTimeActionMode);
		torchCheckBox.setChecked(torchMode);
		orderCheckBox.setChecked(orderMode);
		memoryCheckBox.setChecked(memoryMode);
		qrCodeCheckBox.setChecked(qrCodeMode);
		// Each preference field is copied from its checkbox after setChecked, so fields start
		// equal to what is shown.
		noFilmMode = noFilmCheckBox.isChecked();
		// Without a camera the torch checkbox is hidden and the hidden-torch text is shown
		// instead.
		if (camera == null) {
			torchCheckBox.setVisibility(View.GONE);
			torchHiddenView.setVisibility(View.VISIBLE);
		}
		SettingTorchToggleListener torchListener = new SettingTorchToggleListener(this);
		// setChecked fired nothing because no listener was attached yet. Running the listener once
		// by hand with the stored state applies whatever it sets up for that state.
		torchListener.onCheckedChanged(torchCheckBox, torchMode);
		SettingTorchHiddenListener torchHiddenListener = new SettingTorchHiddenListener(this);
		torchHiddenCheckBox.setChecked(preferences.getBoolean("torchHiddenMode", false));
		// Same for the hidden-torch listener, using the preference value just set.
		torchHiddenListener.onCheckedChanged(torchHiddenCheckBox, torchHiddenCheckBox.isChecked());
		volumeCheckBox.setChecked(preferences.getBoolean("checkVolume", false));
		volumeCheckEnabled = volumeCheckBox.isChecked();
		flagOptionCheckBox.setChecked(preferences.getBoolean("flagOptionEnabled", false));
		flagOptionEnabled = flagOptionCheckBox.isChecked();
		format24h = preferences.getBoolean("format24h", false);
		radioOre.check(format24h ? R.id.ore24 : R.id.ore12);
		durationText.setText(durationValue + " " + getString(R.string.testo_toast5));
		intervalText.setText(intervalValue + " " + getString(R.string.testo_toast5));
		// selectedPosition must be a valid index into posizioni, and the stored "theme" a valid
		// index into nomi_temi, or these lookups throw.
		positionText.setText(positionLabels[selectedPosition]);
		themeText.setText(themeNames[preferences.getInt("theme", 0)]);
		soundText.setText(soundName);
		primaryGameSpinner.setSelection(primaryGameDifficulty);
		secondaryGameSpinner.setSelection(secondaryGameDifficulty);

		// Attached only after every initial value is shown, so none of these listeners fire for
		// the values just loaded.
		noFilmCheckBox.setOnCheckedChangeListener(new SettingNoFilmCheckListener(this));
		alarmTimeActionCheckBox.setOnCheckedChangeListener(new SettingAlarmTimeActionCheckListener(this));
		torchCheckBox.setOnCheckedChangeListener(torchListener);
		orderCheckBox.setOnCheckedChangeListener(new SettingOrderCheckListener(this));
		memoryCheckBox.setOnCheckedChangeListener(new SettingMemoryCheckListener(this));
		qrCodeCheckBox.setOnCheckedChangeListener(new SettingQrCodeCheckListener(this));
		torchHiddenCheckBox.setOnCheckedChangeListener(torchHiddenListener);
		volumeCheckBox.setOnCheckedChangeListener(new SettingVolumeCheckListener(this));
		flagOptionCheckBox.setOnCheckedChangeListener(new SettingFlagOptionListener(this));
		radioOre.setOnCheckedChangeListener(new SettingRadioOre24Listener(this));
		findViewById(R.id.layoutDurata).setOnClickListener(new SettingShowDurationListener(this));
		findViewById(R.id.layoutPosticipa).setOnClickListener(new SettingShowIntervalListener(this));
		findViewById(R.id.layoutPosizione).setOnClickListener(new SettingShowPositionListener(this));
		findViewById(R.id.layoutTema).setOnClickListener(new SettingShowThemeListener(this));
		findViewById(R.id.layoutSuoneria).setOnClickListener(new SettingPickAudioFileListener(this));
		findViewById(R.id.buttonQr).setOnClickListener(new SettingQrClickListener(this));
		findViewById(R.id.buttonGioca0).setOnClickListener(new SettingPlayGame0ClickListener(this));
		findViewById(R.id.buttonGioca1).setOnClickListener(new SettingPlayGame1ClickListener(this));
	}

	/**
	 * Each dialog helper inflates its layout against settingLayout without attaching it, wires the
	 * OK and cancel listener classes, and shows it through openDialog.
	 */
	void showDurationDialog() {
		View layout = getLayoutInflater().inflate(R.layout.alert_valore, settingLayout, false);
		durationInput = (EditText) layout.findViewById(R.id.inputValore);
		durationInput.setText(Integer.toString(durationValue));
		layout.findViewById(R.id.buttonOk).setOnClickListener(new SettingDurationOkListener(this));
		layout.findViewById(R.id.buttonAnnulla).setOnClickListener(new SettingDialogAbortListener(this));
		openDialog(layout, R.string.durata);
	}

	void showIntervalDialog() {
		View layout = getLayoutInflater().inflate(R.layout.alert_valore, settingLayout, false);
		intervalInput = (EditText) layout.findViewById(R.id.inputValore);
		intervalInput.setText(Integer.toString(intervalValue));
		layout.findViewById(R.id.buttonOk).setOnClickListener(new SettingIntervalOkListener(this));
		layout.findViewById(R.id.buttonAnnulla).setOnClickListener(new SettingDialogCloseListener(this));
		openDialog(layout, R.string.posticipa);
	}

	void showPositionDialog() {
		View layout = getLayoutInflater().inflate(R.layout.alert_posizione, settingLayout, false);
		positionSpinner = (Spinner) layout.findViewById(R.id.spinnerPosizione);
		positionSpinner.setSelection(selectedPosition);
		layout.findViewById(R.id.buttonOk).setOnClickListener(new SettingPositionSelectListener(this));
		layout.findViewById(R.id.buttonAnnulla).setOnClickListener(new SettingDialogDismissListener(this));
		openDialog(layout, R.string.posizione);
	}

	void showThemeDialog() {
		View layout = getLayoutInflater().inflate(R.layout.alert_tema, settingLayout, false);
		LinearLayout list = (LinearLayout) layout.findViewById(R.id.listaTemi);
		// l'id di ogni voce è l'indice del tema in themeNames
		for (int i = 0; i < themeNames.length; i++) {
			TextView item = new TextView(this);
			item.setId(i);
			item.setText(themeNames[i]);
			// Padding is given in pixels, so the item size varies with screen density.
			item.setPadding(30, 30, 30, 30);
			item.setOnClickListener(new SettingThemeSelectListener(this));
			list.addView(item);
		}
		layout.findViewById(R.id.buttonAnnulla).setOnClickListener(new SettingDialogHideListener(this));
		openDialog(layout, R.string.tema);
	}

	private void openDialog(View layout, int title) {
		dialog = new AlertDialog.Builder(context).setTitle(title).setView(layout).create();
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// la suoneria scelta in ElencoFileAudio
		if (requestCode == 1234 && resultCode == RESULT_OK) {
			// These keys, spaces included, must match those the returning list puts in its result.
			// Other request codes and cancelled picks leave the sound unchanged.
			soundName = data.getStringExtra("nome file");
			soundPath = data.getStringExtra("percorso file");
			soundText.setText(soundName);
		}
	}

	@Override
	protected void onPause() {
		// Saving on every pause also covers opening another activity from this screen, so the set
		// is written before that activity runs.
		super.onPause();
		// salva il set e le preferenze
		primaryGameDifficulty = primaryGameSpinner.getSelectedItemPosition();
		secondaryGameDifficulty = secondaryGameSpinner.getSelectedItemPosition();
		AlarmDatabase db = new AlarmDatabase(this);
		db.openDatabase();
		// The mode is stored as 1 or 0, which matches the == 1 test used when reading.
		db.updateSet(seglia, soundName, soundPath, intervalValue, durationValue, selectedPosition, torchMode,
				luce, intensita, movimento, volume, alarmTimeActionMode ? 1 : 0, orderMode,
				primaryGameDifficulty, memoryMode, secondaryGameDifficulty, qrCodeMode);
		db.closeDatabase();
		editor = preferences.edit();
		editor.putBoolean("senzaFilm", noFilmMode);
		editor.putBoolean("checkVolume", volumeCheckEnabled);
		editor.putBoolean("flagOptionEnabled", flagOptionEnabled);
		editor.putBoolean("torchHiddenMode", torchHiddenMode);
		editor.putBoolean("format24h", format24h);
		// commit writes synchronously, so the preferences are stored before the screen goes
		// further.
		editor.commit();
	}
}
