/*
 * Button handler that reads a store package id from the easyStopGooglePlay string and passes it to
 * OtherAppsDialog.openPlayStore.
 */
package com.app.funnyalarm;

import android.view.View;

class EasyStopStoreListener implements View.OnClickListener {
    private final OtherAppsDialog owner;

    EasyStopStoreListener(OtherAppsDialog owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        String appPlayStore = v.getContext().getString(R.string.easyStopGooglePlay);
        owner.openPlayStore(v, appPlayStore);
    }
}
