package com.app.funnyalarm;

import java.io.Serializable;

/**
 * Ora e minuti che AlarmScheduler usa per calcolare il momento della sveglia
 */
public class Alarm implements Serializable {

	private boolean active;
	private int ora, minuti;

	public void setActive(boolean active) { this.active = active; }

	public int getOra() { return ora; }

	public void setOra(int ora) { this.ora = ora; }

	public int getMinuti() { return minuti; }

	public void setMinuti(int minuti) { this.minuti = minuti; }
}
