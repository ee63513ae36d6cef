/*
 * Reads and writes alarm rows through AlarmDatabase and turns them into Sveglia objects. Each
 * method creates its own AlarmDatabase, opens it if it is not already open, runs one query or one
 * write, and closes it before returning, so no connection outlives a call. Lookups by id scan the
 * whole alarm query in Java rather than filtering in the query. The column-index fields are shared
 * between methods, and each method reassigns the indexes it needs before reading, so none relies
 * on another having run first. checkFirstAccess also seeds default preferences and a default set
 * on first launch.
 */
package com.app.funnyalarm;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;

import java.util.ArrayList;

public class AlarmStore {

    /**
     * getAllAlarms returns this list itself, not a copy: each call clears and refills the same
     * object, so a list obtained earlier changes on the next call.
     */
    ArrayList alarms = new ArrayList();
    /**
     * Holds the row being built in getAllAlarms; after a call it refers to the last alarm read, or
     * keeps its earlier value when there are no rows.
     */
    Sveglia currentAlarm;
    /**
     * Cursor column positions, looked up by name in each reading method; getColumnIndex yields -1
     * for a name the query does not return.
     */
    int idColumn,colorColumn,hourColumn,minutesColumn,nameColumn,repeatColumn,dayColumn,monthColumn,yearColumn,torchColumn,movementColumn,lightColumn,volumeColumn,snoozeColumn,radioNameColumn,radioLinkColumn,orderColumn,memoryColumn,qrCodeColumn;

    /*estrai tutte le sveglie e ritornale sotto forma di una ArrayList di oggetti Sveglia*/
    public ArrayList getAllAlarms(Context context) {
        // Clearing first keeps rows from a previous call from appearing twice.
        alarms.clear();
        AlarmDatabase db = new AlarmDatabase(context);
        if(db.isOpen() == false){
            db.openDatabase();
        }
        // Rows are read in whatever order queryAlarms returns them, and the list keeps that order.
        Cursor cursor = db.queryAlarms();
        idColumn = cursor.getColumnIndex("_id_sveglia");
        colorColumn = cursor.getColumnIndex("colore");
        hourColumn = cursor.getColumnIndex("ora");
        minutesColumn = cursor.getColumnIndex("minuti");
        radioNameColumn = cursor.getColumnIndex("nome_radio");
        radioLinkColumn = cursor.getColumnIndex("link_radio");
        repeatColumn = cursor.getColumnIndex("ripeti");
        torchColumn = cursor.getColumnIndex("torcia");
        nameColumn = cursor.getColumnIndex("nome_sveglia");
        dayColumn = cursor.getColumnIndex("giorno");
        monthColumn = cursor.getColumnIndex("mese");
        yearColumn = cursor.getColumnIndex("anno");
        movementColumn = cursor.getColumnIndex("movimento");
        lightColumn = cursor.getColumnIndex("luce");
        volumeColumn = cursor.getColumnIndex("volume");
        snoozeColumn = cursor.getColumnIndex("posticipa");
        orderColumn = cursor.getColumnIndex("ordina");
        memoryColumn = cursor.getColumnIndex("memory");
        qrCodeColumn = cursor.getColumnIndex("qr_code");
        // moveToFirst is false for an empty result, so no Sveglia is built and the cleared list
        // comes back empty.
        if (cursor.moveToFirst()) {
            do {
                currentAlarm = new Sveglia();
                currentAlarm.id = (cursor.getInt(idColumn));
                currentAlarm.colore = (cursor.getInt(colorColumn));
                currentAlarm.ora = (cursor.getInt(hourColumn));
                currentAlarm.minuti = (cursor.getInt(minutesColumn));
                currentAlarm.nomeFile = (cursor.getString(radioNameColumn));
                currentAlarm.percorsoFile = (cursor.getString(radioLinkColumn));
                currentAlarm.ripetiGiorniSett = (cursor.getString(repeatColumn));
                currentAlarm.nomeSveglia = (cursor.getString(nameColumn));
                currentAlarm.giorno = (cursor.getInt(dayColumn));
                currentAlarm.mese = (cursor.getInt(monthColumn));
                currentAlarm.anno = (cursor.getInt(yearColumn));
                currentAlarm.volume = (cursor.getInt(volumeColumn));
                // If reading the snooze column throws one of the caught exceptions, that alarm
                // gets a default of 5 instead of the whole load failing.
                try {
                    currentAlarm.posticipa = (cursor.getInt(snoozeColumn));
                }catch(IllegalStateException | NumberFormatException | NullPointerException e){
                    currentAlarm.posticipa = 5;
                }
                // Integer flags map to booleans: any non-zero value is true, so 1 and 2 both read
                // as true and only 0 reads as false.
                int intTorch = cursor.getInt(torchColumn);
                if (intTorch != 0) {
                    currentAlarm.torcia = true;
                } else {
                    currentAlarm.torcia = false;
                }
                int intLight = cursor.getInt(lightColumn);
                if (intLight != 0) {
                    currentAlarm.luce = true;
                } else {
                    currentAlarm.luce = false;
                }
                int intMovement = cursor.getInt(movementColumn);
                if (intMovement != 0) {
                    currentAlarm.movimento = true;
                } else {
                    currentAlarm.movimento = false;
                }
                // The three flags share one try block: if any read throws, all three fall back to
                // false, including any already set from this row.
                try {
                    int intOrdina = cursor.getInt(orderColumn);
                    if (intOrdina != 0) {
                        currentAlarm.ordina = true;
                    } else {
                        currentAlarm.ordina = false;
                    }

                    int intMemory = cursor.getInt(memoryColumn);
                    if (intMemory != 0) {
                        currentAlarm.memory = true;
                    } else {
                        currentAlarm.memory = false;
                    }

                    int intQRCode = cursor.getInt(qrCodeColumn);
                    if (intQRCode != 0) {
                        currentAlarm.QRcode = true;
                    } else {
                        currentAlarm.QRcode = false;
                    }
                }catch(IllegalStateException | NumberFormatException | NullPointerException e){
                    currentAlarm.ordina = false;
                    currentAlarm.memory = false;
                    currentAlarm.QRcode = false;
                }
                //Aggiungi l'oggeto Sveglia nella lista alarms
                alarms.add(currentAlarm);
            } while (cursor.moveToNext());
        }
        // Both are closed only after the last row is copied; each Sveglia holds plain ints,
        // strings and booleans, not the cursor.
        cursor.close();
        db.closeDatabase();
        return alarms;
    }

    /*conta quanti sfondi sono presenti nelle sveglie impostate*/
    int countColoredAlarms(Context context){
        // Counts only rows whose colour value is exactly 1; for colours 0, 1, 2, 1 the result is
        // 2, since other non-zero values are not counted.
        int alarmsWithBackground = 0;
        AlarmDatabase db = new AlarmDatabase(context);
        if(db.isOpen() == false){
            db.openDatabase();
        }
        Cursor cursor = db.queryAlarms();
        colorColumn = cursor.getColumnIndex("colore");
        if(cursor.moveToFirst()) {
            do {
                int alarmColor = cursor.getInt(colorColumn);
                if(alarmColor == 1){
                    alarmsWithBackground++;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.closeDatabase();
        return alarmsWithBackground;
    }

    /*restituisce il link del file (o della radio) di una determinata sveglia*/
    public String getRadioLink(Context context, int alarmId){
        // Stays empty when no row has the given id.
        String radioLink = "";
        AlarmDatabase db = new AlarmDatabase(context);
        if(db.isOpen() == false){
            db.openDatabase();
        }
        Cursor cursor = db.queryAlarms();
        idColumn = cursor.getColumnIndex("_id_sveglia");
        radioLinkColumn = cursor.getColumnIndex("link_radio");
        if(cursor.moveToFirst()) {
            do {
                // The loop breaks at the first row with a matching id, so if ids repeat, the first
                // one in query order wins.
                if(cursor.getInt(idColumn) == alarmId){
                    radioLink = cursor.getString(radioLinkColumn);
                    break;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.closeDatabase();
        return radioLink;
    }

    /*restituisce l'ora impostata di una determinata sveglia*/
    public int[] getAlarmTime(Context context, int alarmId){
        int alarmHours, alarmMinutes;
        // Starts as {0, 0}; when no row matches, the caller gets 0 hours and 0 minutes, the same
        // result as an alarm set for 00:00.
        int[] time = new int[2];
        AlarmDatabase db = new AlarmDatabase(context);
        if(db.isOpen() == false){
            db.openDatabase();
        }
        Cursor cursor = db.queryAlarms();
        idColumn = cursor.getColumnIndex("_id_sveglia");
        hourColumn = cursor.getColumnIndex("ora");
        minutesColumn = cursor.getColumnIndex("minuti");
        if(cursor.moveToFirst()) {
            do {
                if(cursor.getInt(idColumn) == alarmId){
                    alarmHours = cursor.getInt(hourColumn);
                    alarmMinutes = cursor.getInt(minutesColumn);
                    // Index 0 holds hours and index 1 holds minutes.
                    time[0] = alarmHours;
                    time[1] = alarmMinutes;
                    break;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.closeDatabase();
        return time;
    }

    /*cancella una sveglia dal database*/
    public void deleteAlarm(Context context, int alarmId){
        // The id is passed as its decimal string, as in the updates; unlike the other writes here,
        // the delete runs without an explicit transaction.
        AlarmDatabase db = new AlarmDatabase(context);
        if(db.isOpen() == false){
            db.openDatabase();
        }
        //cancella la sveglia dal database
        db.deleteAlarm(Integer.toString(alarmId));
        db.closeDatabase();
    }

    /*aggiorna le impostazioni di una sveglia*/
    public void updateAlarm(Context context, Sveglia updatedAlarm){
        AlarmDatabase db = new AlarmDatabase(context);
        if(db.isOpen() == false){
            db.openDatabase();
        }
        // Begin, mark successful, then end: the same three-step order wraps every write in this
        // class except deleteAlarm.
        db.beginTransaction();
        //aggiorna le informazioni sulla sveglia nel database
        db.updateAlarm(Integer.toString(updatedAlarm.id), updatedAlarm.colore, updatedAlarm.ora,
                updatedAlarm.minuti, updatedAlarm.nomeFile, updatedAlarm.percorsoFile,
                updatedAlarm.ripetiGiorniSett, updatedAlarm.nomeSveglia,
                updatedAlarm.torcia, updatedAlarm.movimento, updatedAlarm.luce,
                updatedAlarm.volume, updatedAlarm.posticipa, updatedAlarm.giorno, updatedAlarm.mese,
                updatedAlarm.anno, updatedAlarm.ordina, updatedAlarm.memory, updatedAlarm.QRcode);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.closeDatabase();
    }

    /*questo metodo aggiorna il colore dello sfondo di una sveglia*/
    void updateColor(Context context, int alarmId, int selectedColor){
        // Changes just the colour value, so the caller does not need a full Sveglia as updateAlarm
        // does.
        AlarmDatabase db = new AlarmDatabase(context);
        if(db.isOpen() == false){
            db.openDatabase();
        }
        db.beginTransaction();
        //inserisci l'id colore nel database
        db.updateAlarmColor(Integer.toString(alarmId), selectedColor);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.closeDatabase();
    }

    /*questo metodo aggiorna l'ora e i minuti di una sveglia*/
    protected void updateTime(Context context, int alarmId, int newHours, int newMinutes){
        // Changes just hour and minutes; the values are passed on as given, with no range check
        // here.
        AlarmDatabase db = new AlarmDatabase(context);
        if(db.isOpen() == false){
            db.openDatabase();
        }
        db.beginTransaction();
        //inserisci l'ora aggiornata nel database
        db.updateAlarmTime(Integer.toString(alarmId), newHours, newMinutes);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.closeDatabase();
    }

    /*riporta il colore dello sfondo di una sveglia al valore 0*/
    protected void resetColor(Context context, int alarmId){
        AlarmDatabase db = new AlarmDatabase(context);
        if(db.isOpen() == false){
            db.openDatabase();
        }
        db.beginTransaction();
        //inserisci il "colorId" nel database
        db.updateAlarmColor(Integer.toString(alarmId), 0);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.closeDatabase();
    }

    /*questo metodo inserisce nel database una nuova sveglia*/
    public void insertAlarm(Context context, Sveglia newAlarm){
        // The id comes from the caller's Sveglia and is passed as an int here, while updates and
        // deletes pass it as a string.
        AlarmDatabase db = new AlarmDatabase(context);
        if(db.isOpen() == false){
            db.openDatabase();
        }
        db.beginTransaction();
        //inserisci le informazioni della nuova sveglia nel database
        db.insertAlarm(newAlarm.id, newAlarm.colore, newAlarm.ora, newAlarm.minuti,
                newAlarm.nomeFile, newAlarm.percorsoFile, newAlarm.ripetiGiorniSett,
                newAlarm.nomeSveglia, newAlarm.torcia, newAlarm.movimento, newAlarm.luce,
                newAlarm.volume, newAlarm.posticipa, newAlarm.giorno, newAlarm.mese, newAlarm.anno,
                newAlarm.ordina, newAlarm.memory, newAlarm.QRcode);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.closeDatabase();
    }

    /*controlla se l'applicazione è stata lanciata per la prima volta; in tal caso salva le
    preferenze predefinite e inserisce nel database un set predefinito*/
    public String checkFirstAccess(Context context, String firstAccess) {
        //controlla se l'applicazione è stata lanciata per la prima volta
        try {
            // Any IllegalStateException from opening, querying or closing is swallowed, leaving
            // firstAccess as the caller passed it.
            AlarmDatabase db = new AlarmDatabase(context);
            if(db.isOpen() == false){
                db.openDatabase();
            }
            Cursor cursor = db.querySets();
            int accessColumn = cursor.getColumnIndex("secondo_acc");
            // With no row in the sets table the passed value is kept; otherwise the first row's
            // value replaces it.
            if (cursor.moveToFirst()) {
                firstAccess = cursor.getString(accessColumn);
            }
            try {
                cursor.close();
                db.closeDatabase();
            }catch (IllegalStateException e){}
        } catch (IllegalStateException e){}
        // Setup runs only when the resulting value is exactly primoAccesso, whether that value
        // came from the caller or from the stored row.
        if (firstAccess.equals("primoAccesso")) {
            //quando l'applicazione viene lanciata per la prima volta,
            //inserisci nelle SharedPreferences le impostazioni predefinite di default
            SharedPreferences myPreferences = context.getSharedPreferences(
                    "Impostazioni_funny", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEditor = myPreferences.edit();
            myEditor.putBoolean("senzaFilm", true);
            myEditor.putBoolean("checkVolume", false);
            // commit writes the two defaults synchronously, before the database work starts.
            myEditor.commit();
            String ringtoneName = context.getString(R.string.suoneria_predefinita);
            String ringtonePath = context.getString(R.string.suoneria_path_predefinito);
            String stringa_qr_code = context.getString(R.string.stringa_qr_code);
            AudioManager amanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The default set's volume argument is the device's maximum music-stream volume, read
            // at this moment.
            int maxVolume = amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            AlarmDatabase db = new AlarmDatabase(context);
            if(db.isOpen() == false){
                db.openDatabase();
            }
            db.beginTransaction();

            //insert default set into the database
            db.insertSet("secondoAccesso", "", ringtoneName, ringtonePath,
                    3, 2, 0, false, false, 75,
                    false, maxVolume, 0, false, 0,
                    false, 0, false, stringa_qr_code);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.closeDatabase();
            // The method returns primoAccesso only after the defaults are written; otherwise it
            // returns whatever was read or passed in.
            firstAccess = "primoAccesso";
        }
        return firstAccess;
    }
}
