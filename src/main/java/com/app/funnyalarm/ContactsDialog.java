/*
 * Builds and shows a contacts dialog from a layout, composed message text and a custom title. A
 * close button and an email button are wired to listener classes that read this object's fields.
 * show also reads the installed package's version name, which the email listener later puts in the
 * mail subject, so that listener must only fire after show has run. The Context is cast to
 * Activity in several places, so it must be an Activity.
 */
package com.app.funnyalarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class ContactsDialog 
{
	/**
	 * Empty until show reads the package info; the email subject is built from whatever this holds
	 * at click time.
	 */
	String appVersion = "";
	private int versionCode    = 0;
    /**
     * Shared with ContactsCloseListener, which cancels it and sets it to null.
     */
    AlertDialog dialog;

	public void show(Context context,ViewGroup supportviewGroup) 
	{
		if (!((Activity) context).isFinishing()) 
		{ 
			if(context != null)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				LayoutInflater inflater = LayoutInflater.from(context);
				View layout = inflater.inflate(R.layout.alert_contatti, supportviewGroup, false);
				builder.setView(layout);
				dialog = builder.create();
				dialog.setCancelable(true);
				
				TextView testoNotice = (TextView) layout.findViewById(R.id.testo);
				testoNotice.setMovementMethod(new ScrollingMovementMethod());
				// Message order: first contact text, app name, second contact text, a blank line,
				// then the thanks line.
				testoNotice.setText((context.getString(R.string.testo_contatti1)) +context.getString(R.string.app_info_name)+ (context.getString(R.string.testo_contatti2)) + "\n\n" + (context.getString(R.string.ringraziamento)));
				
				Button buttonChiudi = (Button)layout.findViewById(R.id.buttonClose);
				buttonChiudi.setOnClickListener(new ContactsCloseListener(this));
				
				Button buttonCnt = (Button)layout.findViewById(R.id.buttonContatti);
				
				try 
				{
					// Looks up this app's package by its fixed name; if that fails, both version
					// fields keep their defaults and the error is only printed.
					PackageInfo pinfo =  context.getPackageManager().getPackageInfo("com.app.funnyalarm",0);
					appVersion = pinfo.versionName;
					versionCode = pinfo.versionCode;
				} 
				catch (PackageManager.NameNotFoundException e) 
				{
					e.printStackTrace();
				}
				
				buttonCnt.setOnClickListener(new ContactsEmailListener(this));              
				
				//CUSTOM TITOLO
				LayoutInflater costumTitolo=((Activity) context).getLayoutInflater();
				View layoutTitolo = costumTitolo.inflate(R.layout.alert_titolo_layout, supportviewGroup, false);
				
				//TESTO
				final TextView textViewTitolo = (TextView) layoutTitolo.findViewById(R.id.textTitolo);
				textViewTitolo.setText(context.getString(R.string.contatti));

				dialog.setCustomTitle(layoutTitolo);
				
				// Finishing is checked again right before showing, since showing a dialog on a
				// finishing activity's window can throw.
				if (!((Activity) context).isFinishing()) 
				{ 
					dialog.show();
				}

				Resources resources = dialog.getContext().getResources();
				// Finds the framework's title divider by resource name. When it is absent the
				// lookup yields nothing and the null check skips the recolour.
				final int dividerResourceId = resources.getIdentifier("titleDivider", "id", "android");
				View divider = dialog.getWindow().getDecorView().findViewById(dividerResourceId);
				if (divider != null) {
					divider.setBackgroundColor(resources.getColor(R.color.nero_medio)); 
				}
		  }
		}
	}



}
