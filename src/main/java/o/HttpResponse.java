/*
 * Holds an HTTP status code and a body string that may be null.
 */
package o;

public final class HttpResponse {
    public final int responseCode;
    public final String body;

    public HttpResponse(int statusCode, String content) {
        responseCode = statusCode;
        body = content;
    }
}
