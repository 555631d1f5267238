/*
 * Wraps one private SharedPreferences file in a lazily built singleton. It stores strings, ints,
 * and a Client object saved as Gson JSON. Writes use apply, so memory updates at once and the disk
 * write runs in the background. Reads fall back to "" or 0 when a key is missing.
 */
package com.sysato.frenchie.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.sysato.frenchie.Dto.Client;
import com.google.gson.Gson;

public class FrenchiePreferences {

    //Singleton Design Pattern
    private static FrenchiePreferences instance;
    private SharedPreferences sharedPreferences;

    //Get the singleton instance
    public static FrenchiePreferences getInstance(Context context) {
        // Only the first caller's context opens the file; contexts passed on later calls are
        // ignored.
        if (instance == null)
            instance = new FrenchiePreferences(context);
        return instance;
    }

    private FrenchiePreferences(Context context) {
        sharedPreferences = context.
                getSharedPreferences("YourCustomNamedPreference", Context.MODE_PRIVATE);
    }

    //Save String Data into the Shared Pref
    public void saveStringData(String Key, String Value) {
        SharedPreferences.Editor sPE = sharedPreferences.edit();
        sPE.putString(Key, Value);
        sPE.apply();
    }

    //Save Int Data into Shared Pref
    public void saveIntData(String Key, int Value) {
        SharedPreferences.Editor sPE = sharedPreferences.edit();
        sPE.putInt(Key, Value);
        sPE.apply();
    }

    //Get the String value
    public String getStringData(String Key) {
        if (sharedPreferences != null)
            return sharedPreferences.getString(Key, "");
        return "";
    }

    public void saveDeviceInformation(Client client){
        SharedPreferences.Editor sPE = sharedPreferences.edit();
        Gson gson = new Gson();
        // The whole Client is stored as one JSON string under "ClientData", replacing any earlier
        // copy.
        String jsonData = gson.toJson(client);
        sPE.putString("ClientData", jsonData);
        sPE.apply();
    }

    public Client getClientInformation(){
        Gson gson = new Gson();
        // With nothing saved, the empty default goes to Gson, which returns null for empty input,
        // so callers get null.
        String jsonData = sharedPreferences.getString("ClientData", "");
        return gson.fromJson(jsonData,Client.class);
    }

    //Get the int value
    public int getIntData(String Key) {
        if (sharedPreferences != null)
            return sharedPreferences.getInt(Key, 0);
        return 0;
    }
}
