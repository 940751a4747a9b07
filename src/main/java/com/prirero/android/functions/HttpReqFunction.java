/*
 * Sends a PUT or POST described by this function's parameters on a background thread and only logs
 * failures; the fragment never hears the outcome. url, headers, method and body are read on the
 * calling thread and captured by the task. A PUT body starting with '@' names a file to upload,
 * and any other body is sent as bytes. Status codes outside 200–399 and unsupported methods become
 * exceptions that end in onError.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.api.UrlLoader;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import o.ServiceLocator;
import repackaged.VoidAsyncTask;
import o.AppLogger;
import o.UrlRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

class HttpReqFunction extends PrireRoFunction {


	protected static final String TAG = HttpReqFunction.class.getSimpleName();

	@Override
	public void execute(final Fragment fragment) {

		Map<String, Object> parameters = getParameters();
		parameters.get("on");
		final String requestBody = (String) parameters.get("body");
		Map headers = (Map) parameters.get("headers");
		final UrlLoader urlLoader = new UrlLoader((String) parameters.get("url"), headers);
		final String method = (String) parameters.get("method");

		// Perform on background thread
		new VoidAsyncTask() {

            @Override
            public void doInBackground() throws Exception {
                int responseCode;

                // The method comparison ignores case, so "put" matches. A null method falls
                // through to the unsupported branch.
                if("PUT".equalsIgnoreCase(method)) {
                    // A PUT needs a non-empty body. For example, "@/tmp/doc.json" uploads the file
                    // /tmp/doc.json, while a null or empty body throws here and ends up in
                    // onError.
                    if (requestBody.charAt(0) == '@') {
                        final File file = new File(requestBody.substring(1));
                        UrlRequest urlRequest = new UrlRequest(urlLoader.url, urlLoader.headers);
                        RequestBody body = RequestBody.create(MediaType.parse("database/couchdb"), file);
                        Request request = new Request.Builder().url(urlRequest.url).put(body)
                                .headers(urlRequest.headers).build();
                        responseCode = ServiceLocator.httpClient().newCall(request).execute().code();
                    } else {
                        // Uses the platform default charset, which is UTF-8 on Android, and the
                        // content type taken from UrlRequest.
                        byte[] bytes = requestBody.getBytes();
                        UrlRequest urlRequest = new UrlRequest(urlLoader.url, urlLoader.headers);
                        RequestBody body = RequestBody.create(urlRequest.contentType, bytes);
                        Request request = new Request.Builder().url(urlRequest.url).put(body)
                                .headers(urlRequest.headers).build();
                        responseCode = ServiceLocator.httpClient().newCall(request).execute().code();
                    }
                } else if("POST".equalsIgnoreCase(method)) {
                    // A missing POST body is sent as an empty byte array rather than skipped.
                    if (requestBody != null) {
                        responseCode = new UrlRequest(urlLoader.url, urlLoader.headers)
                                .post(requestBody.getBytes("UTF-8")).code();
                    } else {
                        responseCode = new UrlRequest(urlLoader.url, urlLoader.headers)
                                .post(new byte[0]).code();
                    }
                } else {
                    // Methods such as GET or DELETE are logged and then thrown, so they also reach
                    // onError.
                    String errorMsg = "Unimplemented httpreq op: " + parameters.get("method");
                    AppLogger.log(TAG, errorMsg);
                    throw new IllegalArgumentException(errorMsg);
                }

                // Redirect codes count as success. For example, 302 passes, while 404 or 500
                // throws.
                if (responseCode < 200 || responseCode >= 400) {
                    throw new IOException("Request failed with code " + responseCode);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Every failure ends here, whether it is a bad status, I/O, or an unsupported
                // method. It is only logged, never retried or reported back.
                AppLogger.error(TAG, "Failed with error", e);
            }
        }.execute();
	}
}
