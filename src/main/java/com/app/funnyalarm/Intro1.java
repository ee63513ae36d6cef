/*
 * Builds the first intro page by inflating alert_intro1 and filling its texts: a title with the
 * app name and the installed version name, the importante heading, and the prob_risparmio_energia
 * body. It then hands the settings button a SettingsButtonListener built with this fragment.
 */
package com.app.funnyalarm;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class Intro1 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (container == null) {
            // No containing frame, so there is no view hierarchy to create.
            return null;
        }
        // attachToRoot is false, so container only supplies layout params and the returned view is
        // added by the fragment manager.
        View view = inflater.inflate(R.layout.alert_intro1, container, false);
        String versionName = "";
        int versionCode = 0;
        try {
            // The package name is fixed in the code. If it is not found, versionName stays empty
            // and the title reads "** <app_name> v **".
            PackageInfo pInfo = view.getContext().getPackageManager().getPackageInfo("com.app.funnyalarm",0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TextView testoBox1 = (TextView) view.findViewById(R.id.textTitolo);
        // Example: with app_name "Funny Alarm" and version "2.1", this shows "** Funny Alarm v2.1
        // **".
        testoBox1.setText("** " + getString(R.string.app_name)+ " v" + versionName + " **");

        testoBox1 = (TextView) view.findViewById(R.id.titoloImportante);
        testoBox1.setText("** " + getString(R.string.importante)+ " **");

        testoBox1 = (TextView) view.findViewById(R.id.testoImportante);
        testoBox1.setText(getString(R.string.prob_risparmio_energia));

        Button buttonImpostazioni = (Button) view.findViewById(R.id.buttonSetting);
        buttonImpostazioni.setOnClickListener(new SettingsButtonListener(this));

        return view;
    }

}
