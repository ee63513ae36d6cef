package com.app.funnyalarm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Calendar;

/**
 * Turns stored alarm data into AlarmManager schedules. scheduleAlarm and scheduleRepeat take hour
 * and minute from the alarm field, so loadAlarm must run first on the same instance.
 */
@SuppressLint("NewApi")
public class AlarmScheduler {
	Alarm alarm;
	int giornoScelto;
	long offsetMillis;
	Calendar target;
    Calendar now;

	/**
	 * Reads the single serialized Alarm from the app's private file. A missing file yields a new
	 * active alarm at the given default time; any other read or class error returns null.
	 */
	public Alarm loadAlarm(Context context, int defaultHour, int defaultMinute) {
		alarm = null;
		try {
			// carica dati serializzando le informazioni dal file "alarm.serial"
			// try-with-resources chiude l'InputStream anche se la lettura fallisce
			try (ObjectInputStream loader = new ObjectInputStream(
					context.openFileInput("alarm.serial"))) {
				alarm = (Alarm) loader.readObject();
			}
		} catch (FileNotFoundException e) {
			// se sto scrivendo una sveglia per la prima volta, crea una nuova
			// sveglia con dati base
			alarm = new Alarm();
			alarm.setActive(true);
			// Calendar is lenient by default, so out-of-range values roll over. For example,
			// minute 75 reads back as minute 15 of the next hour.
			Calendar today = Calendar.getInstance();
			today.set(Calendar.HOUR_OF_DAY, defaultHour);
			today.set(Calendar.MINUTE, defaultMinute);
			alarm.setOra(today.get(Calendar.HOUR_OF_DAY));
			alarm.setMinuti(today.get(Calendar.MINUTE));

		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return alarm;
	}

	/**
	 * Schedules the first ring in one of three cases: a fixed date, weekday repetition, or the
	 * next occurrence of the time. Only when computeOffset is 1 is the offset recomputed; otherwise
	 * offsetMillis keeps its previous value.
	 */
	public AlarmTiming scheduleAlarm(Context context, Sveglia datiSveglia, int idAlarm, int computeOffset) {
		AlarmManager sveglia = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

        Intent r = new Intent(context, AlarmReceiver.class);

		// Salvo sveglia nell'intent
        r.putExtra("sveglia", datiSveglia);
        r.putExtra("idSveglia", datiSveglia.id);

        // Using the id as data URI makes intents of different alarms differ under filterEquals.
        // Together with idAlarm, this means FLAG_UPDATE_CURRENT replaces only this alarm's pending
        // intent.
        r.setData(Uri.parse(Integer.toString(datiSveglia.id)));
        PendingIntent intentIniziale = PendingIntent.getBroadcast(context, idAlarm, r, PendingIntent.FLAG_UPDATE_CURRENT);

		if (datiSveglia.giorno != 0) { // Caso sveglia con data impostata
			target = Calendar.getInstance();

			target.set(Calendar.HOUR_OF_DAY, alarm.getOra());
			target.set(Calendar.MINUTE, alarm.getMinuti());

            target.set(Calendar.DAY_OF_MONTH, datiSveglia.giorno);
            // Calendar months are zero-based, so a mese of 0 is taken as January.
            target.set(Calendar.MONTH, datiSveglia.mese);
            target.set(Calendar.YEAR, datiSveglia.anno);

			// A date already past this year moves to the same day next year instead of being
			// dropped.
			if (target.compareTo(Calendar.getInstance()) == -1) {
				target.add(Calendar.YEAR, 1);
			}

			now = Calendar.getInstance();
		}
		else if ( !datiSveglia.ripetiGiorniSett.equals("") ) { // Caso sveglia senza data ma con ripetizione (giorni discontinui)

			Calendar c = Calendar.getInstance();
			// DAY_OF_WEEK counts Sunday as 1 through Saturday as 7. The repeat digits are compared
			// against this numbering directly.
			int giornoAttuale = c.get(Calendar.DAY_OF_WEEK);
			int ora = c.get(Calendar.HOUR_OF_DAY);
			int minuti = c.get(Calendar.MINUTE);

            // The first listed day is the fallback. It stays chosen when no day qualifies in the
            // current week, and the seven-day shift below then moves it on.
            String toInt = Character.toString(datiSveglia.ripetiGiorniSett.charAt(0));
            giornoScelto = Integer.parseInt(toInt);

            // Picks the first digit that is either today with the time still ahead (the same
            // minute counts) or a later weekday number. The digits are expected in ascending
            // order, as the save listener writes them.
            for (int j = 0; j < datiSveglia.ripetiGiorniSett.length(); j++) {
                toInt = Character.toString(datiSveglia.ripetiGiorniSett.charAt(j));
                int giornoTest = Integer.parseInt(toInt);

                // Se è oggi il gg di settimana
                if ((giornoAttuale == giornoTest)) {
                    // se l'ora è la stessa
                    if ((ora == alarm.getOra())) {
                        if (minuti <= alarm.getMinuti()) { // Se i minuti dell'ora impostata non sono già passati scelgo oggi
                            giornoScelto = giornoTest;
                            break;
                        }
                    }
                    // Se l'ora impostata è successiva a quella attuale scelgo oggi qualsiasi sia il minuto
                    else if (ora < alarm.getOra()) {
                        giornoScelto = giornoTest;
                        break;
                    }
                }
                // Se GiornoAttuale minore di gg test mi fermo al primo gg successivo a oggi
                else if (giornoAttuale < giornoTest) {
                    giornoScelto = giornoTest;
                    break;
                }
            }

				target = Calendar.getInstance();
				// Setting DAY_OF_WEEK stays within the current week, so the result may already be
				// past and is then pushed a week on below.
				target.set(Calendar.DAY_OF_WEEK, giornoScelto);
				target.set(Calendar.HOUR_OF_DAY, alarm.getOra());
				target.set(Calendar.MINUTE, alarm.getMinuti());


			while (target.get(Calendar.DAY_OF_WEEK) != giornoScelto) {
				target.set(Calendar.DAY_OF_WEEK, giornoScelto);
			}

			now = Calendar.getInstance();

			if (target.compareTo(now) == -1) {
				target.add(Calendar.DAY_OF_WEEK, 7);
			}
		}


        else {
			target = Calendar.getInstance();

            target.set(Calendar.HOUR_OF_DAY, alarm.getOra());
            target.set(Calendar.MINUTE, alarm.getMinuti());

            // A time already past today moves to tomorrow. Adding to DAY_OF_WEEK advances the date
            // just like adding days.
            if (target.compareTo(Calendar.getInstance()) == -1) {
                target.add(Calendar.DAY_OF_WEEK, 1);
            }

			now = Calendar.getInstance();

		}

		// Zeroing seconds and milliseconds makes the alarm fire at the start of the minute.
		target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);

		if (computeOffset == 1) { // Calcolo il tempo che manca alla sveglia
			now.set(Calendar.SECOND, 0);
			now.set(Calendar.MILLISECOND, 0);

			// For example, now 07:10 and target 07:30 on the same day give 1,200,000 ms. Both
			// values are truncated to the minute first.
			offsetMillis = target.getTimeInMillis() - now.getTimeInMillis();
		}

		setAlarm(sveglia, target.getTimeInMillis(), intentIniziale);

		return new AlarmTiming(target, offsetMillis);
	}

	/**
	 * Schedules the next weekly ring of a repeating alarm, using the loaded alarm's hour and
	 * minute.
	 */
	public void scheduleRepeat(Context context, Sveglia datiSveglia, int orePosticipa, int minutiPosticipa,
                               int numeroPosticipa, int idAlarm) {
		AlarmManager sveglia = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

        Intent r = new Intent(context, AlarmReceiver.class);

        // Salvo N° posticipata, id sveglia e lancia intent
        r.putExtra("idSveglia", datiSveglia.id);
        // The snooze hour and minute passed in travel with the broadcast as the "ora" and "minuti"
        // extras.
        r.putExtra("ora", orePosticipa);
        r.putExtra("minuti", minutiPosticipa);
        r.putExtra("numeroPosticipa", numeroPosticipa);
        r.putExtra("sveglia", datiSveglia);

        r.setData(Uri.parse(Integer.toString(datiSveglia.id)));
        PendingIntent ripetizionePosticipa = PendingIntent.getBroadcast(context, idAlarm, r, PendingIntent.FLAG_UPDATE_CURRENT);

		if (!datiSveglia.ripetiGiorniSett.equals("")) {

			Calendar c = Calendar.getInstance();
			int giornoAttuale = c.get(Calendar.DAY_OF_WEEK);

			int giornoScelto = 0;

            String toInt = Character.toString(datiSveglia.ripetiGiorniSett.charAt(0));
            giornoScelto = Integer.parseInt(toInt);

            // With several days, this picks the first day number greater than today, else the
            // first listed day. Unlike scheduleAlarm, today itself is never chosen.
            if (datiSveglia.ripetiGiorniSett.length() != 1) { // Se la ripetizione è del tipo giorni discontinui

                for (int j = 0; j < datiSveglia.ripetiGiorniSett.length(); j++) {
                    toInt = Character.toString(datiSveglia.ripetiGiorniSett.charAt(j));
                    int giornoTest = Integer.parseInt(toInt);

                    // Se GiornoAttuale minore di gg test mi fermo al primo gg successivo a oggi
                    if (giornoAttuale < giornoTest) {
                        giornoScelto = giornoTest;
                        break;
                    }
                }
            }
            else { // Se la ripetizione è di un solo giorno della settimana
                giornoScelto = Integer.parseInt(toInt);
            }

            if ((datiSveglia.ripetiGiorniSett.length() != 1)) {
                target = Calendar.getInstance();
                target.set(Calendar.DAY_OF_WEEK, giornoScelto);
                target.set(Calendar.HOUR_OF_DAY, alarm.getOra());
                target.set(Calendar.MINUTE, alarm.getMinuti());

                while (target.get(Calendar.DAY_OF_WEEK) != giornoScelto) {
                    target.set(Calendar.DAY_OF_WEEK, giornoScelto);
                }

                Calendar nowCal = Calendar.getInstance();

                if (target.compareTo(nowCal) == -1) {
                    target.add(Calendar.DAY_OF_WEEK, 7);
                }
            }
            else {
                // A single repeat day always lands seven days after that weekday in the current
                // week. For example, when set on its own day, it fires one week later.
                target = Calendar.getInstance();
                target.set(Calendar.DAY_OF_WEEK, giornoScelto);
                target.set(Calendar.HOUR_OF_DAY, alarm.getOra());
                target.set(Calendar.MINUTE, alarm.getMinuti());
                target.add(Calendar.DAY_OF_YEAR, 7);
            }
		}

		target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);

		setAlarm(sveglia, target.getTimeInMillis(), ripetizionePosticipa);

	}

	/**
	 * The fire time is oreSonno:minutiSonno, today or else tomorrow. oreOriginale and
	 * minutiOriginale are only passed on as extras.
	 */
	public void schedulePostpone(Context context, Sveglia datiSveglia, int oreSonno, int minutiSonno,
                                 int oreOriginale, int minutiOriginale, int numeroPosticipa, int idAlarm) {
		AlarmManager sveglia = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

        Intent r = new Intent(context, AlarmReceiver.class);
        r.putExtra("idSveglia", datiSveglia.id);
        r.putExtra("numeroPosticipa", numeroPosticipa);
        // posticipaSveglia set to 1 tells this broadcast apart from the first ring, which carries
        // no such extra.
        r.putExtra("posticipaSveglia", 1);
        r.putExtra("minutiOriginale", minutiOriginale);
        r.putExtra("oraOriginale", oreOriginale);
        r.putExtra("sveglia", datiSveglia);

        r.setData(Uri.parse(Integer.toString(datiSveglia.id)));
        PendingIntent posticipa = PendingIntent.getBroadcast(context, idAlarm, r, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar targetPostpone = Calendar.getInstance();
        targetPostpone.set(Calendar.HOUR_OF_DAY, oreSonno);
        targetPostpone.set(Calendar.MINUTE, minutiSonno);

        if (targetPostpone.compareTo(Calendar.getInstance()) == -1) {
            targetPostpone.add(Calendar.DAY_OF_WEEK, 1);
        }

		targetPostpone.set(Calendar.SECOND, 0);
        targetPostpone.set(Calendar.MILLISECOND, 0);

		setAlarm(sveglia, targetPostpone.getTimeInMillis(), posticipa);
	}

	/**
	 * On API 21+, setAlarmClock is exact and shows as the user's next alarm. On 19-20, setExact is
	 * needed because set may be batched; older versions treat set as exact.
	 */
	@SuppressLint("NewApi")
	private void setAlarm(AlarmManager alarmManager, long tempoMillisecondi,
			PendingIntent pendingIntent) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(tempoMillisecondi,
					pendingIntent), pendingIntent);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, tempoMillisecondi,
					pendingIntent);
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, tempoMillisecondi, pendingIntent);
		}
	}
}
