/*
 * A class whose only member is a constructor taking three ints with an empty body.
 */
package o;

public final class getWorkerFactory {
    public getWorkerFactory(int actual, int expected, int kind) {
    }
}
