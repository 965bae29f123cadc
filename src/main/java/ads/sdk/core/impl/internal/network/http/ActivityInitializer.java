/*
 * Performs blocking HTTP requests described by HttpRequest and wraps the outcome in
 * ALiYunUploader. execute hands off to executeRequest, which calls openConnection to apply
 * headers, method, timeouts and, for POST, the form body from writeBody before connecting.
 * executeRequest follows one 301/302 redirect, logs the status, and for 200 returns the body
 * stream, unzipped when the content encoding matches. Loading the class also installs a
 * process-wide default SSLSocketFactory for HttpsURLConnection instances that don't set their own;
 * it turns on every protocol each SSL socket supports.
 */
package ads.sdk.core.impl.internal.network.http;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import ads.sdk.core.impl.internal.common.HttpConstants;
import adsdk.core.base.common.internal.server.api.ALiYunUploader;
import adsdk.core.base.common.internal.server.api.ActivityHolder;
import adsdk.core.internal.shared.base.utils.io.StreamUtils;

public class ActivityInitializer implements EmptyMarker {
    /**
     * Used for both the connect and read timeouts in openConnection, which HttpURLConnection takes
     * in milliseconds, so this is three times the base timeout in ms.
     */
    public static final int TIMEOUT = HttpConstants.BASE_TIMEOUT * 3;

    @Override
    public ALiYunUploader execute(HttpRequest request) {
        // Calls the two-argument form with TIMEOUT; callers needing a different limit can call
        // executeRequest directly.
        return executeRequest(request, TIMEOUT);
    }

    public ALiYunUploader executeRequest(HttpRequest request, int timeout) {
        try {
            // request.a() supplies the first URL, and headers, method and body come from the same
            // request.
            HttpURLConnection urlConnection = openConnection(request.a(), request, timeout);
            int statusCode = urlConnection.getResponseCode();
            String message = urlConnection.getResponseMessage();
            // Only one redirect is followed: if the second response is itself a 301 or 302, it
            // falls through and is returned as a non-200 result.
            if (statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                // If the redirect carries no such header, location is null, so new URL in
                // openConnection throws and the catch returns null.
                final String location = urlConnection.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 10));
                // The first connection is released before reconnecting to the redirect target with
                // the same headers, method, body and timeout.
                urlConnection.disconnect();
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 115) + statusCode + HexDecryptUtils.decrypt(new byte[]{}, 147) + message + HexDecryptUtils.decrypt(new byte[]{}, 109) + location + Base64DecryptUtils.decrypt(new byte[]{}, 241));
                urlConnection = openConnection(location, request, timeout);
                statusCode = urlConnection.getResponseCode();
                message = urlConnection.getResponseMessage();
            }
            if (TextUtils.isEmpty(message)) {
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 88) + statusCode);
            } else {
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 224) + statusCode + HexDecryptUtils.decrypt(new byte[]{}, 245) + message);
            }
            // Any status but 200 yields a result with zero length and no stream, so callers must
            // not read a body from it.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                return new ALiYunUploader(statusCode, message, 0L, null);
            }
            // The stream stays open and tied to the connection, and whoever consumes the returned
            // ALiYunUploader is left to close it.
            InputStream stream = urlConnection.getInputStream();
            // getContentEncoding returns null when the header is absent, which TextUtils.isEmpty
            // treats as empty, so the raw stream is kept.
            if (!TextUtils.isEmpty(urlConnection.getContentEncoding())) {
                String encoding = urlConnection.getContentEncoding().toLowerCase(Locale.getDefault());
                if (!TextUtils.isEmpty(encoding)) {
                    // This is a substring match, so a header listing several encodings still
                    // triggers decompression when it contains the marker.
                    if (encoding.indexOf(HexDecryptUtils.decrypt(new byte[]{}, 215)) >= 0) {
                        stream = new GZIPInputStream(urlConnection.getInputStream());
                    }
                }
            }
            // getContentLength is -1 when the server sends no length, and with gzip it reports the
            // compressed size rather than the decoded bytes.
            return new ALiYunUploader(statusCode, message, urlConnection.getContentLength(), stream);
        } catch (Exception e) {
            // Any failure, such as I/O, a malformed URL or a bad GZIP header, is logged and
            // becomes a null return instead of an exception.
            AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 8), HexDecryptUtils.decrypt(new byte[]{}, 222), e);
        }
        return null;
    }

    /**
     * Request properties, method and doOutput must all be set before connecting, and
     * getOutputStream in writeBody already connects, so the later connect call has no further
     * effect for POST.
     */
    public final HttpURLConnection openConnection(String url, HttpRequest request, int timeout) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        List<ActivityHolder> headers = request.b();
        // A null header list sends none, and a repeated name keeps only the last value because
        // setRequestProperty overwrites.
        if (headers != null) {
            // 请求头
            for (ActivityHolder pair : headers) {
                conn.setRequestProperty(pair.getName(), pair.getValue());
            }
        }

        // Only GET gets the first method name; every other Method value, not just POST, gets the
        // second.
        conn.setRequestMethod(request.d() == HttpRequest.Method.GET ? HexDecryptUtils.decrypt(new byte[]{}, 62) : Base64DecryptUtils.decrypt(new byte[]{}, 119));
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        // Only POST writes a body, so other non-GET methods connect without one.
        if (request.d() == HttpRequest.Method.POST) {
            writeBody(conn, request);
        }
        // 阻塞方式
        conn.connect();
        return conn;
    }

    /**
     * 传递请求参数
     */
    public final void writeBody(HttpURLConnection connection, HttpRequest request) {
        OutputStreamWriter ow = null;
        try {
            // doOutput must be set before getOutputStream is called, otherwise HttpURLConnection
            // refuses to hand out the stream.
            connection.setDoOutput(true);
            List<ActivityHolder> parameters = request.f();
            // With a null or empty list no output stream is opened, and the request goes out with
            // no body.
            if (parameters != null && parameters.size() > 0) {
                StringBuilder postBuilder = new StringBuilder();
                for (int i = 0; i < parameters.size(); i++) {
                    ActivityHolder parameter = parameters.get(i);
                    // Entries that are null or have an empty name or value are dropped; for [a=1,
                    // b=""] only a is encoded.
                    if (parameter != null && !TextUtils.isEmpty(parameter.getName()) && !TextUtils.isEmpty(parameter.getValue())) {
                        postBuilder.append(URLEncoder.encode(parameter.getName(), HexDecryptUtils.decrypt(new byte[]{}, 198)))
                                .append(Base64DecryptUtils.decrypt(new byte[]{}, 163)).append(URLEncoder.encode(parameter.getValue(), HexDecryptUtils.decrypt(new byte[]{}, 232)))
                                .append(HexDecryptUtils.decrypt(new byte[]{}, 243));
                    }
                }
                // Removing the last character trims the separator appended after the final pair,
                // provided that separator is one character; if every pair was skipped the builder
                // is empty and an empty body is still written.
                if (postBuilder.length() > 0) {
                    postBuilder.deleteCharAt(postBuilder.length() - 1);
                }
                // The writer uses the platform default charset, but URLEncoder output is plain
                // ASCII, so that charset doesn't change the bytes.
                ow = new OutputStreamWriter(connection.getOutputStream());
                ow.write(postBuilder.toString());
                ow.flush();
            }
        } catch (Exception e) {
            // failures while writing the body are ignored
        } finally {
            // Closing the writer also closes the connection's output stream once the body is
            // written.
            StreamUtils.closeQuietly(ow);
        }
    }

    static {
        // Runs once when the class loads; if the SSLContext cannot be built, the trace is printed
        // and the platform default factory stays in place.
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
                public SSLSocketFactory delegate;

                {
                    // init with three nulls makes the context use the installed default key
                    // managers, trust managers and random source, so only the enabled protocols
                    // differ from stock sockets.
                    final SSLContext instance = SSLContext.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 109));
                    instance.init(null, null, null);
                    this.delegate = instance.getSocketFactory();
                }

                @Override
                public Socket createSocket(final String host, final int n) throws IOException, UnknownHostException {
                    // Every createSocket overload delegates and then passes the result through
                    // enableTls, so no path returns a socket with the delegate's default protocol
                    // list.
                    return this.enableTls(this.delegate.createSocket(host, n));
                }

                @Override
                public Socket createSocket(final String host, final int n, final InetAddress inetAddress, final int n2) throws IOException, UnknownHostException {
                    return this.enableTls(this.delegate.createSocket(host, n, inetAddress, n2));
                }

                @Override
                public Socket createSocket(final InetAddress inetAddress, final int n) throws IOException {
                    return this.enableTls(this.delegate.createSocket(inetAddress, n));
                }

                @Override
                public Socket createSocket(final InetAddress inetAddress, final int n, final InetAddress inetAddress2, final int n2) throws IOException {
                    return this.enableTls(this.delegate.createSocket(inetAddress, n, inetAddress2, n2));
                }

                @Override
                public Socket createSocket(final Socket s, final String s2, final int n, final boolean b) throws IOException {
                    return this.enableTls(this.delegate.createSocket(s, s2, n, b));
                }

                @Override
                public String[] getDefaultCipherSuites() {
                    // Cipher suite queries pass straight through; only the protocol list is
                    // changed.
                    return this.delegate.getDefaultCipherSuites();
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    return this.delegate.getSupportedCipherSuites();
                }

                public final Socket enableTls(final Socket socket) {
                    // Sockets that are not SSLSocket come back unchanged; for an SSLSocket every
                    // supported protocol is enabled, not just the defaults.
                    if (socket != null && socket instanceof SSLSocket) {
                        ((SSLSocket) socket).setEnabledProtocols(((SSLSocket) socket).getSupportedProtocols());
                    }
                    return socket;
                }
            });
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
