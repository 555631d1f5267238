/*
 * Runs a GET on the AsyncTask worker thread for the URL passed as the first argument and hands the
 * response body, as one string, to a callback. Results reach the caller only through the callback,
 * which runs on that worker thread, not the main thread; the task itself returns nothing. Non-200
 * codes and exceptions are logged or wrapped and sent to onFailure, and the connection is
 * disconnected after every outcome.
 */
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

public class HttpGetAsyncTask extends AsyncTask<String, Void, Void> {


    private AsyncTaskEventListener<String> callback;

    HttpGetAsyncTask(AsyncTaskEventListener callback) {
        this.callback  = callback;
    }

    @Override
    protected Void doInBackground(String... strings) {

        HttpURLConnection connection = null;
        try {
            // Only the first argument is read; a malformed URL throws here and is caught and sent
            // to onFailure.
            URL url = new URL(strings[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-Type", "application/json");
            // The Deployment.AUTHEADER constant is set as both the header name and its value.
            connection.setRequestProperty(Deployment.AUTHEADER, Deployment.AUTHEADER);
            connection.setRequestMethod("GET");

            // Only 200 counts as success. Other codes and exceptions go to onFailure.
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                // The body is read to the end and the stream closed before the callback sees it.
                InputStream responseStream = new BufferedInputStream(connection.getInputStream());
                String responseString = convertInputStreamToString(responseStream);
                responseStream.close();
                DebugLog.e("Response OK", "OK");
                callback.onSuccess(responseString);
            } else {
                callback.onFailure(new IOException("HTTP " + connection.getResponseCode()));
            }
        } catch (Exception ex) {
            DebugLog.d("Ex occurred", ex.getLocalizedMessage());
            callback.onFailure(ex);
        } finally {
            if (connection != null) {
                // Runs after success, non-200 codes and exceptions alike.
                connection.disconnect();
            }
        }
        return null;
    }

    private String convertInputStreamToString(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            // readLine drops line breaks, so lines are joined with no separator. An IOException
            // is passed on, so a cut-off body never counts as the whole.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return sb.toString();
    }
}
