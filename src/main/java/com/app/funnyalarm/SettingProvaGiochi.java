package com.app.funnyalarm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Prova di un gioco ("tipoGioco" 0: ordina, 1: memory) alla difficoltà "difficolta".
 * Ordina: toccare i numeri in ordine crescente, un errore fa ricominciare.
 * Memory: scoprire le coppie di carte uguali.
 */
public class SettingProvaGiochi extends Activity implements View.OnClickListener {

	int tipoGioco;
	// ordina: prossimo numero da toccare; memory: coppie trovate e coppie in gioco
	int next, found, pairs;
	ArrayList<Button> cards = new ArrayList<Button>();
	// memory: carte scoperte non ancora accoppiate
	Button first, second;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ThemeManager.setStoredTheme(this);
		super.onCreate(savedInstanceState);
		tipoGioco = getIntent().getIntExtra("tipoGioco", 0);
		int difficolta = getIntent().getIntExtra("difficolta", 0);
		ArrayList<Integer> values = new ArrayList<Integer>();
		if (tipoGioco == 0) {
			for (int i = 1; i <= 3 + difficolta; i++) values.add(i);
			next = 1;
		} else {
			pairs = 2 + difficolta;
			for (int i = 1; i <= pairs; i++) { values.add(i); values.add(i); }
		}
		Collections.shuffle(values);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (Integer value : values) {
			Button card = new Button(this);
			card.setTag(value);
			card.setText(tipoGioco == 0 ? value.toString() : "?");
			card.setOnClickListener(this);
			layout.addView(card);
			cards.add(card);
		}
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		Button card = (Button) v;
		int value = (Integer) card.getTag();
		if (tipoGioco == 0) {
			if (value == next) {
				card.setEnabled(false);
				next++;
			} else {
				// errore: si ricomincia da 1
				next = 1;
				for (Button b : cards) b.setEnabled(true);
			}
			if (next > cards.size()) won();
		} else {
			// due carte diverse scoperte: si ricoprono
			if (second != null) {
				first.setText("?");
				second.setText("?");
				first = second = null;
			}
			if (!card.getText().equals("?")) return;
			card.setText(Integer.toString(value));
			if (first == null) {
				first = card;
			} else if ((Integer) first.getTag() == value) {
				first.setEnabled(false);
				card.setEnabled(false);
				first = null;
				if (++found == pairs) won();
			} else {
				second = card;
			}
		}
	}

	private void won() {
		Toast.makeText(this, R.string.vittoria, Toast.LENGTH_SHORT).show();
		finish();
	}
}
