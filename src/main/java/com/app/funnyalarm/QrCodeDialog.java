/*
 * Shows a dialog with close, download and associate buttons, each handled by a listener class that
 * reads this object's package-private fields. show opens the "apprate_prefs" preferences and keeps
 * an editor. The download and associate listeners use that editor to store true under prefKey, so
 * show must run before any button is pressed. saveQrCode writes a bundled QR image as a JPEG into
 * the external Download folder. Preferences come from the separate activity argument, while
 * context is cast to Activity for the finishing checks and title inflation.
 */
package com.app.funnyalarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class QrCodeDialog 
{
	/**
	 * QrCodeCloseListener cancels and clears this; the download listener cancels it but keeps the
	 * reference.
	 */
	AlertDialog dialog;
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Set to true once the user downloads or associates the QR code.
	 */
	String prefKey = "imposta_qr";
   
	public void show(Activity activity,Context context,ViewGroup supportviewGroup) 
	{
		if (!((Activity) context).isFinishing()) 
		{ 
			if(context != null)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				LayoutInflater inflater = LayoutInflater.from(context);
				View layout = inflater.inflate(R.layout.alert_qrcode, supportviewGroup, false);
				builder.setView(layout);
				dialog = builder.create();
				dialog.setCancelable(true);
				
				// A new editor is created on each show and shared with the listeners, and each
				// listener commits after putting the flag.
				prefs = activity.getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE);
		    	prefsEditor = prefs.edit();
		    	
				Button buttonClose = (Button)layout.findViewById(R.id.buttonClose);
				buttonClose.setOnClickListener(new QrCodeCloseListener(this));
				
				Button buttonScarica = (Button)layout.findViewById(R.id.buttonScarica);
				buttonScarica.setOnClickListener(new QrCodeDownloadListener(this));
				
				Button buttonAssocia = (Button)layout.findViewById(R.id.buttonAssocia);
				buttonAssocia.setOnClickListener(new QrCodeAssociateListener(this));
				
				//CUSTOM TITOLO
				LayoutInflater costumTitolo=((Activity) context).getLayoutInflater();
				View layoutTitolo = costumTitolo.inflate(R.layout.alert_titolo_layout, supportviewGroup, false);
				
				//TESTO
				final TextView textViewTitolo = (TextView) layoutTitolo.findViewById(R.id.textTitolo);
				textViewTitolo.setText(context.getString(R.string.testoQR_titolo));

				dialog.setCustomTitle(layoutTitolo);
				
				// Re-checked right before showing, since showing a dialog on a finishing
				// activity's window can throw.
				if (!((Activity) context).isFinishing()) 
				{ 
					dialog.show();
				}

				Resources resources = dialog.getContext().getResources();
				// Finds the title divider by name; when it is absent, the null check below skips
				// the recolour.
				final int dividerResourceId = resources.getIdentifier("titleDivider", "id", "android");
				View divider = dialog.getWindow().getDecorView().findViewById(dividerResourceId);
				if (divider != null) {
					divider.setBackgroundColor(resources.getColor(R.color.nero_medio)); 
				}
		  }
		}
		
	}
	
	/**
	 * Decodes R.drawable.qr_code through the dialog's resources, compresses it at JPEG quality 100
	 * (the highest setting) and writes it to a fixed file name. Failures are printed and not
	 * reported to the caller. dialog must be non-null, because its context supplies the resources.
	 */
	final void saveQrCode(AlertDialog dialog)
	{
		Bitmap bmp =
			    BitmapFactory.decodeResource(dialog.getContext().getResources(),
			    R.drawable.qr_code);
		
		// Target is the external storage root plus "/Download/". FileOutputStream does not create
		// directories, so if that folder is missing a FileNotFoundException is thrown and printed.
		String path = Environment.getExternalStorageDirectory().getPath()+"/Download/";
		
		//File to store bitmap
		File file = new File(path, "QRcode Fanny Alarm.jpg");
		
	    FileOutputStream out;
		
		try 
		{
			out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			// Flushed and closed before leaving the try, so the whole JPEG is written on success.
			out.flush();
			out.close();
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}


}
