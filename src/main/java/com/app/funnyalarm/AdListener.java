/*
 * Callback contract for three ad events: loaded, failed to load and opened.
 */
package com.app.funnyalarm;

public interface AdListener 
{
	void onAdLoaded();
	void onAdFailed();
	void onAdOpened();
}
