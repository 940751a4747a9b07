/*
 * Neither class can be instantiated, since both constructors are private, and the nested Type enum
 * declares no constants.
 */
package repackaged;

/** Describes a stream's content. */
public final class ContentDescriptor {
    private ContentDescriptor() {
    }

    public static final class Format {
        private Format() {
        }

        /** The type of a stream's format. */
        public enum Type {
        }
    }
}
