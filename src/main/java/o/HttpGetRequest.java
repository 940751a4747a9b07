/*
 * Sends one HTTPS GET request and returns its status code and body as an HttpResponse. fetch
 * appends the URL-encoded params to the URL, calls NetworkSetup.prepare, opens the connection with
 * the caller's headers, and reads the response stream into a string. Entries in the public headers
 * map have to be added before fetch is called.
 */
package o;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    private final String url;
    private final Map<String, String> params;
    /**
     * Mutable and empty after construction; each entry is added as a request property on every
     * fetch.
     */
    public final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        headers = new HashMap<>();
    }

    public final HttpResponse fetch() throws IOException {
        String url = this.url;
        StringBuilder param = new StringBuilder();
        // Keys are written unencoded and values are URL-encoded as UTF-8; a null value becomes an
        // empty value. For example {q: "a b"} gives "q=a+b".
        Iterator<Map.Entry<String, String>> entryIterator = params.entrySet().iterator();
        if (entryIterator.hasNext()) {
            Map.Entry<String, String> entry = entryIterator.next();
            param.append(entry.getKey() + "=" + (entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : ""));
            while (entryIterator.hasNext()) {
                entry = entryIterator.next();
                param.append("&" + entry.getKey() + "=" + (entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : ""));
            }
        }
        String params = param.toString();
        if (!params.isEmpty()) {
            if (url.contains("?")) {
                if (!url.endsWith("&")) {
                    params = "&" + params;
                }
                url = url + params;
            } else {
                url = url + "?" + params;
            }
        }
        // Runs before the connection is opened, on every fetch.
        NetworkSetup.prepare();
        HttpsURLConnection connection = null;
        InputStream stream = null;
        try {
            // The URL must use https, because an http URL yields a connection that fails this cast
            // with ClassCastException.
            connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();
            int statusCode = connection.getResponseCode();
            // For a status of 400 or above the error stream is read instead; if it is null, the
            // response body is null.
            stream = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String content = null;
            if (null != stream) {
                content = readStream(stream);
            }
            return new HttpResponse(statusCode, content);
        } finally {
            if (null != stream) {
                stream.close();
            }
            if (null != connection) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the whole stream as UTF-8 in 8192-character chunks; an empty stream gives "".
     */
    private static String readStream(InputStream inputStream) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] buf = new char[8192];
        int readSize;
        StringBuilder content = new StringBuilder();
        while ((readSize = br.read(buf)) != -1) {
            content.append(buf, 0, readSize);
        }
        return content.toString();
    }
}
