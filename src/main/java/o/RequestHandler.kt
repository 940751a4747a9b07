/*
 * Defines a suspending handler that turns a request's payload and options into a result.
 */
package o

public interface RequestHandler {
    public interface Request {
        public fun payload(): RequestPayload
        public fun options(): RequestOptions
    }
    public suspend fun handle(request: Request): RequestResult
}
