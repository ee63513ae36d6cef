/*
 * Tries to open this app's store page by package name, and shows a short toast when no activity
 * handles that intent. In both cases it then has the owner disable ads, and closes and clears the
 * owner's dialog.
 */
package com.app.funnyalarm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateStoreListener implements View.OnClickListener 
{
	final RateDialog owner;
	RateStoreListener(RateDialog rateDialog)
	{
		owner = rateDialog;
	}
	
	@Override
	public void onClick(View v)
	{
		try 
		{
			v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + v.getContext().getPackageName())));
		} catch (ActivityNotFoundException anfe) 
		{
			// The toast is shown only while the owner's activity is not finishing.
			if(!((Activity) owner.context).isFinishing())
			{
			            Toast.makeText(v.getContext(), "No Play Store installed on device", Toast.LENGTH_SHORT).show();
			}
		}
		
		// Runs even when the store page failed to open.
		owner.disableAds();
		
		if(owner.dialog!=null)
		{
			   if(owner.dialog.isShowing())
			   {
				   owner.dialog.cancel();
				   owner.dialog =  null;
			   }
		}
	}
	
}
