package com.app.funnyalarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Questa classe si occupa di creare e interrogare il database
 *
 */
public class AlarmDatabase {

	/**
	 * Kept from the constructor; the helper below is built with the same context.
	 */
	Context context;
	/**
	 * Let us declare helper and database
	 */
	AlarmDatabaseHelper helper;
	/**
	 * Null until openDatabase runs. Every insert, update, query, delete and transaction method
	 * uses it directly, so openDatabase must be called first.
	 */
	SQLiteDatabase database;
	
	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public AlarmDatabase(Context context){
		this.context = context;
		// Version 3 is the current schema. When the file on disk holds an older version, the
		// helper runs onUpgrade with that number the first time the database is opened.
		helper = new AlarmDatabaseHelper(this, context, "DatabaseFannyAlarm", null, 3);
	}
	/**
	 * Un database helper serve per ottenere un database.
	 */
	public void openDatabase(){
		// The first call creates the file through onCreate or upgrades it through onUpgrade.
		// Opening can throw if the database cannot be opened for writing.
		database = helper.getWritableDatabase();
	}

	public void closeDatabase(){
		// Needs a prior openDatabase. The reference is kept after closing, so isOpen then returns
		// false until openDatabase is called again.
		database.close();
	}

	/**
	 * Questo metodo si occupa di verificare che il database sia aperto
	 * 
	 * @return boolean indica se il database è aperto o chiuso
	 */
	public boolean isOpen(){
		// False both before the first open and after close.
		return (database != null ? database.isOpen() : false);
	}

	
    /**
     * Questo metodo inserisce una riga all'interno del database
     * 
     * @param idSveglia id della sveglia
     *
     * @param colore codice del colore correlato alla sveglia
     *
     * @param ora ora della sveglia
     *
     * @param minuti minuti della sveglia
     *
     * @param nomeRadio nome della radio
     *
     *@param link, percorso della radio
     *
     * @param ripeti, giorni di ripetizione
     *
     * @param nomeSveglia nome della sveglia
     *
     * @param torcia vero se l'utente sceglie tra gli accessori la torcia, falso se non la sceglie
     *
     * @param movimento vero se l'utente sceglie tra gli accessori il movimento, falso se non lo sceglie
     *
     * @param luce vero se l'utente sceglie tra gli accessori la luminosità, falso se non lo sceglie
     *
     * @param volume livello del volume
     *
     * @param snoozeMinutes setting del posticipa
     *
     * @param giorno giorno della sveglia
     *
     * @param mese mese della sveglia
     *
     * @param anno anno della sveglia
     *
     * @param ordina vero se l'utente utilizza l'accessorio ordina, falso altrimenti
     *
     * @param memory vero se l'utente utilizza l'accessorio memory, falso altrimenti
     *
     * @param qrCode vero se l'utente utilizza l'accessorio qrCode, falso altrimenti
     */
    public void insertAlarm(int idSveglia, int colore, int ora, int minuti, String nomeRadio, String link, String ripeti, String nomeSveglia, Boolean torcia, Boolean movimento, Boolean luce, int volume, int snoozeMinutes, final int giorno, final int mese, final int anno, Boolean ordina, Boolean memory, Boolean qrCode){
    	
    	// a container
    	ContentValues values = new ContentValues();
    	
    	// inserisco i values
    	values.put("_id_sveglia", idSveglia);
    	// _id_sveglia, set just above, is the caller's own id and is separate from the
    	// autoincrement _id_riga. The schema does not mark it unique, so a repeated id gives two
    	// rows, and later updates and deletes by _id_sveglia hit both.
    	values.put("colore", colore);
    	values.put("ora", ora);
    	values.put("minuti", minuti);
    	// The four text columns are NOT NULL. With a null String the insert is rejected, and
    	// SQLiteDatabase.insert reports that by returning -1, which is ignored here.
    	values.put("nome_radio", nomeRadio);
    	values.put("link_radio", link);
    	values.put("ripeti", ripeti);
    	values.put("nome_sveglia", nomeSveglia);
    	// Boolean values are stored as 1 or 0. A null Boolean is rejected by the NOT NULL column
    	// just like a null String.
    	values.put("torcia", torcia);
    	values.put("movimento", movimento);
    	values.put("luce", luce);
    	values.put("volume", volume);
    	// snoozeMinutes is stored in the posticipa column.
    	values.put("posticipa", snoozeMinutes);
    	// Day, month and year are stored as plain integers, with no range checks here.
    	values.put("giorno", giorno);
    	values.put("mese", mese);
    	values.put("anno", anno);
    	values.put("ordina", ordina);
    	values.put("memory", memory);
    	values.put("qr_code", qrCode);
    	// inserisco una riga
    	database.insert("sveglia_nome", null, values);
    }
	
	/**
	 * Questo memtodo inserisce una riga all'interno del database
	 *
	 * @param secondoAcc
	 * @param seglia
	 * @param nome
	 * @param percorso
	 * @param snoozeMinutes
	 * @param tempo
	 * @param tipoSveglia
	 * @param torcia
	 * @param luce
	 * @param intensita
	 * @param movimento
	 * @param volume
	 * @param move_or_snooze
	 * @param ordina
	 * @param difficoltaOrdina
	 * @param memory
	 * @param difficoltaMemory
	 * @param qrCode
	 * @param qrCodeSet
	 */
	public void insertSet(String secondoAcc, String seglia, String nome, String percorso, int snoozeMinutes, int tempo, int tipoSveglia, Boolean torcia, Boolean luce, int intensita, Boolean movimento, int volume, int move_or_snooze, Boolean ordina, int difficoltaOrdina, Boolean memory, int difficoltaMemory, Boolean qrCode, String qrCodeSet){

		// a container
		ContentValues values = new ContentValues();

		// inserisco i valori
		values.put("secondo_acc", secondoAcc);
		// secondo_acc is written only at insert time; updateSet leaves it unchanged.
		values.put("seglia", seglia);
		values.put("nome", nome);
		values.put("percorso", percorso);
		values.put("posticipa", snoozeMinutes);
		values.put("tempo", tempo);
		values.put("tipo_sveglia", tipoSveglia);
		values.put("torcia", torcia);
		values.put("luce", luce);
		values.put("intensita", intensita);
		values.put("movimento", movimento);
		values.put("volume", volume);
		values.put("move_or_snooze", move_or_snooze);
		values.put("ordina", ordina);
		values.put("difficolta_ordina", difficoltaOrdina);
		values.put("memory", memory);
		values.put("difficolta_memory", difficoltaMemory);
		values.put("qr_code", qrCode);
		// qr_code_set is changed afterwards only by updateSetQrCode.
		values.put("qr_code_set", qrCodeSet);

		// Each call adds a new row. The update methods for set_nome change every row at once, not
		// a chosen one.
		database.insert("set_nome", null, values);
	}

    /**
     * Questo mentodo aggiorna una riga all'interno del database
     * 
     * @param idSveglia id della sveglia
     *
     * @param colore codice del colore correlato alla sveglia
     *
     * @param ora ora della sveglia
     *
     * @param minuti minuti della sveglia
     *
     * @param nomeRadio nome della radio
     *
     *@param link, percorso della radio
     *
     * @param ripeti, giorni di ripetizione
     *
     * @param nomeSveglia nome della sveglia
     *
     * @param torcia vero se l'utente sceglie tra gli accessori la torcia, falso se non la sceglie
     *
     * @param movimento vero se l'utente sceglie tra gli accessori il movimento, falso se non lo sceglie
     *
     * @param luce vero se l'utente sceglie tra gli accessori la luminosità, falso se non lo sceglie
     *
     * @param volume livello del volume
     *
     * @param snoozeMinutes setting del posticipa
     *
     * @param giorno giorno della sveglia
     *
     * @param mese mese della sveglia
     *
     * @param anno anno della sveglia
     *
     * @param ordina vero se l'utente utilizza l'accessorio ordina, falso altrimenti
     *
     * @param memory vero se l'utente utilizza l'accessorio memory, falso altrimenti
     *
     * @param qrCode vero se l'utente utilizza l'accessorio qrCode, falso altrimenti
     */
    public void updateAlarm(String idSveglia, int colore, int ora, int minuti, String nomeRadio, String link, String ripeti, String nomeSveglia, Boolean torcia, Boolean movimento, Boolean luce, int volume, int snoozeMinutes, final int giorno, final int mese, final int anno, Boolean ordina, Boolean memory, Boolean qrCode){

    	// a container
    	ContentValues values = new ContentValues();
    	
    	// inserisco i values
    	values.put("colore", colore);
    	// _id_sveglia is not in values, so the id itself never changes. If no row has idSveglia,
    	// nothing changes and no error is raised.
    	values.put("ora", ora);
    	values.put("minuti", minuti);
    	values.put("nome_radio", nomeRadio);
    	values.put("link_radio", link);
    	values.put("ripeti", ripeti);
    	values.put("nome_sveglia", nomeSveglia);
    	values.put("torcia", torcia);
    	values.put("movimento", movimento);
    	values.put("luce", luce);
    	values.put("volume", volume);
    	values.put("posticipa", snoozeMinutes);
    	values.put("giorno", giorno);
    	values.put("mese", mese);
    	values.put("anno", anno);
    	values.put("ordina", ordina);
    	values.put("memory", memory);
    	values.put("qr_code", qrCode);

    	//aggiorno la riga _id_sveglia=idSveglia
    	database.update("sveglia_nome", values, "_id_sveglia=?", new String[]{idSveglia});
    }

	/**
	 * Questo memtodo aggiorna tutte le righe della tabella set_nome
	 *
	 * @param seglia
	 * @param nome
	 * @param percorso
	 * @param snoozeMinutes
	 * @param tempo
	 * @param tipoSveglia
	 * @param torcia
	 * @param luce
	 * @param intensita
	 * @param movimento
	 * @param volume
	 * @param move_or_snooze
	 * @param ordina
	 * @param difficoltaOrdina
	 * @param memory
	 * @param difficoltaMemory
	 * @param qrCode
	 */
	public void updateSet(String seglia, String nome, String percorso, int snoozeMinutes, int tempo, int tipoSveglia, Boolean torcia, Boolean luce, int intensita, Boolean movimento, int volume, int move_or_snooze, Boolean ordina, int difficoltaOrdina, Boolean memory, int difficoltaMemory, Boolean qrCode){

		// a container
		ContentValues values = new ContentValues();

		// inserisco i valori
		values.put("seglia", seglia);
		// Same columns as insertSet except secondo_acc and qr_code_set, which keep their stored
		// values.
		values.put("nome", nome);
		values.put("percorso", percorso);
		values.put("posticipa", snoozeMinutes);
		values.put("tempo", tempo);
		values.put("tipo_sveglia", tipoSveglia);
		values.put("torcia", torcia);
		values.put("luce", luce);
		values.put("intensita", intensita);
		values.put("movimento", movimento);
		values.put("volume", volume);
		values.put("move_or_snooze", move_or_snooze);
		values.put("ordina", ordina);
		values.put("difficolta_ordina", difficoltaOrdina);
		values.put("memory", memory);
		values.put("difficolta_memory", difficoltaMemory);
		values.put("qr_code", qrCode);

		//aggiorno tutte le righe della tabella
		database.update("set_nome", values, null, null);
	}

	/**
	 * Questo mentodo aggiorna il qr code in tutte le righe della tabella set_nome
	 *
	 * @param qrCodeSet
	 */
	public void updateSetQrCode(String qrCodeSet){

		// a container
		ContentValues values = new ContentValues();

		// inserisco i valori
		values.put("qr_code_set", qrCodeSet);

		//aggiorno tutte le righe della tabella
		database.update("set_nome", values, null, null);
	}
	
	/**
	 * Questo metodo modifica il colore di una riga all'interno del database
	 * 
	 * @param idSveglia id della sveglia
	 *
	 * @param colore nuovo colore della sveglia
	 */
	public void updateAlarmColor(String idSveglia, int colore){
		
		// container
		ContentValues values = new ContentValues();
		
		// inserisco il nuovo colore
		values.put("colore", colore);
		
		// aggiorno la riga _id_sveglia=idSveglia
		database.update("sveglia_nome", values, "_id_sveglia=?", new String[]{idSveglia});
	}

	/**
	 * Questo metodo aggiorna l'ora di una riga all'interno del database
	 * 
	 * @param idSveglia id della sveglia
	 *
	 * @param ora nuova ora
	 *
	 * @param minuti nuovi minuti
	 */
	public void updateAlarmTime(String idSveglia, int ora, int minuti){
		
		// Only ora and minuti change; the other columns of the row keep their values.
		ContentValues values = new ContentValues();

        values.put("ora", ora);
        values.put("minuti", minuti);


        database.update("sveglia_nome", values, "_id_sveglia=?", new String[]{idSveglia});
    }

    /**
     * Questo metodo ritorna un cursore che dà la possibilità di vedere tutta la tabella sveglia_nome del database
     * 
     * @return Cursor all'interno del quale sono memorizzati tutti dati della tabella sveglia_nome del database
     */
    public Cursor queryAlarms(){
    	
    	// ordino le righe per ora e minuti
    	final String sql = "ora" + ", " + "minuti";
    	// assegno il cursore 
    	return database.query("sveglia_nome", null, null, null, null, null, sql);
    }

	/**
	 * Questo metodo ritorna un cursore che dà la possibilità di vedere tutta la tabella set_nome del database
	 *
	 * @return Cursor all'interno del quale sono memorizzati tutti dati della tabella set_nome del database
	 */
	public Cursor querySets(){

		// faccio restituire al cursore l'intera tabella
		return database.query("set_nome", null, null, null, null, null, null);
	}
    
    /**
     * Questo metodo cancella la riga il cui id è passato come argomento
     * 
     * @param id della sveglia da cancellare
     */
    public void deleteAlarm(String id){
    	
        // rimuovo la riga _id_sveglia=id
    	database.delete("sveglia_nome", "_id_sveglia=?", new String[]{id});
    }

	public void beginTransaction(){
		// Each beginTransaction must be paired with endTransaction. Changes are committed only if
		// setTransactionSuccessful was called in between; otherwise they are rolled back.
		database.beginTransaction();
	}

	public void setTransactionSuccessful(){
		database.setTransactionSuccessful();
	}

	public void endTransaction(){
		// Call from a finally block so the transaction ends even when a write throws.
		database.endTransaction();
	}
}
