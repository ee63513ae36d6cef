/*
 * Calls the owner's shareTo with the fragment "android.apps.plus", so the text carries the store
 * link.
 */
package com.app.funnyalarm;

import android.view.View;

class SharePlusListener implements View.OnClickListener
{
	final ShareDialog owner;
	SharePlusListener(ShareDialog shareDialog)
	{
		owner = shareDialog;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.shareTo(v, "android.apps.plus");
	}
	
}
