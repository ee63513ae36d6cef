/*
 * Calls the owner's shareTo with "twitter", which is matched as a substring of installed package
 * names.
 */
package com.app.funnyalarm;

import android.view.View;

class ShareTwitterListener implements View.OnClickListener 
{
	final ShareDialog owner;
	ShareTwitterListener(ShareDialog shareDialog)
	{
		owner = shareDialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.shareTo(v, "twitter");
		
	}
	
}
