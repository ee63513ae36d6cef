/*
 * Opens an email chooser addressed to R.string.mail. The subject is the share subject followed by
 * the app name in quotes. The body holds the share text, the app name, a second text line and the
 * store link, separated by newlines. It reads R.string.app_name where shareTo uses app_info_name.
 * It starts the chooser from the owner's stored context, so ShareDialog.show must have run.
 */
package com.app.funnyalarm;

import android.content.Intent;
import android.view.View;

class ShareEmailListener  implements View.OnClickListener
{
	final ShareDialog owner;
	ShareEmailListener(ShareDialog shareDialog)
	{
		owner = shareDialog;
	}
	@Override
	public void onClick(View v)
	{
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { v.getContext().getString(R.string.mail) });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, v.getContext().getString(R.string.shareMail)+" '"  +   v.getContext().getString(R.string.app_name)+"'");
        emailIntent.putExtra(Intent.EXTRA_TEXT,v.getContext().getString(R.string.shareOggMail)+" '"+v.getContext().getString(R.string.app_name)+"\n\n"+v.getContext().getString(R.string.shareOggMail2)+"\n"+v.getContext().getString(R.string.httpGooglePlay));
        
        owner.context.startActivity(Intent.createChooser(emailIntent, "Email"));
	}
}
