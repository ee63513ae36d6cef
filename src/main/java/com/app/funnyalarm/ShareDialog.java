/*
 * Shows a share dialog. One button sends a fixed email; the others call shareTo to target
 * installed apps whose package name contains a given fragment. show queries the package manager
 * once for every activity that accepts plain-text ACTION_SEND and keeps that list in shareApps,
 * which shareTo scans on each press. The intents list is reset on each show and is only scratch
 * space inside shareTo. The context set by show is used by the listeners and cast to Activity, so
 * show must run before any button is pressed and must receive an Activity.
 */
package com.app.funnyalarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog 
{
	/**
	 * Raw List of ResolveInfo from queryIntentActivities, filled by show.
	 */
	List shareApps;
	/**
	 * Scratch list: shareTo adds one intent and immediately removes it, so the list is empty again
	 * after each match.
	 */
	List intents;
	AlertDialog dialog;
	Context context;
	
	public void show(Context cnt,ViewGroup supportviewGroup) 
	{
		
		this.context=cnt;
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.alert_share, supportviewGroup, false);
		builder.setView(layout);
		this.dialog = builder.create();
		this.dialog.setCancelable(true);

	    this.intents = new ArrayList();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Snapshot taken when show runs; apps installed later are not seen until show runs again.
		shareApps = context.getPackageManager().queryIntentActivities( intent, 0 );
			
		Button buttonClose = (Button)layout.findViewById(R.id.buttonClose);
		buttonClose.setOnClickListener(new ShareCloseListener(this));
		
		Button buttonEmail = (Button)layout.findViewById(R.id.buttonEmail);
		buttonEmail.setOnClickListener(new ShareEmailListener(this));

		Button buttonFacebook = (Button)layout.findViewById(R.id.buttonFacebook);
		buttonFacebook.setOnClickListener(new ShareFacebookListener(this));

		Button buttonTwitter = (Button)layout.findViewById(R.id.buttonTwitter);
		buttonTwitter.setOnClickListener(new ShareTwitterListener(this));
		
		Button buttonGmail = (Button)layout.findViewById(R.id.buttonGmail);
	    buttonGmail.setOnClickListener(new SharePlusListener( this));
			
		//CUSTOM TITOLO
		LayoutInflater costumTitolo=((Activity) context).getLayoutInflater();
		View layoutTitolo = costumTitolo.inflate(R.layout.alert_titolo_layout, supportviewGroup, false);
		
		//TESTO
		final TextView textViewTitolo = (TextView) layoutTitolo.findViewById(R.id.textTitolo);
		textViewTitolo.setText(context.getString(R.string.shareTitolo));
	
		dialog.setCustomTitle(layoutTitolo);
			
		
			// Re-checked right before showing, since showing a dialog on a finishing activity's
			// window can throw.
			if (!((Activity) context).isFinishing())
			{ 
				dialog.show();
			}
			
			Resources resources = dialog.getContext().getResources();
			final int dividerResourceId = resources.getIdentifier("titleDivider", "id", "android");
			View divider = dialog.getWindow().getDecorView().findViewById(dividerResourceId);
			if (divider != null) {
				 // Uses the static getColor helper, and a lighter colour than the other dialogs
				 // use.
				 divider.setBackgroundColor(getColor(dialog.getContext(),R.color.nero_chiaro));
			}
	}
	
	/**
	 * For every resolved app whose package name contains shareString, builds a plain-text send
	 * intent aimed at that exact activity and launches it inside a chooser. Several matches launch
	 * several choosers in turn. If nothing matches, or the list is empty, it shows a long toast
	 * with a custom title layout instead. Example: "twitter" matching two activities of one
	 * package starts two choosers.
	 */
	void shareTo( View v, String shareString )
	{
		boolean presente=false;
		
		if (!shareApps.isEmpty())
		{
			for ( Object app : shareApps ) 
	        {
	            ResolveInfo resolveInfo = (ResolveInfo) app;
	            
	            String packageName = resolveInfo.activityInfo.packageName;
	            
	            // Substring match, not equality, so any package containing the fragment qualifies.
	            if (packageName.contains(shareString) ) 
	            {
	            	//PRESENTE
	            	presente=true;
	            	
	            	ComponentName componentName = new ComponentName(
	                        resolveInfo.activityInfo.packageName,
	                        resolveInfo.activityInfo.name );
	            	
	                final Intent intentShare = new Intent();
	            	intentShare.setComponent( componentName );
	            	intentShare.setAction(Intent.ACTION_SEND);
	            	intentShare.setType("text/plain");
	            	
	            	// "com.facebook" gets the page link resource; any other fragment gets the
	            	// store link resource.
	            	String link = (shareString.equals("com.facebook")) ? v.getContext().getString(R.string.httpPaginaFacebook) : v.getContext().getString(R.string.httpGooglePlay);
	        			
        			intentShare.putExtra(Intent.EXTRA_TEXT,v.getContext().getString(R.string.shareOggMail)+" '"+v.getContext().getString(R.string.app_info_name)+"'"+"\n\n"+v.getContext().getString(R.string.shareOggMail2)+" "+	link);
	            	intentShare.putExtra(Intent.EXTRA_SUBJECT, v.getContext().getString(R.string.shareMail));
	            	intentShare.setPackage(packageName);
	            	
	            	intents.add(intentShare);
	            	
	                System.out.println( "PRESENTE" );
	                
	               // After add and then remove(0), intents is empty, so EXTRA_INITIAL_INTENTS
	               // receives an empty array and the chooser offers only the main intent's target.
	               final  Intent mIntent = (Intent) intents.remove( 0 );
	                
	                // Create a chooser from the main  intent
	                Intent chooserIntent = Intent.createChooser( mIntent, "Choose app to share" );

	                // Add all other intents
	                chooserIntent.putExtra( Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) intents.toArray( new Parcelable[] {} ));

	                // Started from the context stored by show, not from the view's context.
	                context.startActivity(chooserIntent);
	            	
	            }
	           
	        }
		}
		
		if(!presente)
		{
			//NON PRESENTE
			//CUSTOM TITOLO
			LayoutInflater costumTitolo=((Activity)  context).getLayoutInflater();
			View layoutTitolo = costumTitolo.inflate(R.layout.alert_titolo_layout, (ViewGroup) ((Activity)  context).findViewById(R.id.titolo));
						
			//TESTO
			final TextView textViewTitolo = (TextView) layoutTitolo.findViewById(R.id.textTitolo);
			textViewTitolo.setText(v.getContext().getString(R.string.appNonPresente));
			
			// The toast uses the inflated title layout as its view, with a white text background,
			// and is shown only while the activity is not finishing.
			final Toast toast = new Toast( context );
			textViewTitolo.setBackgroundColor(Color.WHITE);
			
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layoutTitolo);
			
			if ( !((Activity)  context).isFinishing())
			{
			  toast.show();
			}
		}
		
	}
	
	
			/**
			 * Wraps the deprecated Resources.getColor(int) with its warning suppressed; it is
			 * static, so it can be called without an instance.
			 */
			@SuppressWarnings("deprecation")
			public static final int getColor(Context context, int id) {
			    return context.getResources().getColor(id);
			}

}
