/*
 * Calls the owner's shareTo with the fragment "com.facebook", which also selects the page link for
 * the text.
 */
package com.app.funnyalarm;

import android.view.View;

class ShareFacebookListener implements View.OnClickListener 
{
	final ShareDialog owner;
	ShareFacebookListener(ShareDialog shareDialog)
	{
		owner = shareDialog;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.shareTo(v, "com.facebook");
  	
	}
	
}
