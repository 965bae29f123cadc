/*
 * Performs a blocking GET with 10-second connect and read timeouts and keeps the body of a 200
 * answer as UTF-8 text. requestOrder returns the same object, so a caller can chain getResponse
 * onto it. An exception or any other status leaves response as it was, which is empty for a new
 * object.
 */
package app.core.sdk.base.app;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** One GET request to the order server; the answer's body (empty on any failure). */
public class HttpRequest {
    private String response = "";

    public HttpRequest requestOrder(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Only status 200 is read. Any other code, such as 404, leaves response unchanged.
            if (connection.getResponseCode() == 200) {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                in.close();
                response = out.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return this;
    }

    public String getResponse() {
        return response;
    }
}
