package com.app.funnyalarm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Questa classe serve controllare se la connessione di rete è disponibile.
 *
 */
public class NetworkChecker {
	
	
    /**
     * Metodo che si occupa di controllare la disponibilità della rete
     * 
     * @param context determinato contesto
     * @return available false se la rete non è disponibile e true se lo è
     */
    public boolean isNetworkAvailable(Context context) {
        
        // variabile booleana che indica se la rete è disponibile
        boolean available = false;
        
        try {
            
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only TYPE_MOBILE and TYPE_WIFI are checked, so other network types count as
            // unavailable. getNetworkInfo returns null when the device lacks that type.
            NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            
            // se la rete è disponibile
            if(info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                available = true;
            }
            else {
            	
                // verifico se la rete wifi è raggiungibile
                info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                
                // se c'è la rete wifi 
                if(info != null && info.getState() == NetworkInfo.State.CONNECTED){
                    available = true;
                }
            }
            
        } catch (Exception e) {
            
            // Any failure, including a missing ACCESS_NETWORK_STATE permission, reports the
            // network as unavailable instead of throwing.
            available = false;
            // stampo la traccia dell'eccezione
            e.printStackTrace();
        }

        // restituisco la variabele
        return available;
    }
}
