/*
 * Starts an external scanner through the zxing SCAN action as soon as it is created, and finishes
 * after one result. On success the SCAN_RESULT text is written to the set through AlarmDatabase;
 * otherwise only a toast shows.
 */
package com.app.funnyalarm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Chiede un QR code a un'app di scansione e lo memorizza nel set (qr_code_set).
 */
public class QRcodeAssocia extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ThemeManager.setStoredTheme(this);
		super.onCreate(savedInstanceState);
		try {
			startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 0);
		} catch (ActivityNotFoundException e) {
			// When no app handles the action, the screen closes at once and onActivityResult never
			// runs.
			Toast.makeText(this, R.string.qr_no_scanner, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			AlarmDatabase db = new AlarmDatabase(this);
			db.openDatabase();
			db.updateSetQrCode(data.getStringExtra("SCAN_RESULT"));
			db.closeDatabase();
			Toast.makeText(this, R.string.qr_salvato, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, R.string.qr_nessuno, Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
