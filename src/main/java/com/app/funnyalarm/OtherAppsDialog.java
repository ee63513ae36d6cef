/*
 * Builds and shows a dialog from the alert_altre_app layout with a custom title, a close button
 * and two buttons that open store listings. The button listeners keep a reference to this object:
 * CloseDialogListener cancels and clears dialog, and the two store listeners call openPlayStore.
 * Activities that accept plain-text ACTION_SEND are queried into shareActivities. The context
 * passed in is cast to Activity.
 */
package com.app.funnyalarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class OtherAppsDialog {
    /**
     * Assigned by showOtherAppsDialog; CloseDialogListener sets it back to null after cancelling
     * it.
     */
    AlertDialog dialog;
    List appNames;
    List shareActivities;
    Context context;

    /**
     * c must be an Activity, because the title inflation and the isFinishing check cast it, and
     * any other Context throws ClassCastException there.
     */
    public void showOtherAppsDialog(Context c, ViewGroup scrollContainer) {
        this.context = c;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View appDialogLayout = LayoutInflater.from(context).inflate(R.layout.alert_altre_app, scrollContainer, false);

        // Carico layout
        builder.setView(appDialogLayout);
        // Creo alert finestra di dialogo
        dialog = builder.create();
        dialog.setCancelable(true);

        appNames = new ArrayList<String>();

        // Attività in grado di condividere testo
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        shareActivities = context.getPackageManager().queryIntentActivities(intent, 0);

        // 1. CHIUDI FINESTRA DI DIALOGO
        Button close = (Button)appDialogLayout.findViewById(R.id.buttonClose);
        close.setOnClickListener(new CloseDialogListener(this));

        // 2. LINK 1
        Button buttonApp1 = (Button)appDialogLayout.findViewById(R.id.buttonApp1);
        buttonApp1.setOnClickListener(new RipitStoreListener(this));

        // 3. LINK 2
        Button buttonApp2 = (Button)appDialogLayout.findViewById(R.id.buttonApp2);
        buttonApp2.setOnClickListener(new EasyStopStoreListener(this));

        // Setto Titolo a finestra di dialogo
        View titleView = ((Activity)context).getLayoutInflater().inflate(R.layout.alert_titolo_layout, scrollContainer, false);
        // Definisco titolo
        TextView title = (TextView) titleView.findViewById(R.id.textTitolo);
        title.setText(context.getString(R.string.altreApp));

        dialog.setCustomTitle(titleView);

        // Lancia la dialog solo se il contesto non sta uscendo dall'app
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }

        // --------------------------------------------------------------------------------------
        // BLOCCO PER CAMBIARE COLORE LINEA TITLE AlertDialog
        int dividerId = dialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");
        View divider = dialog.getWindow().getDecorView().findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getColor(dialog.getContext(), R.color.nero_chiaro));
        }
    } // Fine del metodo showOtherAppsDialog

    void openPlayStore(View v, String appPlayStore) {
        try {
            // The market: URI asks whatever app handles it to open the listing for this package
            // id. If no app can handle it, ActivityNotFoundException is caught and a short toast
            // is shown.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=" + appPlayStore));
            v.getContext().startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(v.getContext(), "No Play Store installed on device", Toast.LENGTH_SHORT).show();
        }
    }

    // --------------------------------------------------------------------------------------------------------------------
    // Recupero colore da color.xml
    final public static int getColor (Context context, int id){
        // Static helper that resolves the colour resource through the given context's Resources.
        return context.getResources().getColor(id);
    }
}
