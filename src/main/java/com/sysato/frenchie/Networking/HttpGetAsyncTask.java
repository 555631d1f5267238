package com.sysato.frenchie.Networking;

import android.os.AsyncTask;

import com.sysato.frenchie.Config.Deployment;
import com.sysato.frenchie.Helper.DebugLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one GET request to the URL passed as the first argument.
 */
public class HttpGetAsyncTask extends AsyncTask<String, Void, Void> {


    private AsyncTaskEventListener<String> callback;

    /**
     * A raw listener type is accepted and assigned without a type check.
     */
    HttpGetAsyncTask(AsyncTaskEventListener callback) {
        this.callback  = callback;
    }

    @Override
    protected Void doInBackground(String... strings) {

        try {
            URL url = new URL(strings[0]);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty(Deployment.AUTHEADER, Deployment.AUTHEADER);
            connection.setRequestMethod("GET");

            // Only 200 counts as success. Other codes and exceptions are only logged, and no
            // callback fires.
            if(connection.getResponseCode() == 200){
                InputStream responseStream = new BufferedInputStream(connection.getInputStream());
                String responseString = convertInputStreamToString(responseStream);
                DebugLog.e("Response OK", "OK");
                // Runs on the background thread, so callers must post to the main thread before
                // touching views.
                callback.onSuccess(responseString);
            }
        } catch (Exception ex) {
            DebugLog.d("Ex occurred", ex.getLocalizedMessage());

        }
        return null;
    }

    private String convertInputStreamToString(InputStream stream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            // readLine drops line breaks, so lines are joined with no separator. An IOException
            // returns the text read so far.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
