// Stand-in for exoplayer's extension-okhttp OkHttpDataSource (not served): an HttpDataSource that fetches through OkHttp.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDataSource extends BaseDataSource implements HttpDataSource {

    public static final class Factory implements HttpDataSource.Factory {
        private final Call.Factory callFactory;
        private final Map<String, String> defaultProperties = new HashMap<>();
        @Nullable private String userAgent;

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        public Factory setUserAgent(@Nullable String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> properties) {
            defaultProperties.clear();
            defaultProperties.putAll(properties);
            return this;
        }

        @Override
        public OkHttpDataSource createDataSource() {
            // This factory has no transfer listener, cache control or content-type predicate, so
            // every source is built from the call factory, user agent and headers alone.
            // ExoPlayer's factory can set all three.
            return new OkHttpDataSource(callFactory, userAgent, new HashMap<>(defaultProperties));
        }
    }

    private final Call.Factory callFactory;
    @Nullable private final String userAgent;
    private final Map<String, String> properties;
    @Nullable private DataSpec dataSpec;
    @Nullable private Response response;
    @Nullable private InputStream stream;
    private long bytesRemaining;

    private OkHttpDataSource(Call.Factory callFactory, @Nullable String userAgent, Map<String, String> properties) {
        super(true);
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.properties = properties;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        transferInitializing(dataSpec);
        // Always a GET without a body, unlike ExoPlayer, which uses the DataSpec's method and
        // body. No "Accept-Encoding: identity" header is added when gzip is not allowed, as
        // ExoPlayer does.
        Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
        for (Map.Entry<String, String> e : properties.entrySet()) builder.header(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : dataSpec.httpRequestHeaders.entrySet()) builder.header(e.getKey(), e.getValue());
        if (userAgent != null) builder.header("User-Agent", userAgent);
        if (dataSpec.position != 0 || dataSpec.length != -1) {
            String range = "bytes=" + dataSpec.position + "-" + (dataSpec.length == -1 ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1));
            builder.header("Range", range);
        }
        try {
            response = callFactory.newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                int code = response.code();
                closeQuietly();
                // The exception carries no response message, headers or body here, while ExoPlayer
                // fills them from the response. A 416 for a position at the content's end also
                // throws here, where ExoPlayer opens it as empty.
                throw new InvalidResponseCodeException(code, null, null, Collections.emptyMap(), dataSpec, new byte[0]);
            }
            stream = response.body().byteStream();
            long length = response.body().contentLength();
            // When the server ignores the range and answers 200, bytes are skipped but
            // bytesRemaining keeps the full content length. ExoPlayer subtracts the skipped bytes,
            // so position 100 on a 1000-byte body gives 900 there and 1000 here.
            bytesRemaining = dataSpec.length != -1 ? dataSpec.length : length;
            if (response.code() == 200 && dataSpec.position > 0) stream.skip(dataSpec.position);
        } catch (IOException e) {
            closeQuietly();
            throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        if (length == 0) return 0;
        try {
            // Asks for the full buffer length even after bytesRemaining reaches zero, stopping
            // only at the stream's end. ExoPlayer caps each read at the bytes still owed and
            // reports end of input once they are read.
            int read = stream.read(buffer, offset, length);
            if (read == -1) return C_RESULT_END_OF_INPUT;
            if (bytesRemaining > 0) bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        } catch (IOException e) {
            throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
    }

    private static final int C_RESULT_END_OF_INPUT = -1;

    @Nullable
    @Override
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public void close() {
        if (stream != null) {
            closeQuietly();
            transferEnded();
        }
    }

    private void closeQuietly() {
        if (response != null) response.close();
        response = null;
        stream = null;
    }

    @Override
    public void setRequestProperty(String name, String value) {
        properties.put(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        properties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        properties.clear();
    }

    @Override
    public int getResponseCode() {
        return response == null ? -1 : response.code();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }
}
