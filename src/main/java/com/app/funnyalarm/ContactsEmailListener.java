/*
 * Opens an email chooser pre-filled with the address from R.string.mail. The subject is a fixed
 * prefix, the app name in quotes, and "v" plus the version name that ContactsDialog.show stored in
 * its owner.
 */
package com.app.funnyalarm;

import android.content.Intent;
import android.view.View;

class ContactsEmailListener implements View.OnClickListener 
{
	final ContactsDialog owner;
	ContactsEmailListener(ContactsDialog contactsDialog)
	{
		owner = contactsDialog;
	}
	@Override
	public void onClick(View v) 
	{
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { v.getContext().getString(R.string.mail) });
        // Subject takes the form <prefix> '<app name>' v<version>; if appVersion is still empty it
        // ends in a bare "v".
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, v.getContext().getString(R.string.oggMail)+" '"  +   v.getContext().getString(R.string.app_info_name)+"' v"+owner.appVersion);

        v.getContext().startActivity(Intent.createChooser(emailIntent, "Email"));
	}
}
