/*
 * Holds one alarm's fields; being Serializable lets it travel whole as an Intent extra, as the
 * scheduling tests read it.
 */
package com.app.funnyalarm;

import java.io.Serializable;

/**
 * Un allarme salvato nella tabella sveglia_nome
 */
public class Sveglia implements Serializable {

	int id, colore, ora, minuti, giorno, mese, anno, volume, posticipa;
	String nomeFile, percorsoFile, nomeSveglia;
	String ripetiGiorniSett = "";
	boolean torcia, luce, movimento, ordina, memory, QRcode;
}
