/*
 * One blocking HTTP GET helper. It must run off the main thread, where Android refuses network
 * access. The whole body is buffered in memory before it is decoded.
 */
package com.welridor.appcenter.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebserviceHelper {

    /**
     * Reads the body of a GET request as UTF-8 text; "" when the request fails or the server
     * answers other than 200.
     */
    public static String GET(URL url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // An empty 200 body also gives "", so callers cannot tell it apart from a failure.
                return "";
            }
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            input.close();
            // Decoding once at the end keeps multi-byte characters intact when they are split
            // between reads.
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs on every path, including the early non-200 return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
