/*
 * Abstract base declaring twelve parameterless visit methods that return int, one per named type;
 * every concrete subclass must implement all twelve, and the shown code gives the returned numbers
 * no meaning.
 */
package o;

public abstract class TypeVisitor {
    public abstract int visitAudioAttributesCompat();
    public abstract int visitAudioAttributesImplApi21();
    public abstract int visitAudioAttributesImplApi26();
    public abstract int visitAudioAttributesImplBase();
    public abstract int visitCustomActionResultReceiver();
    public abstract int visitIconCompat();
    public abstract int visitItemReceiver();
    public abstract int visitMediaDescription();
    public abstract int visitMediaItem();
    public abstract int visitRead();
    public abstract int visitRemoteActionCompat();
    public abstract int visitWrite();
}
