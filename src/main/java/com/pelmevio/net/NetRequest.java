/*
 * Sends one JSON POST on the calling thread and reads the whole reply as UTF-8. It never throws:
 * any failure is logged under NetRequest and turned into null. Such failures include params that
 * are not valid JSON, a refused connection and an HTTP error status. It reads NetConfig's static
 * baseUrl, device and caller, so their values are whatever initNetConfig last set.
 */
package com.pelmevio.net;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

/**
 * POSTs to NetConfig.baseUrl + url, with NetConfig.device as headers and NetConfig.caller, joined
 * by the JSON object in params, as the JSON body.
 */
public class NetRequest {
    private static final String TAG = "NetRequest";

    /**
     * Returns the response body, or null when the request fails.
     */
    public static String performRequest(String url, String params) {
        HttpURLConnection connection = null;
        try {
            // caller is copied through its text, so the merge below never changes the shared
            // NetConfig.caller. A key in params replaces the same key from caller: caller
            // {"uid":7} with params {"page":2} sends {"uid":7,"page":2}.
            JSONObject body = new JSONObject(NetConfig.caller.toString());
            if (params != null) {
                JSONObject extra = new JSONObject(params);
                for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    body.put(key, extra.get(key));
                }
            }
            connection = (HttpURLConnection) new URL(NetConfig.baseUrl + url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Each key of NetConfig.device becomes a header of the same name with its value as a
            // string; for example {"token":"t1"} sends the header token: t1.
            for (Iterator<String> names = NetConfig.device.keys(); names.hasNext(); ) {
                String name = names.next();
                connection.setRequestProperty(name, NetConfig.device.getString(name));
            }
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws for an HTTP error status.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                content.write(buffer, 0, n);
            }
            in.close();
            return content.toString("UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "performRequest " + url, e);
            return null;
        } finally {
            // Runs on success and failure alike, after the value to return has been computed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
