/*
 * Prepares ActivitySetAlarm in two phases. doInBackground fills the activity's day labels and
 * seven false repeat flags, sets the screen orientation, loads the alarm through
 * activity.loadAlarm, turns its ripetiGiorniSett digits into flags and probes the camera for flash
 * modes. onPostExecute, on the UI thread, then copies the loaded sveglia into the time picker,
 * toggles and labels, and hides the torch option when torch mode is missing. Both phases work
 * directly on the activity's fields, so onPostExecute depends on everything doInBackground set.
 */
package com.app.funnyalarm;

import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.View;

class LoadAlarmTask extends AsyncTask<String, Void, String> {
    /**
     * doInBackground writes dayNames, repeatDaysSelected, sveglia and flashModes on this activity,
     * and onPostExecute later reads the same fields.
     */
    final ActivitySetAlarm activity; // Riferimento ad attività

    LoadAlarmTask(ActivitySetAlarm a) { this.activity = a; }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {

        // ------------------------------------------------------------------------------------------------------
        // BLOCCO PER GIORNI DELLA SETTIMANA DISCONTINUI
        activity.dayNames.add(activity.getResources().getString(R.string.giornoTutti));
        activity.dayNames.add(activity.getResources().getString(R.string.giornoL));
        activity.dayNames.add(activity.getResources().getString(R.string.giornoM));
        activity.dayNames.add(activity.getResources().getString(R.string.giornoMer));
        activity.dayNames.add(activity.getResources().getString(R.string.giornoG));
        activity.dayNames.add(activity.getResources().getString(R.string.giornoV));
        activity.dayNames.add(activity.getResources().getString(R.string.giornoS));
        activity.dayNames.add(activity.getResources().getString(R.string.giornoD));

        // Inizializzo ArrayList Booleano dei giorni di ripetizione --> imposto tutti i giorni della sett. a false
        for (int i = 0; i < 7; i++) {
            // Entries are appended, so both lists must start empty. dayNames ends with eight
            // labels, giornoTutti first, while this flag list holds seven.
            activity.repeatDaysSelected.add(false);
        }

        // ------------------------------------------------------------------------------------------------------
        // BLOCCO ORIENTAMENTO: rotazione libera nei tablet, verticale negli altri dispositivi
        if (ActivitySetAlarm.isTablet(activity.appContext)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // -----------------------------------------------------------------------------------------------------
        // Se sto modificando la sveglia al click
        if (activity.editMode == 1) {
            // loadAlarm must fill activity.sveglia before ripetiGiorniSett is read below.
            activity.loadAlarm(); // Carico dati sveglia

            // Se sveglia ha ripetizione giorni settimanale
            if (activity.sveglia.ripetiGiorniSett.length() > 0) {

                int k = 0; // Variabile d'appoggio per aggiornare Arraylist dei giorni selezionati
                // Riempio le 7 posizioni dell'ArrayList con true a seconda del contenuto di ripetiGiorniSett
                for (int j = 0; j < activity.sveglia.ripetiGiorniSett.length(); j++) {
                    int temp = 0; // Giorno della settimana letto dalla stringa

                    // Substring un carattere da  ripetiGiorniSett x riconoscere i giorni
                    String toString = Character.toString(activity.sveglia.ripetiGiorniSett.charAt(j));
                    // Each character must be a single digit, because Integer.parseInt throws
                    // NumberFormatException on anything else and nothing here catches it.
                    temp = Integer.parseInt(toString);

                    // Riempo arraylist a seconda se giorno della sett. = ripetiGiorniSett
                    switch (temp) {
                        // Digit d sets flag d-1, the reverse of the encoding in
                        // SaveRepeatDaysListener. For example, "135" sets flags 0, 2 and 4 to true
                        // and leaves the other four false. The default branch applies the same d-1
                        // rule to any other digit.
                        case 1: {
                            k = 0; // Giorno
                            activity.repeatDaysSelected.set(k, true);
                            break;
                        }
                        case 2: {
                            k = 1;
                            activity.repeatDaysSelected.set(k, true);
                            break;
                        }
                        case 3: {
                            k = 2;
                            activity.repeatDaysSelected.set(k, true);
                            break;
                        }
                        case 4: {
                            k = 3;
                            activity.repeatDaysSelected.set(k, true);
                            break;
                        }
                        case 5: {
                            k = 4;
                            activity.repeatDaysSelected.set(k, true);
                            break;
                        }
                        case 6: {
                            k = 5;
                            activity.repeatDaysSelected.set(k, true);
                            break;
                        }
                        case 7: {
                            k = 6;
                            activity.repeatDaysSelected.set(k, true);
                            break;
                        }
                        default: {
                            activity.repeatDaysSelected.set(temp - 1, true);
                            break;
                        }
                    }
                }
            }

        }
        else { // Se creo una nuova sveglia

            // A new alarm still goes through loadAlarm for its base values, and its name is then
            // replaced with the nomeAlarm string.
            activity.loadAlarm();
            activity.sveglia.nomeSveglia = activity.getResources().getString(R.string.nomeAlarm);
        }

        // Controllo se flash dispositivo esiste e quali modalità supporta
        Camera camera = null;
        try {
            // The camera is opened only to read its parameters. If anything here throws, the
            // exception is printed and flashModes keeps its previous value. The finally block
            // releases the camera whenever it was opened, so it can be opened again elsewhere.
            camera = Camera.open();
            activity.flashModes = camera.getParameters().getSupportedFlashModes(); // Controllo modalità camera flash disponibili
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (camera != null) camera.release();
        }

        // onPostExecute does not use this returned string.
        return "Executed";
    }

    @Override
    protected void onProgressUpdate(Void... values) {

    }

    @Override
    protected void onPostExecute(String result) {
        // --------------------------------------------------------------------------------------------
        // BLOCCO INSERISCI DATI SVEGLIA NELLA INTERFACCIA GRAFICA

        activity.fileNameText.setText(activity.sveglia.nomeFile);

        // snoozeMode chooses which explanation text the motion toggle shows.
        if (activity.snoozeMode == 0) {
            activity.motionToggle.setText(activity.getString(R.string.spiega_movimento));
        }
        else {
            activity.motionToggle.setText(activity.getString(R.string.spiega_movimento_snooze));
        }

        // Se sto modificando una sveglia cambio dati di default
        if (activity.editMode == 1) {
            if (!activity.sveglia.nomeFile.equals("")) {
                activity.fileNameText.setText(activity.sveglia.nomeFile);
            }

            // Imposto ora e minuti della sveglia nell'interfaccia grafica
            activity.timePicker.setCurrentHour(activity.sveglia.ora);
            activity.timePicker.setCurrentMinute(activity.sveglia.minuti);
        }
        else  {
            // computeDefaultTime must run first, because it fills defaultTime, whose entries 3 and
            // 4 are read below as the hour and the minute.
            activity.computeDefaultTime();
            // Imposto ora e minuti predefiniti
            activity.timePicker.setCurrentHour(activity.defaultTime.get(3));
            activity.timePicker.setCurrentMinute(activity.defaultTime.get(4));
        }

        // If change listeners are attached, each state change here runs them, and they rewrite
        // other sveglia flags. For example, checking light after torch clears torcia again, so the
        // final flags can differ from the loaded ones.
        activity.torchToggle.setChecked(activity.sveglia.torcia);
        activity.motionToggle.setChecked(activity.sveglia.movimento);
        activity.lightToggle.setChecked(activity.sveglia.luce);
        activity.orderToggle.setChecked(activity.sveglia.ordina);
        activity.memoryToggle.setChecked(activity.sveglia.memory);
        activity.qrToggle.setChecked(activity.sveglia.QRcode);

        // Disabilito luce torcia che lampeggia se non esiste
        if (activity.flashModes == null) {
            // A null list, from a missing camera or a failed probe, gets the same treatment as a
            // list without torch mode.
            activity.torchToggle.setVisibility(View.GONE);
            activity.flashUnavailableText.setText(activity.getString(R.string.flash_non_disp));
            activity.flashUnavailableText.setVisibility(View.VISIBLE);
        }
        else {
            if (!activity.flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                activity.torchToggle.setVisibility(View.GONE);
                activity.flashUnavailableText.setText(activity.getString(R.string.flash_non_disp));
                activity.flashUnavailableText.setVisibility(View.VISIBLE);
            }
        }

        activity.updateOptionViews();

        // Carico posticipa e nome sveglia
        activity.snoozeText.setText(Integer.toString(activity.sveglia.posticipa) + " " + activity.getResources().getString(R.string.testo_toast5));
        activity.alarmNameText.setText(activity.sveglia.nomeSveglia);

        if (activity.sveglia.giorno != 0) {
            // A set date takes precedence over weekday repetition. Clearing ripetiGiorniSett here
            // makes the length check below skip showRepeatDays, so giorno 5 with "24" shows only
            // the date.
            activity.sveglia.ripetiGiorniSett = "";
            activity.showDate(activity.sveglia.giorno, activity.sveglia.mese, activity.sveglia.anno);
        }
        if (activity.sveglia.ripetiGiorniSett.length() > 0) {
            activity.showRepeatDays(activity.repeatDaysText, activity.sveglia.ripetiGiorniSett);
        }

        activity.loadTask.cancel(true);
    }

    void reportProgress(Void... values) {

    }
}
