/*
 * Sends a POST on the AsyncTask worker thread to the URL passed as the first argument, with an
 * optional JSON body built from a string map. It reports only whether the server answered 200:
 * success carries true and the response body is never read. Errors and other codes go to
 * onFailure, and the callback runs on the worker thread.
 */
package com.sysato.frenchie.Networking;

import android.os.AsyncTask;

import com.sysato.frenchie.Config.Deployment;
import com.sysato.frenchie.Helper.DebugLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class HttpPostAsyncTask extends AsyncTask<String, Void, Void> {

    private AsyncTaskEventListener<Boolean> callback;
    private JSONObject postData;

    /**
     * A null map leaves postData null, so the POST goes out with no body; otherwise each entry
     * becomes a JSON string field, e.g. {name=x} becomes {"name":"x"}.
     */
    HttpPostAsyncTask(Map<String,String> requestParameters, AsyncTaskEventListener callback) {
        if(requestParameters != null)
            this.postData = new JSONObject(requestParameters);
        this.callback  = callback;
    }

    @Override
    protected Void doInBackground(String... strings) {

        HttpURLConnection connection = null;
        try {
            URL url = new URL(strings[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            // Output must be enabled before getOutputStream can be used to write a body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty(Deployment.AUTHEADER, Deployment.AUTHEADER);
            connection.setRequestMethod("POST");
            // The body is written and the writer closed before getResponseCode, which sends the
            // request and waits for the reply.
            if(postData != null) {
                OutputStreamWriter os = new OutputStreamWriter(connection.getOutputStream());
                os.write(postData.toString());
                os.flush();
                os.close();
            }
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                // The response stream is opened and closed unread, since only the status code
                // matters.
                InputStream responseData = new BufferedInputStream(connection.getInputStream());
                responseData.close();
                DebugLog.e("Response OK", "OK");
                callback.onSuccess(true);
            } else {
                callback.onFailure(new IOException("HTTP " + connection.getResponseCode()));
            }
        } catch (Exception ex) {
            // Failures go to onFailure.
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
}
