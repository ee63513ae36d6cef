/*
 * Creates and migrates the SQLite schema behind AlarmDatabase: sveglia_nome holds alarm rows and
 * set_nome holds settings rows. AlarmDatabase builds this helper with version 3 and opens it
 * through getWritableDatabase, which calls onCreate for a new database file or onUpgrade when the
 * stored version is lower.
 */
package com.app.funnyalarm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Questa classe si occupa di interfacciare il database
 * 
 *
 */
class AlarmDatabaseHelper extends SQLiteOpenHelper{
	
	/**
	 * final instance field refers to an instance of a database
	 */
	final AlarmDatabase database;

	
	/** costruttore della classe
	 * 
 	 * @param name il nome del database
	 * @param factory Cursor factory (si può ignorare e passare NULL)
	 * @param version è la versione del database che deve essere maggiore di 0
	 */
	public AlarmDatabaseHelper(AlarmDatabase database, Context context, String name, 
							   SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.database = database;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Columns mirror the keys written by insertAlarm and updateAlarm. Every column is not
		// null, so an insert carrying a null string is rejected and SQLiteDatabase.insert returns
		// -1.
		database.execSQL("CREATE TABLE IF NOT EXISTS sveglia_nome (_id_riga integer primary key autoincrement, _id_sveglia integer not null, colore integer not null, ora integer not null, minuti integer not null, nome_radio text not null, link_radio text not null, ripeti text not null, nome_sveglia text not null, torcia bool not null, movimento bool not null, luce bool not null, volume integer not null, posticipa integer not null, giorno integer not null, mese integer not null, anno integer not null, ordina boolean not null, memory boolean not null, qr_code boolean not null);");
		// Columns mirror insertSet; updateSet and updateSetQrCode write every row of this table at
		// once.
		database.execSQL("CREATE TABLE IF NOT EXISTS set_nome (_set_id integer primary key autoincrement, secondo_acc text not null, seglia text not null, nome text not null, percorso text not null, posticipa integer not null, tempo integer not null, tipo_sveglia integer not null, torcia boolean not null, luce boolean not null, intensita integer not null, movimento boolean not null, volume integer not null, move_or_snooze integer not null, ordina boolean not null, difficolta_ordina integer not null, memory boolean not null, difficolta_memory integer not null, qr_code boolean not null, qr_code_set text not null);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Cases fall through. From version 1 both blocks run, and from version 2 only the second,
        // so an upgrade from 1 to 3 adds two columns and then nine more. Any other old version
        // changes nothing.
        switch(oldVersion){
	        case 1:
		        // A duplicate-column or other error here is swallowed, so the upgrade still
		        // carries on to the version 2 changes.
		        try {
			        database.execSQL("ALTER TABLE sveglia_nome ADD COLUMN posticipa integer null;");
		        } catch (Exception ignore) {}
		        try{
			        database.execSQL("ALTER TABLE set_nome ADD COLUMN move_or_snooze integer null;");
		        } catch (Exception ignore) {}

			    // prosegue con gli aggiornamenti della versione 2
		    case 2:
			    // These statements are unguarded, so a failure ends onUpgrade with an exception.
			    // The added columns allow NULL, so existing rows get NULL where freshly created
			    // tables demand values.
			    database.execSQL("ALTER TABLE set_nome ADD COLUMN ordina boolean null;");
				database.execSQL("ALTER TABLE set_nome ADD COLUMN difficolta_ordina integer null;");
				database.execSQL("ALTER TABLE set_nome ADD COLUMN memory boolean null;");
				database.execSQL("ALTER TABLE set_nome ADD COLUMN difficolta_memory integer null;");
				database.execSQL("ALTER TABLE set_nome ADD COLUMN qr_code boolean null;");
				database.execSQL("ALTER TABLE set_nome ADD COLUMN qr_code_set text null;");

				database.execSQL("ALTER TABLE sveglia_nome ADD COLUMN ordina boolean null;");
				database.execSQL("ALTER TABLE sveglia_nome ADD COLUMN memory boolean null;");
				database.execSQL("ALTER TABLE sveglia_nome ADD COLUMN qr_code boolea null;");

	    		break;
		}
	}
}
