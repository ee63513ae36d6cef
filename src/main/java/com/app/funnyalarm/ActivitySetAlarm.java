/*
 * Edits one alarm, new or existing, before it goes back to ActivityMain. onCreate reads
 * "modifica", "posizione" and "sveglia" from the intent, binds the views to their listener
 * classes, and starts LoadAlarmTask. loadAlarm either keeps the alarm it was passed or builds a
 * fresh one from the set's stored defaults. Pickers and dialogs write into sveglia, and
 * SaveAlarmClickListener returns it. A date and weekly repeat days exclude each other, so
 * onDateSet clears every selected day.
 */
package com.app.funnyalarm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Schermata per creare una nuova sveglia o modificarne una: la restituisce con
 * SaveAlarmClickListener alla schermata principale
 */
public class ActivitySetAlarm extends FragmentActivity implements CalendarDatePickerDialogFragment.OnDateSetListener {

	/**
	 * dayNames and repeatDaysSelected are parallel lists handed to DayCheckAdapter: index i holds
	 * one weekday and whether it is ticked.
	 */
	ArrayList<String> dayNames = new ArrayList<String>();
	ArrayList<Boolean> repeatDaysSelected = new ArrayList<Boolean>();
	Context appContext, context;
	/**
	 * editMode is 1 when editing, and any other value builds a new alarm. snoozeMode copies the
	 * set's move_or_snooze column.
	 */
	int editMode, position, snoozeMode;
	/* sveglia e alarm sono la stessa sveglia: i selettori scrivono in sveglia, il salvataggio restituisce alarm */
	Sveglia sveglia, alarm;
	List<String> flashModes;
	/**
	 * Year, month from 0, day of month, hour 0-23 and minute, in that order.
	 */
	ArrayList<Integer> defaultTime;
	SharedPreferences prefs;
	ViewGroup container;
	LoadAlarmTask loadTask;
	/**
	 * Kept in a field rather than a local, so code that reaches this activity, for example through
	 * SetAlarmHolder, can refer to the open dialog.
	 */
	AlertDialog repeatDaysDialog;
	TimePicker timePicker;
	TextView fileNameText, alarmNameText, snoozeText, dateText, repeatDaysText, flashUnavailableText;
	Switch torchToggle, motionToggle, lightToggle, orderToggle, memoryToggle, qrToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ThemeManager.setStoredTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_alarm);
		appContext = getApplicationContext();
		context = this;
		prefs = getSharedPreferences("Impostazioni_funny", MODE_PRIVATE);
		// For a new alarm ActivityMain sends no "sveglia", so sveglia starts null until loadAlarm
		// replaces it.
		editMode = getIntent().getIntExtra("modifica", 0);
		position = getIntent().getIntExtra("posizione", 0);
		sveglia = (Sveglia) getIntent().getSerializableExtra("sveglia");

		container = (ViewGroup) findViewById(R.id.container);
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		fileNameText = (TextView) findViewById(R.id.fileNameText);
		alarmNameText = (TextView) findViewById(R.id.alarmNameText);
		snoozeText = (TextView) findViewById(R.id.snoozeText);
		dateText = (TextView) findViewById(R.id.dateText);
		repeatDaysText = (TextView) findViewById(R.id.repeatDaysText);
		flashUnavailableText = (TextView) findViewById(R.id.flashUnavailableText);
		torchToggle = (Switch) findViewById(R.id.torchToggle);
		motionToggle = (Switch) findViewById(R.id.motionToggle);
		lightToggle = (Switch) findViewById(R.id.lightToggle);
		orderToggle = (Switch) findViewById(R.id.orderToggle);
		memoryToggle = (Switch) findViewById(R.id.memoryToggle);
		qrToggle = (Switch) findViewById(R.id.qrToggle);
		torchToggle.setOnCheckedChangeListener(new TorchToggleListener(this));
		motionToggle.setOnCheckedChangeListener(new MotionToggleListener(this));
		lightToggle.setOnCheckedChangeListener(new LightToggleListener(this));
		orderToggle.setOnCheckedChangeListener(new OrderToggleListener(this));
		memoryToggle.setOnCheckedChangeListener(new MemoryToggleListener(this));
		qrToggle.setOnCheckedChangeListener(new QrToggleListener(this));
		findViewById(R.id.dateButton).setOnClickListener(new AlarmDatePickerListener(this));
		findViewById(R.id.saveButton).setOnClickListener(new SaveAlarmClickListener(this));

		// finestra dei giorni di ripetizione
		findViewById(R.id.repeatDaysButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new adapter is built on each opening over the same two lists, so ticks persist
				// between openings of the dialog.
				View layout = getLayoutInflater().inflate(R.layout.alert_giorni, container, false);
				((ListView) layout.findViewById(R.id.listGiorni)).setAdapter(new DayCheckAdapter(ActivitySetAlarm.this,
						R.layout.riga_giorni, R.id.checkBoxGiorni, dayNames, repeatDaysSelected));
				SetAlarmHolder holder = new SetAlarmHolder(ActivitySetAlarm.this);
				layout.findViewById(R.id.buttonSalvaGiorni).setOnClickListener(new SaveRepeatDaysListener(holder));
				layout.findViewById(R.id.buttonAnnullaGiorni).setOnClickListener(new DismissDialogListener(holder));
				repeatDaysDialog = new AlertDialog.Builder(ActivitySetAlarm.this).setView(layout).create();
				repeatDaysDialog.show();
			}
		});

		// Created and started last, after every view and listener exists.
		loadTask = new LoadAlarmTask(this);
		loadTask.execute();
	}

	/**
	 * True for large and extra-large screens. The mask keeps only the size bits, and any size at
	 * or above SCREENLAYOUT_SIZE_LARGE passes.
	 */
	static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/* la sveglia da modificare, o una nuova con i valori del set; e la modalità di movimento del set */
	void loadAlarm() {
		// The database is open only around a single query of the set. The cursor is closed before
		// the database.
		AlarmDatabase db = new AlarmDatabase(appContext);
		db.openDatabase();
		Cursor cursor = db.querySets();
		// Only the first set row is read. With no row, snoozeMode keeps its value and sveglia
		// keeps the intent's value, which is null for a new alarm.
		if (cursor.moveToFirst()) {
			snoozeMode = cursor.getInt(cursor.getColumnIndex("move_or_snooze"));
			// In edit mode the passed alarm is kept as it is, and only snoozeMode comes from the
			// set.
			if (editMode != 1) {
				sveglia = new Sveglia();
				sveglia.nomeFile = cursor.getString(cursor.getColumnIndex("nome"));
				sveglia.percorsoFile = cursor.getString(cursor.getColumnIndex("percorso"));
				sveglia.posticipa = cursor.getInt(cursor.getColumnIndex("posticipa"));
				sveglia.volume = cursor.getInt(cursor.getColumnIndex("volume"));
				// Flag columns are integers, and any nonzero value reads as true.
				sveglia.torcia = cursor.getInt(cursor.getColumnIndex("torcia")) != 0;
				sveglia.luce = cursor.getInt(cursor.getColumnIndex("luce")) != 0;
				sveglia.movimento = cursor.getInt(cursor.getColumnIndex("movimento")) != 0;
				sveglia.ordina = cursor.getInt(cursor.getColumnIndex("ordina")) != 0;
				sveglia.memory = cursor.getInt(cursor.getColumnIndex("memory")) != 0;
				sveglia.QRcode = cursor.getInt(cursor.getColumnIndex("qr_code")) != 0;
			}
		}
		cursor.close();
		db.closeDatabase();
		alarm = sveglia;
	}

	/* anno, mese, giorno, ora e minuti di adesso */
	void computeDefaultTime() {
		Calendar now = Calendar.getInstance();
		defaultTime = new ArrayList<Integer>(Arrays.asList(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
				now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)));
	}

	/* formato 12/24 ore scelto nelle impostazioni */
	void updateOptionViews() {
		// Reads "format24h" from the same preferences Setting writes; with no saved value the
		// picker shows 12-hour time.
		timePicker.setIs24HourView(prefs.getBoolean("format24h", false));
	}

	/* il mese è salvato da 0 */
	void showDate(int giorno, int mese, int anno) {
		dateText.setText(giorno + "/" + (mese + 1) + "/" + anno);
	}

	/* nomi dei giorni delle cifre "1" domenica .. "7" sabato */
	void showRepeatDays(TextView text, String giorni) {
		String nomi = "";
		// Names are joined with ", ": "135" shows GIORNI[0], GIORNI[2] and GIORNI[4], Sunday,
		// Tuesday and Thursday.
		for (int i = 0; i < giorni.length(); i++) {
			nomi = nomi.concat((i > 0 ? ", " : "") + getString(ActivityMain.GIORNI[giorni.charAt(i) - '1']));
		}
		text.setText(nomi);
	}

	@Override
	public void onDateSet(CalendarDatePickerDialogFragment dialog, int anno, int mese, int giorno) {
		// mese arrives counted from 0, the convention showDate and ActivityMain expect.
		sveglia.giorno = giorno;
		sveglia.mese = mese;
		sveglia.anno = anno;
		// una data toglie la ripetizione settimanale
		sveglia.ripetiGiorniSett = "";
		// Every tick is cleared, so reopening the repeat dialog shows no day selected.
		for (int i = 0; i < repeatDaysSelected.size(); i++) {
			repeatDaysSelected.set(i, false);
		}
		repeatDaysText.setText("");
		showDate(giorno, mese, anno);
	}
}
